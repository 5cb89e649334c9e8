package com.oblalin.aurora.commons.model.question

import com.google.gson.annotations.SerializedName

/** The site a question was asked in. */
data class Site(
    @SerializedName("siteId")
    var siteId: String? = null,
    @SerializedName("name")
    var name: String? = null
)
