package replyviewmodels

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.zeus.model.feed.FeedContent

/** A page of a post's replies as the back end lists them. */
class ReplyPage(
    @SerializedName("listOfItems")
    var listOfItems: ArrayList<FeedContent>? = null,
    @SerializedName("nextPageToken")
    var nextPageToken: Int? = null,
    @SerializedName("total")
    var total: Int = 0
)
