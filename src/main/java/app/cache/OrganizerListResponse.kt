package app.cache

import com.google.gson.annotations.SerializedName

/** A page of an event's attendees or organizers. */
class OrganizerListResponse {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("listOfItems")
        var listOfItems: ArrayList<NamedItem> = ArrayList()

        /** The next page's token; absent on the last page. */
        @SerializedName("nextPageToken")
        var nextPageToken: Int? = null
    }
}
