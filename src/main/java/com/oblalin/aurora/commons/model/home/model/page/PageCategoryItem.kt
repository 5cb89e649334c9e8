package com.oblalin.aurora.commons.model.home.model.page

import com.google.gson.annotations.SerializedName

/**
 * A page category of a site, as the page-categories tile lists it. A list still loading its next
 * page ends with an item that only marks the loader row (isLoaderUI).
 */
data class PageCategoryItem(
    @SerializedName("categoryId") val categoryId: String? = null,
    @SerializedName("categoryName") val categoryName: String? = null,
    @Transient val isLoaderUI: Boolean = false
)
