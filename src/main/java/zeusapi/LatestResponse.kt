package zeusapi

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.zeus.model.ContentModel

/** A page of a type-2 listing of latest items; nextPageToken 0 means there is no further page. */
class LatestResponse : ContentModel() {
    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("listOfItems")
        var listOfItems: List<Latest>? = null

        @SerializedName("nextPageToken")
        var nextPageToken: Int? = null
    }
}
