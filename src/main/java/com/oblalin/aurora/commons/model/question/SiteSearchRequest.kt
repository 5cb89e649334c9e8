package com.oblalin.aurora.commons.model.question

import com.google.gson.annotations.SerializedName

/** Body of the site search that lists the sites a question can be asked in. */
data class SiteSearchRequest(
    @SerializedName("filter") var filter: String? = null,
    @SerializedName("size") var size: Int? = null,
    @SerializedName("includeTotalCount") var includeTotalCount: Boolean = false,
    @SerializedName("term") var term: String? = null,
    @SerializedName("nextPageToken") var nextPageToken: Int? = null
)
