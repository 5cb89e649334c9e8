package com.oblalin.aurora.commons.model.question

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A content item (page, event, album or blog post) linked from a question. */
@Parcelize
data class Content(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("startsAt")
    var startsAt: String? = null,
    /** Its cover image, when it has one. */
    @SerializedName("img")
    var img: String? = null
) : Parcelable
