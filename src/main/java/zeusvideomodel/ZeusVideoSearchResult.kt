package zeusvideomodel

import com.google.gson.annotations.SerializedName

/** A page of video search results, counted in pages. */
class ZeusVideoSearchResult(
    @SerializedName("items")
    val items: ArrayList<Any?>? = null,
    @SerializedName("totalCount")
    val totalCount: Int? = null
)
