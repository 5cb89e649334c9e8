package pagedata

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.database.zeus.tables.ContentEntity

/** A page of content items and the next page number ("0" or none when it is the last). */
data class ContentResult(
    @SerializedName("items")
    var items: ArrayList<ContentEntity>? = null,
    @SerializedName("nextPage")
    var nextPage: String? = null
)
