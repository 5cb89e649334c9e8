package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model

import com.google.gson.annotations.SerializedName

/** A page of a site's content listing: its rows and the token of the next page, if any. */
class ContentResult {
    @SerializedName("listOfItems")
    var listOfItems: ArrayList<ListOfItems>? = null

    @SerializedName("nextPageToken")
    var nextPageToken: String? = null

    @SerializedName("totalRecords")
    var totalRecords: Int = 0
}
