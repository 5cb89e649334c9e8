package com.oblalin.aurora.commons.model.home.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The "about" tile of a site: its heading and text. */
@Parcelize
data class SiteAbout(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null
) : Parcelable
