package link

import com.google.gson.annotations.SerializedName
import links.ExternalLink

/** Answer of the link-preview call: the page's title, description and image, when found. */
class ExternalLinkResponse {
    @SerializedName("result")
    var result: ExternalLink? = null
}
