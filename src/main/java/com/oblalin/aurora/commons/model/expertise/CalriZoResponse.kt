package com.oblalin.aurora.commons.model.expertise

import com.google.gson.annotations.SerializedName

/** A page of expertise; nextPageToken is the next page's start, absent on the last page. */
class CalriZoResponse {
    @SerializedName("listOfItems")
    var listOfItems: ArrayList<ExpertiseItem>? = null

    @SerializedName("nextPageToken")
    var nextPageToken: String? = null
}
