package com.oblalin.aurora.commons.model.recognition_hub

/** Total comments against the comments shown, for the "show all" link. */
data class ShowAllComments(val totalCount: Int, val shownCount: Int)
