package app.media

import com.google.gson.annotations.SerializedName

/** A page of a site's pages list: its items and the token of the next page (0 or less: none). */
class PageList {
    @SerializedName("nextPageToken")
    var nextPageToken: Int = 0

    @SerializedName("listOfItems")
    var listOfItems: ArrayList<PageListItem> = ArrayList()
}
