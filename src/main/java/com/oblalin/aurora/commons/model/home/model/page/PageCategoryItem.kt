package com.oblalin.aurora.commons.model.home.model.page

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import kotlinx.parcelize.Parcelize

/**
 * A page category of a site; [isLoaderUI] marks the loader row at the end of a page. A tile's
 * categories travel to its show-all screen as parcels; a tapped one reaches the home as a row of type 19.
 */
@Parcelize
data class PageCategoryItem(
    @SerializedName("categoryId")
    var categoryId: String? = null,
    @SerializedName("categoryName")
    var categoryName: String? = null,
    var isLoaderUI: Boolean = false
) : HomeBaseModel(19)
