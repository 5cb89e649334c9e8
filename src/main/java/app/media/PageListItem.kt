package app.media

import com.google.gson.annotations.SerializedName

/** One page of a site's pages list. */
class PageListItem {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("title")
    var title: String? = null
}
