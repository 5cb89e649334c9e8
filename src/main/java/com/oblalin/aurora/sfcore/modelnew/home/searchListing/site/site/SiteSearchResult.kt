package com.oblalin.aurora.sfcore.modelnew.home.searchListing.site.site

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.home.Latest

/** A page of the site search: each hit wraps its site row; a null token means the last page. */
class SiteSearchResult {
    @SerializedName("listOfItems")
    var listOfItems: List<SiteSearchItem?>? = null

    @SerializedName("nextPageToken")
    var nextPageToke: String? = null
}

/** One site search hit. */
class SiteSearchItem {
    @SerializedName("item")
    var item: Latest? = null
}
