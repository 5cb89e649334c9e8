package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model

import android.content.Context
import app.bootstrap.AppHelper
import app.ui.EventDateFormatter
import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.feed.AuthoredBy
import java.time.OffsetDateTime

/**
 * A row of a site's content tab: a page, event, album or blog post as the content listing returns
 * it, or a section header ([header] set, e.g. "this_week") with a "show all" link when
 * [hasShowAll] is true. Events get their shown dates from [calculateStartDate].
 */
class ListOfItems {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("siteId")
    var siteId: String? = null

    @SerializedName("title")
    var title: String? = null

    /** The content type, e.g. "page", "event", "album", "blog_post"; empty for headers. */
    @SerializedName("type")
    var type: String = ""

    @SerializedName("url")
    var url: String? = null

    @SerializedName("thumbUrl")
    var thumbUrl: String? = null

    @SerializedName("publishAt")
    var publishAt: String? = null

    @SerializedName("modifiedAt")
    var modifiedAt: String? = null

    @SerializedName("authoredBy")
    var authoredBy: AuthoredBy? = null

    @SerializedName("isMustRead")
    var isMustRead: Boolean? = null

    @SerializedName("hasRead")
    var hasRead: Boolean? = null

    @SerializedName("startsAt")
    var startsAt: String? = null

    @SerializedName("endsAt")
    var endsAt: String? = null

    @SerializedName("isAllDay")
    var isAllDay: Boolean = false

    @SerializedName("isMultiDay")
    var isMultiDay: Boolean = false

    @SerializedName("timezoneName")
    var timezoneName: String? = null

    @SerializedName("timezoneIso")
    var timezoneIso: String? = null

    /** The event time zone's offset in seconds. */
    @SerializedName("timezoneOffset")
    var timezoneOffset: Int = 0

    /** The section key of a header row; null for content rows. */
    var header: String? = null

    /** True when a header's section has more items than it shows. */
    var hasShowAll: Boolean? = null

    /** The event's start as shown in the row, set by [calculateStartDate]. */
    var startDate: String? = null

    /** The start date the day and month boxes show, set by [calculateStartDate]. */
    var monthDate: String? = null

    /**
     * Works out the event's shown start ([startDate]) and day box date ([monthDate]) in the
     * event's time zone. Does nothing for rows without a start or a time zone.
     */
    fun calculateStartDate(context: Context) {
        val starts = startsAt ?: return
        val zoneName = timezoneName ?: return
        val ends = endsAt ?: starts
        val result = EventDateFormatter(1).buildTimedDateResult(
            timezoneIso ?: "",
            context,
            timezoneOffset,
            zoneName,
            millisOf(starts),
            starts,
            ends,
            isAllDay,
            isMultiDay,
            AppHelper.getLocale(context),
            millisOf(ends)
        )
        startDate = result.startDate
        monthDate = result.monthDate
    }

    private fun millisOf(date: String): Long = try {
        OffsetDateTime.parse(date).toInstant().toEpochMilli()
    } catch (e: Exception) {
        0L
    }
}
