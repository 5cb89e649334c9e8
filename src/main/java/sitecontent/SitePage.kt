package sitecontent

import com.google.gson.annotations.SerializedName

/** A page of a site listing: its rows and the token of the next page, null on the last. */
class SitePage<T> {
    @SerializedName("listOfItems")
    var listOfItems: List<T>? = null

    @SerializedName("nextPageToken")
    var nextPageToken: String? = null

    @SerializedName("totalRecords")
    var totalRecords: Int = 0
}
