package app.ui

import android.content.Context
import app.calendar.model.EventDetailDateModel
import app.config2.AppPreferences
import java.util.Locale

/** Works out an event's dates in the user's time zone; [mode] names the caller's row kind. */
class EventViewModel(val mode: Int) {

    /** The event's dates for the row at [position]; the event's own zone and dates must be present. */
    fun processDatesWrtToEvents(
        timezoneIso: String?, context: Context, position: Int, timezoneName: String?, timezoneOffset: Long,
        startsAt: String?, endsAt: String?, isAllDay: Boolean, isMultiDay: Boolean, locale: Locale, userTimeZone: Long
    ): EventDetailDateModel {
        val dates = EventDateFormatter(0).buildEventDateDetails(
            timezoneIso!!, context, timezoneName!!, timezoneOffset, startsAt!!, endsAt!!, isAllDay, locale,
            AppPreferences.getUserTimezoneName(), userTimeZone
        )
        dates.position = position
        return dates
    }
}
