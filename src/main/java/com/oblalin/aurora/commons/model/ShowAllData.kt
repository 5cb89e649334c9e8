package com.oblalin.aurora.commons.model

/** The rows behind a "show all" link of a dashboard section; [type] names the section. */
class ShowAllData(val type: Int, val items: ArrayList<*>?)
