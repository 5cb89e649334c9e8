package com.oblalin.aurora.commons.model.expertise

import com.google.gson.annotations.SerializedName

/** The expertise search request, sent as JSON: a page of [size] after [nextPageToken], matching [term]. */
class GetExpertiseRequest {
    @SerializedName("term")
    var term: String? = null

    @SerializedName("size")
    var size: Int? = null

    @SerializedName("nextPageToken")
    var nextPageToken: Int? = null

    @SerializedName("order")
    var order: String? = null
}
