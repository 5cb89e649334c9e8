package com.oblalin.aurora.commons.model

/** An outside search provider: its name (the search tab's title), its URL with a {{term}} slot, and whether it is on. */
data class EnterpriseSearch(
    var url: String? = null,
    var provider: String? = null,
    var isEnabled: Boolean? = null
)
