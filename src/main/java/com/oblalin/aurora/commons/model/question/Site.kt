package com.oblalin.aurora.commons.model.question

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The site a question was asked in. */
@Parcelize
data class Site(
    @SerializedName("siteId")
    var siteId: String? = null,
    @SerializedName("name")
    var name: String? = null
) : Parcelable
