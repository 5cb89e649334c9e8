package com.oblalin.aurora.commons.model.home.model.page

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A page category of a site; [isLoaderUI] marks the loader row at the end of a page. A tile's
 * categories travel to its show-all screen as parcels.
 */
@Parcelize
data class PageCategoryItem(
    @SerializedName("categoryId")
    var categoryId: String? = null,
    @SerializedName("categoryName")
    var categoryName: String? = null,
    var isLoaderUI: Boolean = false
) : Parcelable
