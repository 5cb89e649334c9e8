package com.oblalin.aurora.commons.model.question

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.site.Category
import com.oblalin.aurora.commons.model.site.ImgFile
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** A site of the site search, as the question site picker lists it. */
@Parcelize
data class ListOfItemsItem(
    @SerializedName("siteId") var siteId: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("img") var img: String? = null,
    @SerializedName("access") var access: String? = null,
    @SerializedName("isPrivate") var isPrivate: Boolean = false,
    @SerializedName("title") var title: String? = null,
    @SerializedName("isListed") var isListed: Boolean? = null,
    @SerializedName("isInMandatorySubscription") var isInMandatorySubscription: Boolean? = null,
    @SerializedName("memberCount") var memberCount: Int? = null,
    @SerializedName("imgContentDocumentId") var imgContentDocumentId: String? = null,
    @SerializedName("siteTitleContentDocumentId") var siteTitleContentDocumentId: String? = null,
    @SerializedName("contentDocumentId") var contentDocumentId: String? = null
) : Parcelable {
    /** The site's category; not kept when the item is parcelled. */
    @IgnoredOnParcel
    @SerializedName("category")
    var category: Category? = null

    /** The site's image file; not kept when the item is parcelled. */
    @IgnoredOnParcel
    @SerializedName("imgFile")
    var imgFile: ImgFile? = null
}
