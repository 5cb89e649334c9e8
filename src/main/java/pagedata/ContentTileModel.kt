package pagedata

import com.google.gson.annotations.SerializedName

/** A page of a tile's items (page categories or sites) and the token of the next page. */
data class ContentTileModel(
    @SerializedName("items")
    var items: ArrayList<Any?>? = null,
    @SerializedName("nextPageToken")
    var nextPageToken: String? = null
)
