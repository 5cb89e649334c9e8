package com.oblalin.aurora.commons.model.home.model.page

import com.google.gson.annotations.SerializedName

/** A page category of a site; [isLoaderUI] marks the loader row at the end of a page. */
data class PageCategoryItem(
    @SerializedName("categoryId")
    var categoryId: String? = null,
    @SerializedName("categoryName")
    var categoryName: String? = null,
    var isLoaderUI: Boolean = false
)
