package app.calendar.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config2.AppPreferences
import app.core2.ErrorLogger
import app.ui.EventDateFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model2.EventItem
import java.util.Locale

/**
 * The dates of the type-1 event lists, worked out in the user's time zone off the main thread.
 * A list row asks for an event's dates with [loadEventDateTime] and redraws itself when they come
 * back on [eventsLiveData]; a loaded page of the events listing goes through [setEvents].
 */
class EventStandardViewModel : ViewModel() {

    /** One event's dates; adapterPosition is its row (group) and position its place in the row. */
    @JvmField
    val eventsLiveData = MutableLiveData<EventDetailDateModel>()

    /** An event marked or unmarked as favourite in a list, for the list's screen to follow. */
    val favoriteLiveData = MutableLiveData<feed.event.FavouriteEvent>()

    /** The same dates as the content lists (a profile's published contents) read them. */
    val contentEvents: MutableLiveData<EventDetailDateModel> get() = eventsLiveData
    val mPostEngager: MutableLiveData<EventDetailDateModel> get() = eventsLiveData

    /** A loaded page of the events listing, with the dates of events that name a time zone. */
    @JvmField
    val statusLiveData = MutableLiveData<ArrayList<EventItem>>()

    /** The same two streams as a site's events listing observes them: dates, then pages. */
    @JvmField val eventGroups: MutableLiveData<EventDetailDateModel> = eventsLiveData
    @JvmField val eventUpdates: MutableLiveData<ArrayList<EventItem>> = statusLiveData

    fun loadEventDateTime(
        timezoneIso: String?, context: Context, position: Int, rowPosition: Int, timezoneName: String?,
        timezoneOffset: Int, startsAt: String?, endsAt: String?, isAllDay: Boolean, isMultiDay: Boolean,
        locale: Locale, userTimeZone: Long
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            val dates = datesOf(timezoneIso, context, timezoneName, timezoneOffset, startsAt, endsAt, isAllDay, locale, userTimeZone)
                ?: return@launch
            dates.adapterPosition = rowPosition
            dates.position = position
            eventsLiveData.postValue(dates)
        }
    }

    /** A row that shows one event: its dates come back with adapterPosition = [rowPosition]. */
    fun loadEventDateTime(
        timezoneIso: String?, context: Context, rowPosition: Int, timezoneName: String?, timezoneOffset: Int,
        startsAt: String?, endsAt: String?, isAllDay: Boolean, isMultiDay: Boolean, locale: Locale, userTimeZone: Long
    ) = loadEventDateTime(
        timezoneIso, context, 0, rowPosition, timezoneName, timezoneOffset, startsAt, endsAt, isAllDay, isMultiDay,
        locale, userTimeZone
    )

    /** The same, for content rows that keep the event's offset as a Long. */
    fun loadEventDateTime(
        timezoneIso: String?, context: Context, rowPosition: Int, timezoneName: String?, timezoneOffset: Long?,
        startsAt: String?, endsAt: String?, isAllDay: Boolean, isMultiDay: Boolean, locale: Locale, userTimeZone: Long
    ) = loadEventDateTime(
        timezoneIso, context, rowPosition, timezoneName, (timezoneOffset ?: 0L).toInt(), startsAt, endsAt, isAllDay,
        isMultiDay, locale, userTimeZone
    )

    /** A site's events listing grouped in the user's time zone: the same as [setEvents]. */
    fun groupByTimeZone(events: ArrayList<EventItem>?, locale: Locale, userTimeZone: Long) = setEvents(events, locale, userTimeZone)

    fun setEvents(events: ArrayList<EventItem>?, locale: Locale, userTimeZone: Long) {
        val page = events ?: ArrayList()
        viewModelScope.launch(Dispatchers.Default) {
            val context = app.context.BaseApplication.instance
            for (event in page) {
                if (!event.timezoneName.isNullOrEmpty()) {
                    event.standardizedEvent = datesOf(
                        event.timezoneIso, context, event.timezoneName, event.timezoneOffset, event.startsAt,
                        event.endsAt, event.isAllDay, locale, userTimeZone
                    )
                }
            }
            statusLiveData.postValue(page)
        }
    }

    private fun datesOf(
        timezoneIso: String?, context: Context, timezoneName: String?, timezoneOffset: Int, startsAt: String?,
        endsAt: String?, isAllDay: Boolean, locale: Locale, userTimeZone: Long
    ): EventDetailDateModel? {
        if (timezoneIso == null || timezoneName == null || startsAt == null || endsAt == null) return null
        return try {
            EventDateFormatter(0).buildEventDateDetails(
                timezoneIso, context, timezoneName, timezoneOffset.toLong(), startsAt, endsAt, isAllDay, locale,
                AppPreferences.getUserTimezoneName(), userTimeZone
            )
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            null
        }
    }
}
