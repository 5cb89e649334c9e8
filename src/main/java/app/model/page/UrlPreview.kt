package app.model.page

import com.google.gson.annotations.SerializedName

/** The preview of a shared campaign's link: its page title, address and picture. */
class UrlPreview {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("thumbnail_url")
    var thumbnail_url: String? = null
}
