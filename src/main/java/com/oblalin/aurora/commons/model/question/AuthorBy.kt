package com.oblalin.aurora.commons.model.question

import com.google.gson.annotations.SerializedName

/** The person who asked a question or wrote an answer. */
data class AuthorBy(
    @SerializedName("userId")
    var userId: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("img")
    var img: String? = null
)
