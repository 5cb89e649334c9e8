package linkmodel

import com.google.gson.annotations.SerializedName

/** One link found by a search; [isLoaderUI] marks the loader row at the end of a page. */
data class LinkSearchResultItem(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("url")
    var url: String? = null,
    var isLoaderUI: Boolean? = false
)
