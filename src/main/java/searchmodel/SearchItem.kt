package searchmodel

import com.google.gson.annotations.SerializedName

/**
 * One autocomplete result of the search service: a site, a person, a link, a question or a piece
 * of content. [resourceType] says which; content items carry their subtype in [type].
 */
class SearchItem {
    @SerializedName("resourceType")
    var resourceType: String = ""

    @SerializedName("type")
    var type: String = ""

    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("title")
    var title: String = ""

    @SerializedName("url")
    var url: String? = null

    @SerializedName("img")
    var img: String? = null

    @SerializedName("imgTHUMB240BY180URL")
    var imgTHUMB240BY180URL: String? = null

    @SerializedName("imgLandscape")
    var imgLandscape: String? = null

    @SerializedName("siteId")
    var siteId: String? = null

    @SerializedName("access")
    var access: String? = null

    @SerializedName("startsAt")
    var startsAt: String? = null
}
