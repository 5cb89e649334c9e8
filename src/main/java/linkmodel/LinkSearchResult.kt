package linkmodel

import com.google.gson.annotations.SerializedName

/** A page of links found by a search; the token is numeric. */
data class LinkSearchResult(
    @SerializedName("listOfItems")
    var listOfItems: ArrayList<LinkSearchResultItem>? = null,
    @SerializedName("nextPageToken")
    var nextPageToken: String? = null
)
