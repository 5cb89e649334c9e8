package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model

/**
 * A filter chip of a site's content tab: [tabType] names its category (or an "all" choice),
 * [filterType] the category it filters, [label] its text and [title] the text shown while selected.
 * [id] tells the option apart within its list; [itemType] is "loadMore" for the row that loads the
 * next page.
 */
data class ContentFilter(
    var label: String? = null,
    var title: String? = null,
    var tabType: String? = null,
    var filterType: String? = null,
    var selected: Boolean = false,
    var id: String? = null,
    var itemType: String? = null
)
