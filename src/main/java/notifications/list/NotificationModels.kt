package notifications.list

import app.model.NotificationItem
import com.google.gson.annotations.SerializedName

/** A page of notifications as the server sends it. */
class NotificationPage {
    @SerializedName("listOfItems")
    var listOfItems: ArrayList<NotificationItem>? = null

    @SerializedName("nextPageToken")
    var nextPageToken: String? = null
}

/**
 * A loaded page for the list: its rows, the next token (-1 on the last page), whether nothing
 * new came, and the row of the first notification already read (-1 when none is).
 */
class NotificationNextPage(
    val nextPageToken: Int,
    val isContentSame: Boolean,
    val notifications: ArrayList<Any>,
    val lastReadPosition: Int
)

/** A section title row of the notification list. */
class HeaderItem(val title: String)
