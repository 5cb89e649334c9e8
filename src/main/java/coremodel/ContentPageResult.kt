package coremodel

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.database.core.tables.ContentEntity

/** A page of a page listing's content items and the next page, if any. */
data class ContentPageResult(
    @SerializedName("items")
    var items: ArrayList<ContentEntity>? = null,
    @SerializedName("nextPage")
    var nextPage: String? = null
)
