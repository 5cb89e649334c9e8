package com.oblalin.aurora.commons.model.question

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A site of the site search, as the question site picker lists it. */
@Parcelize
data class ListOfItemsItem(
    @SerializedName("siteId") var siteId: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("img") var img: String? = null,
    @SerializedName("access") var access: String? = null,
    @SerializedName("isPrivate") var isPrivate: Boolean = false
) : Parcelable
