package latestapi

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.home.Latest

/** The items of a listing page; nextPageToken 0 means there is no further page. */
class ListItem {
    @SerializedName("listOfItems")
    var listOfItems: List<Latest>? = null

    @SerializedName("nextPageToken")
    var nextPageToken: Int = 0
}
