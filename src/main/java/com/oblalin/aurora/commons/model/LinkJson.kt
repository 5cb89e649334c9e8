package com.oblalin.aurora.commons.model

/** A deep link as the back end parsed it: what it points at, handed on to the home screen. */
class LinkJson {
    val url: String? = null
    val type: String? = null
    val id: String? = null
    val siteId: String? = null
}
