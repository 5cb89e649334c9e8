package com.oblalin.aurora.commons.interfaces

/** Told the resolved target of a deep link, as JSON. */
interface DeeplinkCallback {
    fun deeplinkResponse(json: String)
}
