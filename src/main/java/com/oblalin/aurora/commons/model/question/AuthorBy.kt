package com.oblalin.aurora.commons.model.question

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The person who asked a question or wrote an answer. */
@Parcelize
data class AuthorBy(
    @SerializedName("userId")
    var userId: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("img")
    var img: String? = null
) : Parcelable
