package timeline.model

import com.google.gson.annotations.SerializedName
import eventdetail.EventDetailDateModel

/**
 * A content related to the one open on a type-2 content screen (a page, event, album or blog
 * post card of the timeline strip): its title, type, dates, pictures and, for an event, its
 * dates in the user's zone (standardizedEvent, set by the screen).
 */
class TimelineItem {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("contentId")
    val contentId: String? = null

    @SerializedName("title")
    val title: String? = null

    @SerializedName("type")
    val type: String? = null

    @SerializedName("publishAt")
    val publishAt: String? = null

    @SerializedName("startsAt")
    val startsAt: String? = null

    @SerializedName("endsAt")
    val endsAt: String? = null

    @SerializedName("timezoneName")
    val timezoneName: String? = null

    @SerializedName("timezoneIso")
    val timezoneIso: String? = null

    @SerializedName("isAllDay")
    val isAllDay: Boolean = false

    @SerializedName("isMultiDay")
    val isMultiDay: Boolean = false

    @SerializedName("imgUrl")
    val imgUrl: String? = null

    @SerializedName("imgLandscapeFile")
    val imgLandscapeFile: LandscapeFile? = null

    @SerializedName("url")
    val url: String? = null

    @Transient
    var standardizedEvent: EventDetailDateModel? = null

    /** The content's landscape picture, by its thumbnail's address. */
    class LandscapeFile {
        @SerializedName("imgTHUMB720BY480URL")
        val imgTHUMB720BY480URL: String? = null
    }
}
