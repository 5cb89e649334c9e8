/*
 * Turns event start and end strings, with their millisecond values, into localized display text
 * for calendar events, and also formats created and edited timestamps. Each build method first
 * copies its arguments into the instance fields: context, locale, the event and user time-zone
 * ids, the all-day and same-time flags and the parser dateFormatter. It then calls helpers such as
 * formatDateShort, formatTimeAt, isToday and isYesterday, which read those fields, so the fields
 * must be set before any helper runs, and each build call overwrites what the previous one left.
 * The variant given to the constructor picks one of two branches in most methods, and in several
 * of them the two branches are identical. The relative-date and on/at methods take the app locale
 * and stored preferences directly rather than the fields, and results are packed into
 * EventDateModel or EventDetailDateModel.
 */
package app.ui

import android.content.Context
import android.text.format.DateUtils
import android.text.format.Time
import app.binding.appendStringResource
import app.bootstrap.AppHelper
import app.config2.AppPreferences
import app.context.BaseApplication
import app.core2.ErrorLogger
import app.util.CommonUtils
import builders.appendStringAndChar
import builders.newBuilderWithChar
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import app.calendar.model.EventDetailDateModel
import events.EventDateModel
import logging.Logger
import strings.concatPlain
import strings.newBuilderWith
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * variant is read by almost every method's when: 0 takes the first branch, and any other value
 * takes the else branch.
 */
class EventDateFormatter(private val variant: Int) {
    /**
     * The no-argument constructor selects variant 0.
     */
    constructor() : this(0)

    /**
     * Must be assigned before any helper that reads string resources runs. Most build methods
     * assign it themselves, but buildEventDateResult assigns it only when isAppSummary is true;
     * otherwise reading it throws UninitializedPropertyAccessException unless an earlier call set
     * it.
     */
    private lateinit var context: Context
    /**
     * Zone that formatWithTimeZone uses for all-day events whose start and end millis differ.
     */
    private var eventTimeZoneId: String = ""
    /**
     * Zone used to render every other date and every time of day, including the times from
     * formatTimeAt and the comparison calendar in isSameDay for non-zero variants.
     */
    private var userTimeZoneId: String = ""
    private var startMillis: Long = 0
    private var endMillis: Long = 0
    private lateinit var locale: Locale
    /**
     * True when start and end millis are equal. It steers formatWithTimeZone away from the event
     * zone, so an all-day event with equal millis is shown in the user's zone.
     */
    private var isSameTime: Boolean = false
    private var isAllDay: Boolean = false
    /**
     * Set to true only by buildDateDetails and buildEventDateDetails. It makes formatDateShort use
     * the weekday pattern for events that are not all-day.
     */
    private var useShortForm: Boolean = false
    /**
     * Shared parser for the incoming date strings. It is replaced by initFormatter (UTC), by the
     * build methods (no zone set) and by isToday and isYesterday, so a later parse through this
     * field uses whatever zone the most recent replacement left.
     */
    private lateinit var dateFormatter: SimpleDateFormat
    /**
     * Holds the start text for the result model. isToday and isYesterday also write
     * Date.toString() here as a side effect, which is why each build branch assigns it last.
     */
    private var formattedStart: String = ""

    init {
        // Created on construction; the instances are not kept
        androidx.lifecycle.h0_2<Any>()
        androidx.lifecycle.h0_2<Any>()
    }

    /**
     * Builds the list-row text into the second field of the model and the formatted start date
     * into the fourth; the remaining four fields stay empty. The branch is chosen by all-day
     * versus timed, then by whether start and end millis are equal. Within each branch,
     * isEventMultiDay decides whether an end part is appended.
     */
    fun buildEventDateResult(eventTimeZoneISOvalue: String, eventTimeZoneName: String, startMillisLong: Long,
                             startDate: String, endDate: String, isAllDayBool: Boolean,
                             isEventMultiDay: Boolean, locale: Locale, endMillisLong: Long, isAppSummary: Boolean): EventDetailDateModel {

        // When isAppSummary is false, the caller must have assigned context already;
        // buildEventResult does this before it delegates here.
        if (isAppSummary) {
            context = BaseApplication.getInstance()
        }
        eventTimeZoneId = eventTimeZoneISOvalue
        userTimeZoneId = AppPreferences.getUserTimezoneIso()
        endMillis = endMillisLong
        startMillis = startMillisLong
        useShortForm = false
        this.locale = locale
        isAllDay = isAllDayBool
        // Has to be set before formatDateShort runs, because formatWithTimeZone reads it to choose
        // the zone.
        isSameTime = startMillis == endMillis
        // This parser keeps the default time zone, unlike the UTC parser made by initFormatter.
        // Variant 0 parses with it as is, while other variants call initFormatter inside
        // formatWithTimeZone and replace it.
        dateFormatter = SimpleDateFormat("", locale)
        var start = ""
        // All-day event spanning distinct instants: the start date is followed by the end-day
        // suffix, but only when the event is multi-day and the two strings fall on different
        // calendar days as rendered by isDifferentDay. The event time-zone initials come last in
        // both cases.
        if (isAllDayBool && startMillis != endMillis) {
            val startDatetime = formatDateShort(startDate)
            // With both conditions true the result is the start date, then " - " with the end
            // month and day, then a space, then the initials from abbreviateTimeZone.
            start = if (isEventMultiDay && isDifferentDay(startDate, endDate)) {
                newBuilderWith(startDatetime).append(formatEndDateSuffix(endDate)).append(" ").append(abbreviateTimeZone(eventTimeZoneName)).toString()
            } else {
                newBuilderWith(startDatetime).append(abbreviateTimeZone(eventTimeZoneName)).toString()
            }
            formattedStart = startDatetime
        } else if (isAllDayBool && startMillis == endMillis) {
            // All-day event whose start and end millis are equal. A multi-day event gets a start
            // label and an end label, and a start that is today is replaced by the Today string.
            val startItem = formatDateShort(startDate)
            start = if (isEventMultiDay) {
                // isYesterday returns true when the date minus one day falls on today, that is,
                // when the date is tomorrow. This is why a true result selects the common_tomorrow
                // string here. The end label is built on a " - " prefix, so it reads as a range
                // after the start.
                concatPlain(if (isToday(startDate)) context.getString(R.string.common_today) else startItem,
                        if (isToday(endDate)) context.appendStringResource(R.string.common_today, StringBuilder().append(" - ")) else if (isYesterday(endDate)) context.appendStringResource(R.string.common_tomorrow, StringBuilder().append(" - ")) else formatEndDateSuffix(endDate))
            } else {
                if (isToday(startDate)) context.getString(R.string.common_today) else startItem
            }
            // Assigned after the isToday and isYesterday calls, because those calls overwrite
            // formattedStart with Date.toString().
            formattedStart = startItem
        } else if (!isAllDayBool && startMillis != endMillis) {
            // Timed event with distinct start and end: each side gets a date or Today, followed by
            // formatTimeAt's " at <time>". An end that is tomorrow shows only the Tomorrow label
            // with no time, and any other end shows only the month-day suffix.
            val startUponDate = formatDateShort(startDate)
            start = if (isEventMultiDay) {
                concatPlain(if (isToday(startDate)) StringBuilder().append(context.getString(R.string.common_today)).append(formatTimeAt(startDate)).toString() else newBuilderWith(startUponDate).append(formatTimeAt(startDate)).toString(),
                        if (isToday(endDate)) StringBuilder().append(" - ").append(context.getString(R.string.common_today)).append(formatTimeAt(endDate)).toString() else if (isYesterday(endDate)) context.appendStringResource(R.string.common_tomorrow, StringBuilder().append(" - ")) else formatEndDateSuffix(endDate))
            } else {
                if (isToday(startDate)) StringBuilder().append(context.getString(R.string.common_today)).append(formatTimeAt(startDate)).toString() else newBuilderWith(startUponDate).append(formatTimeAt(startDate)).toString()
            }
            formattedStart = startUponDate
        } else if (!isAllDayBool && startMillis == endMillis) {
            // Timed event with equal start and end millis. The text it produces is built exactly
            // like the previous branch.
            val startUponDate = formatDateShort(startDate)
            start = if (isEventMultiDay) {
                concatPlain(if (isToday(startDate)) StringBuilder().append(context.getString(R.string.common_today)).append(formatTimeAt(startDate)).toString() else newBuilderWith(startUponDate).append(formatTimeAt(startDate)).toString(),
                        if (isToday(endDate)) StringBuilder().append(" - ").append(context.getString(R.string.common_today)).append(formatTimeAt(endDate)).toString() else if (isYesterday(endDate)) context.appendStringResource(R.string.common_tomorrow, StringBuilder().append(" - ")) else formatEndDateSuffix(endDate))
            } else {
                if (isToday(startDate)) StringBuilder().append(context.getString(R.string.common_today)).append(formatTimeAt(startDate)).toString() else newBuilderWith(startUponDate).append(formatTimeAt(startDate)).toString()
            }
            formattedStart = startUponDate
        }
        // Only the display text and the start date are filled in; the offset, end and local-date
        // fields are passed as empty strings.
        val date = EventDetailDateModel("", start, "", formattedStart, "", "")
        return date
    }

    /**
     * Same branching and output as buildEventDateResult, but it always takes context from the
     * application instance and returns an EventDateModel. It also takes the user zone id from a
     * different source than buildEventDateResult does.
     */
    fun buildDateResult(eventTimeZoneISOvalue: String, eventTimeZoneName: String, startMillisLong: Long,
                        startDate: String, endDate: String, isAllDayBool: Boolean,
                        isEventMultiDay: Boolean, locale: Locale, endMillisLong: Long
    ): EventDateModel {
        // Assigned unconditionally, so this method needs no earlier setup call.
        this.context = BaseApplication.getInstance()
        eventTimeZoneId = eventTimeZoneISOvalue
        userTimeZoneId = e_2.R()
        endMillis = endMillisLong
        startMillis = startMillisLong
        useShortForm = false
        this.locale = locale
        isAllDay = isAllDayBool
        isSameTime = startMillis == endMillis
        dateFormatter = SimpleDateFormat("", locale)
        var start = ""
        if (isAllDayBool && startMillis != endMillis) {
            val startDatetime = formatDateShort(startDate)
            start = if (isEventMultiDay && isDifferentDay(startDate, endDate)) {
                newBuilderWith(startDatetime).append(formatEndDateSuffix(endDate)).append(" ").append(abbreviateTimeZone(eventTimeZoneName)).toString()
            } else {
                newBuilderWith(startDatetime).append(abbreviateTimeZone(eventTimeZoneName)).toString()
            }
            formattedStart = startDatetime
        } else if (isAllDayBool && startMillis == endMillis) {
            val startItem = formatDateShort(startDate)
            start = if (isEventMultiDay) {
                concatPlain(if (isToday(startDate)) context.getString(R.string.common_today) else startItem,
                        if (isToday(endDate)) context.appendStringResource(R.string.common_today, StringBuilder().append(" - ")) else if (isYesterday(endDate)) context.appendStringResource(R.string.common_tomorrow, StringBuilder().append(" - ")) else formatEndDateSuffix(endDate))
            } else {
                if (isToday(startDate)) context.getString(R.string.common_today) else startItem
            }
            formattedStart = startItem
        } else if (!isAllDayBool && startMillis != endMillis) {
            val startUponDate = formatDateShort(startDate)
            start = if (isEventMultiDay) {
                concatPlain(if (isToday(startDate)) StringBuilder().append(context.getString(R.string.common_today)).append(formatTimeAt(startDate)).toString() else newBuilderWith(startUponDate).append(formatTimeAt(startDate)).toString(),
                        if (isToday(endDate)) StringBuilder().append(" - ").append(context.getString(R.string.common_today)).append(formatTimeAt(endDate)).toString() else if (isYesterday(endDate)) context.appendStringResource(R.string.common_tomorrow, StringBuilder().append(" - ")) else formatEndDateSuffix(endDate))
            } else {
                if (isToday(startDate)) StringBuilder().append(context.getString(R.string.common_today)).append(formatTimeAt(startDate)).toString() else newBuilderWith(startUponDate).append(formatTimeAt(startDate)).toString()
            }
            formattedStart = startUponDate
        } else if (!isAllDayBool && startMillis == endMillis) {
            val startUponDate = formatDateShort(startDate)
            start = if (isEventMultiDay) {
                concatPlain(if (isToday(startDate)) StringBuilder().append(context.getString(R.string.common_today)).append(formatTimeAt(startDate)).toString() else newBuilderWith(startUponDate).append(formatTimeAt(startDate)).toString(),
                        if (isToday(endDate)) StringBuilder().append(" - ").append(context.getString(R.string.common_today)).append(formatTimeAt(endDate)).toString() else if (isYesterday(endDate)) context.appendStringResource(R.string.common_tomorrow, StringBuilder().append(" - ")) else formatEndDateSuffix(endDate))
            } else {
                if (isToday(startDate)) StringBuilder().append(context.getString(R.string.common_today)).append(formatTimeAt(startDate)).toString() else newBuilderWith(startUponDate).append(formatTimeAt(startDate)).toString()
            }
            formattedStart = startUponDate
        }
        // Only the second and fourth model fields carry values.
        val date = EventDateModel("", start, "", formattedStart, "", "")
        return date
    }

    /**
     * Renders both strings through formatWithTimeZone with "dd MMM yyyy" and compares the text.
     * Equal text means the same calendar day in the zone that formatWithTimeZone picks, so times
     * of day are ignored.
     */
    private fun isDifferentDay(startDate: String, endDate: String): Boolean {
        val dateOnlyFormat = SimpleDateFormat("dd MMM yyyy")

        // Both branches run the same comparison, so variant has no effect here.
        return when (variant) {
            0 -> formatWithTimeZone(startDate, dateOnlyFormat) != formatWithTimeZone(endDate, dateOnlyFormat)
            else -> formatWithTimeZone(startDate, dateOnlyFormat) != formatWithTimeZone(endDate, dateOnlyFormat)
        }
    }

    /**
     * Picks the output pattern from the all-day and short-form flags, then renders through
     * formatWithTimeZone. The weekday pattern "EEE, MMM dd, yyyy" is used only for timed events
     * when useShortForm is set.
     */
    fun formatDateShort(dateValue: String): String {
        val formatterShort = if (isAllDay) {
            SimpleDateFormat("", locale)
        }
        else {
            if (useShortForm) {
                SimpleDateFormat("EEE, MMM dd, yyyy", locale)
            } else {
                SimpleDateFormat("", locale)
            }
        }
        // Parse failures in variant 0 propagate to the caller; other variants fall back to
        // formatting the current date.
        return formatWithTimeZone(dateValue, formatterShort)
    }

    /**
     * The pattern's " - " is literal text, so the result is that separator followed by the
     * abbreviated month and a two-digit day. The formatter has no locale argument, so it uses the
     * default locale.
     */
    fun formatEndDateSuffix(date: String): String {
        return when (variant) {
            0 -> formatWithTimeZone(date, SimpleDateFormat(" - MMM dd"))
            else -> formatWithTimeZone(date, SimpleDateFormat(" - MMM dd"))
        }
    }

    /**
     * Parses dateValue with the shared dateFormatter, so the zone and pattern of that field decide
     * how the string is read. It then formats the time in userTimeZoneId and returns a leading
     * space, the common_at string, another space and the time.
     */
    fun formatTimeAt(dateValue: String): String {
        return when (variant) {
            0 -> {
                val formatterLong = SimpleDateFormat("", locale)
                val symbols1 = DateFormatSymbols(Locale.getDefault())
                // Replaces the AM/PM markers with the app's own am and pm strings, so the markers
                // follow the app resources rather than the device locale.
                symbols1.amPmStrings = arrayOf(context.getString(R.string.am), context.getString(R.string.pm))
                formatterLong.dateFormatSymbols = symbols1
                // A ParseException here is not caught, so it propagates out of every build method
                // that calls this helper.
                val dateTimeRef = Date(dateFormatter.parse(dateValue).time)
                // The time is shown in the user's zone even when the date part of the same event
                // was rendered in the event zone.
                formatterLong.timeZone = TimeZone.getTimeZone(userTimeZoneId)
                val timeLong: String = formatterLong.format(dateTimeRef)
                " " + context.getString(R.string.common_at) + " " + timeLong
            }
            else -> {
                val formatterLong = SimpleDateFormat("", locale)
                val symbols1 = DateFormatSymbols(Locale.getDefault())
                symbols1.amPmStrings = arrayOf(context.getString(R.string.am), context.getString(R.string.pm))
                formatterLong.dateFormatSymbols = symbols1
                val dateTimeRef = Date(dateFormatter.parse(dateValue).time)
                formatterLong.timeZone = TimeZone.getTimeZone(userTimeZoneId)
                val timeLong: String = formatterLong.format(dateTimeRef)
                " " + context.getString(R.string.common_at) + " " + timeLong
            }
        }
    }

    /**
     * Returns the initials of the given zone name inside parentheses after a leading space, or an
     * empty string. The check looks at the stored user zone name (variant 0) rather than at the
     * argument.
     */
    fun abbreviateTimeZone(timeZone: String): String {
        return when (variant) {
            0 -> {
                // If the stored user zone name is empty, no suffix is added even when timeZone
                // itself has text.
                if (AppUtils.isNonEmpty(AppPreferences.getUserTimezoneName())) {
                    // Splitting on single spaces and keeping each word's first character turns
                    // "Pacific Standard Time" into "PST". Empty words from repeated spaces have no
                    // first character, so mapNotNull drops them. An empty timeZone gives empty
                    // initials, which still produces " ()".
                    appendStringAndChar(StringBuilder(" ("), timeZone.split(' ').mapNotNull { it.firstOrNull()?.toString() }.fold("") { acc, s -> concatPlain(acc, s) }, ')')
                } else ""
            }
            else -> {
                if (CommonUtils.isNonEmptyString(e_2.S())) {
                    appendStringAndChar(StringBuilder(" ("), timeZone.split(' ').mapNotNull { it.firstOrNull()?.toString() }.fold("") { acc, s -> concatPlain(acc, s) }, ')')
                } else ""
            }
        }
    }

    /**
     * Reads the year, zero-based month and day of month of millis in the default zone through
     * android.text.format.Time, and compares them with the current date from a Calendar.
     * Time.month and Calendar.MONTH are both zero-based, so the comparison lines up.
     */
    private fun isSameDay(millis: Long): Boolean {
        return when (variant) {
            0 -> {
                // Time() starts in the default zone, so millis is interpreted in the device zone,
                // whatever zone the comparison calendar uses.
                val timeCreated = Time()
                timeCreated.set(millis)
                val year = timeCreated.year
                val month = timeCreated.month
                val dayOfMonth = timeCreated.monthDay
                val currentUserTimeZoneDt = TimeZone.getDefault()
                currentUserTimeZoneDt.rawOffset = endMillis.toInt()
                val cal = Calendar.getInstance(currentUserTimeZoneDt)
                year == cal[Calendar.YEAR] && month == cal[Calendar.MONTH] && dayOfMonth == cal[Calendar.DAY_OF_MONTH]
            }
            else -> {
                val timeCreated = Time()
                timeCreated.set(millis)
                val year = timeCreated.year
                val month = timeCreated.month
                val dayOfMonth = timeCreated.monthDay
                // Initialize Calendar with the current time
                val cal = Calendar.getInstance(TimeZone.getTimeZone(userTimeZoneId))
                // Calendar.getInstance holds the current moment, so this is true only when millis
                // falls on today's date in the user zone.
                year == cal[Calendar.YEAR] && month == cal[Calendar.MONTH] && dayOfMonth == cal[Calendar.DAY_OF_MONTH]
            }
        }
    }

    /**
     * Builds the detail-screen text. The start text goes in dateTimeFormatted, and the end text
     * with a parenthesised full zone name goes in timeZoneFormatted. The model also gets the
     * offset string, the short start date and the start and end dates rendered by formatLocalDate.
     */
    fun buildDateDetails(eventTimeZoneISOvalue: String, context: Context, eventTimeZoneName: String, startMillisLong: Long,
                         startDate: String, endDate: String, isAllDayBool: Boolean,
                         locale: Locale,
                         userCurrentTimeZoneName: String, endMillisLong: Long): EventDateModel {
        this.context = context
        this.locale = locale
        eventTimeZoneId = eventTimeZoneISOvalue
        userTimeZoneId = e_2.R()
        isAllDay = isAllDayBool
        // Set before any formatDateShort call, so timed events in this view show the weekday form.
        useShortForm = true
        startMillis = startMillisLong
        endMillis = endMillisLong
        isSameTime = startMillis == endMillis
        // The parser is set to UTC before the first parse, so incoming strings are read as UTC
        // here. isToday and isYesterday replace it later with a parser that has no zone set.
        initFormatter(locale)

        var timeZoneFormatted = ""
        val dateTimeFormatted: String
        val startDateTimeReference = formatDateShort(startDate)

        // All-day range: both ends use the weekday form, and the event zone name follows the end.
        if (isAllDayBool && startMillis != endMillis) {
            dateTimeFormatted = formatWeekdayDate(startDate)
            // wrapTimeZone keeps the full zone name, for example " (UTC)", whereas the event-list
            // methods use abbreviateTimeZone's initials.
            timeZoneFormatted = "${formatWeekdayDate(endDate)} " + wrapTimeZone(eventTimeZoneName)
        } else if (isAllDayBool && startMillis == endMillis) {
            // A single all-day instant shows Today, Tomorrow or a weekday date on each side.
            // isToday is tested before isYesterday, so a date that is today is never labelled
            // Tomorrow.
            dateTimeFormatted = if (isToday(startDate)) {
                context.getString(R.string.common_today)
            } else {
                formatWeekdayDate(startDate)
            }

            val time = when {
                isToday(endDate) -> context.getString(R.string.common_today)
                isYesterday(endDate) -> context.getString(R.string.common_tomorrow)
                else -> formatWeekdayDate(endDate)
            }

            timeZoneFormatted = newBuilderWithChar(time, ' ').append(wrapTimeZone(eventTimeZoneName)).toString()
        } else if (!isAllDayBool && startMillis != endMillis) {
            // Timed range: each side is a label or short date, followed by " at <time>". The
            // Tomorrow case still gets its time here, unlike the list-row methods.
            dateTimeFormatted = if (isToday(startDate)) {
                StringBuilder().append(context.getString(R.string.common_today)).append(formatTimeAt(startDate)).toString()
            } else {
                formatDateShort(startDate) + formatTimeAt(startDate)
            }

            val time = when {
                isToday(endDate) -> StringBuilder().append(context.getString(R.string.common_today)).append(formatTimeAt(endDate)).toString()
                isYesterday(endDate) -> StringBuilder().append(context.getString(R.string.common_tomorrow)).append(formatTimeAt(endDate)).toString()
                else -> formatDateShort(endDate) + formatTimeAt(endDate)
            }

            // Only this branch labels the end with the user's current zone name; the other
            // branches use the event zone name.
            timeZoneFormatted = newBuilderWithChar(time, ' ').append(wrapTimeZone(userCurrentTimeZoneName)).toString()
        } else if (!isAllDayBool && startMillis == endMillis) {
            dateTimeFormatted = if (isToday(startDate)) {
                StringBuilder().append(context.getString(R.string.common_today)).append(formatTimeAt(startDate)).toString()
            } else {
                formatDateShort(startDate) + formatTimeAt(startDate)
            }

            val time = when {
                isToday(endDate) -> StringBuilder().append(context.getString(R.string.common_today)).append(formatTimeAt(endDate)).toString()
                isYesterday(endDate) -> StringBuilder().append(context.getString(R.string.common_tomorrow)).append(formatTimeAt(endDate)).toString()
                else -> formatDateShort(endDate) + formatTimeAt(endDate)
            }

            timeZoneFormatted = newBuilderWithChar(time, ' ').append(wrapTimeZone(eventTimeZoneName)).toString()
        } else {
            // The four conditions above cover every combination, but Kotlin cannot prove that, and
            // the val dateTimeFormatted must be definitely assigned.
            dateTimeFormatted = ""
            timeZoneFormatted = ""
        }

        // The flag passed in is isAllDayBool, so an offset sentence is produced only for all-day
        // events. Timed events get an empty first field.
        val offsetStr = formatTimeZoneOffset(userCurrentTimeZoneName, eventTimeZoneName, isAllDayBool)
        // formatDateShort and formatLocalDate run again after the branch, so their output reflects
        // the fields as the isToday and isYesterday calls left them.
        return EventDateModel(
            offsetStr,
            dateTimeFormatted,
            timeZoneFormatted,
            formatDateShort(startDate),
            formatLocalDate(startDate),
            formatLocalDate(endDate)
        )
    }

    /**
     * Same structure as buildDateDetails, but for EventDetailDateModel. It uses abbreviateTimeZone
     * initials instead of full names, takes the user zone id from AppPreferences, and sets up a
     * parser with no zone instead of calling initFormatter.
     */
    fun buildEventDateDetails(eventTimeZoneISOvalue: String, context: Context, eventTimeZoneName: String, startMillisLong: Long,
                              startDate: String, endDate: String, isAllDayBool: Boolean,
                              locale: Locale,
                              userCurrentTimeZoneName: String, endMillisLong: Long): EventDetailDateModel {
        this.context = context
        this.locale = locale
        eventTimeZoneId = eventTimeZoneISOvalue
        userTimeZoneId = AppPreferences.getUserTimezoneIso()
        isAllDay = isAllDayBool
        useShortForm = true
        startMillis = startMillisLong
        endMillis = endMillisLong
        isSameTime = startMillis == endMillis
        // No UTC zone is set here, so for variant 0 the strings are parsed in the default zone.
        dateFormatter = SimpleDateFormat("", locale)

        var timeZoneFormatted = ""
        val dateTimeFormatted: String
        val startDateTimeReference = formatDateShort(startDate)

        if (isAllDayBool && startMillis != endMillis) {
            dateTimeFormatted = formatWeekdayDate(startDate)
            // The end weekday date is followed by a space and then the initials, which already
            // begin with their own space.
            timeZoneFormatted = "${formatWeekdayDate(endDate)} " + abbreviateTimeZone(eventTimeZoneName)
        } else if (isAllDayBool && startMillis == endMillis) {
            var dateTime = if (isToday(startDate)) {
                context.getString(R.string.common_today)
            } else {
                formatWeekdayDate(startDate)
            }

            val time = when {
                isToday(endDate) -> context.getString(R.string.common_today)
                // If both start and end are tomorrow, both sides fall back to weekday dates rather
                // than a Tomorrow label. dateTime is reassigned inside the when, which is why it
                // is a var and is copied into dateTimeFormatted only afterwards.
                isYesterday(startDate) && isYesterday(endDate) -> {
                    val endText = formatWeekdayDate(endDate)
                    dateTime = formatWeekdayDate(startDate)
                    endText
                }
                isYesterday(endDate) -> context.getString(R.string.common_tomorrow)
                else -> formatWeekdayDate(endDate)
            }
            // Copied after the when, so the reassignment made in the both-tomorrow case is
            // included.
            dateTimeFormatted = dateTime

            timeZoneFormatted = newBuilderWithChar(time, ' ').append(abbreviateTimeZone(eventTimeZoneName)).toString()
        } else if (!isAllDayBool && startMillis != endMillis) {
            dateTimeFormatted = if (isToday(startDate)) {
                StringBuilder().append(context.getString(R.string.common_today)).append(formatTimeAt(startDate)).toString()
            } else {
                formatDateShort(startDate) + formatTimeAt(startDate)
            }

            val time = when {
                isToday(endDate) -> StringBuilder().append(context.getString(R.string.common_today)).append(formatTimeAt(endDate)).toString()
                isYesterday(endDate) -> StringBuilder().append(context.getString(R.string.common_tomorrow)).append(formatTimeAt(endDate)).toString()
                else -> formatDateShort(endDate) + formatTimeAt(endDate)
            }

            // Like buildDateDetails, the timed-range branch labels the end with the user's current
            // zone rather than the event zone.
            timeZoneFormatted = newBuilderWithChar(time, ' ').append(abbreviateTimeZone(userCurrentTimeZoneName)).toString()
        } else if (!isAllDayBool && startMillis == endMillis) {
            dateTimeFormatted = if (isToday(startDate)) {
                StringBuilder().append(context.getString(R.string.common_today)).append(formatTimeAt(startDate)).toString()
            } else {
                formatDateShort(startDate) + formatTimeAt(startDate)
            }

            val time = when {
                isToday(endDate) -> StringBuilder().append(context.getString(R.string.common_today)).append(formatTimeAt(endDate)).toString()
                isYesterday(endDate) -> StringBuilder().append(context.getString(R.string.common_tomorrow)).append(formatTimeAt(endDate)).toString()
                else -> formatDateShort(endDate) + formatTimeAt(endDate)
            }

            timeZoneFormatted = newBuilderWithChar(time, ' ').append(abbreviateTimeZone(eventTimeZoneName)).toString()
        } else {
            dateTimeFormatted = ""
            timeZoneFormatted = ""
        }

        val offsetStr = formatTimeZoneOffset(userCurrentTimeZoneName, eventTimeZoneName, isAllDayBool)
        return EventDetailDateModel(
            offsetStr,
            dateTimeFormatted,
            timeZoneFormatted,
            formatDateShort(startDate),
            formatLocalDate(startDate),
            formatLocalDate(endDate)
        )
    }

    /**
     * Same text as buildDateResult, except that it uses wrapTimeZone for full zone names and a UTC
     * parser from initFormatter. It also stores timeZoneSeconds on the returned model unchanged.
     */
    fun buildTimedDateResult(
        eventTimeZoneISO: String,
        context: Context,
        timeZoneSeconds: Int,
        eventTimeZoneName: String,
        startMillisLong: Long,
        startDate: String,
        endDate: String,
        isAllDayBool: Boolean,
        isEventMultiDay: Boolean,
        locale: Locale,
        endMillisLong: Long,
    ): EventDateModel {
        this.context = context
        eventTimeZoneId = eventTimeZoneISO
        userTimeZoneId = e_2.R()
        endMillis = endMillisLong
        startMillis = startMillisLong
        useShortForm = false
        this.locale = locale
        isAllDay = isAllDayBool
        isSameTime = startMillis == endMillis
        // Called before any formatting, so variant 0 parses the strings as UTC.
        initFormatter(locale)
        var start = ""
        if (isAllDayBool && startMillis != endMillis) {
            val startDateText = formatDateShort(startDate)
            // An all-day multi-day event whose ends fall on the same rendered day gets no end
            // suffix, only the start date and the zone name.
            start = if (isEventMultiDay && isDifferentDay(startDate, endDate)) {
                newBuilderWith(startDateText)
                    .append(formatEndDateSuffix(endDate))
                    .append(' ')
                    .append(wrapTimeZone(eventTimeZoneName))
                    .toString()
            } else {
                newBuilderWith(startDateText)
                    .append(wrapTimeZone(eventTimeZoneName))
                    .toString()
            }

            formattedStart = startDateText
        } else if (isAllDayBool && startMillis == endMillis) {
            val startDateText = formatDateShort(startDate)
            start = if (isEventMultiDay) {
                val dateStart = if (isToday(startDate)) context.getString(R.string.common_today) else startDateText
                // The order today, then tomorrow, then the month-day suffix decides the end label.
                // For example, an end that is tomorrow yields " - " followed by the Tomorrow
                // string.
                val dateEnd = if (isToday(endDate)) context.appendStringResource(R.string.common_today, StringBuilder(" - ")) else if (isYesterday(endDate)) context.appendStringResource(R.string.common_tomorrow, StringBuilder(" - ")) else formatEndDateSuffix(endDate)

                concatPlain(dateStart, dateEnd)
            } else {
                if (isToday(startDate)) context.getString(R.string.common_today) else startDateText
            }
            formattedStart = startDateText
        } else if (!isAllDayBool && startMillis != endMillis) {
            val startDateText = formatDateShort(startDate)
            start = if (isEventMultiDay) {
                val dateStart = if (isToday(startDate)) StringBuilder().append(context.getString(R.string.common_today)).append(formatTimeAt(startDate)).toString() else {
                    val builder = newBuilderWith(startDateText).append(formatTimeAt(startDate))
                    builder.toString()
                }
                val dateEnd = if (isToday(endDate)) StringBuilder(" - ").append(context.getString(R.string.common_today)).append(formatTimeAt(endDate)).toString() else if (isYesterday(endDate)) context.appendStringResource(R.string.common_tomorrow, StringBuilder(" - ")) else formatEndDateSuffix(endDate)

                concatPlain(dateStart, dateEnd)
            } else {
                if (isToday(startDate)) StringBuilder().append(context.getString(R.string.common_today)).append(formatTimeAt(startDate)).toString() else {
                    val builder = newBuilderWith(startDateText).append(formatTimeAt(startDate))

                    builder.toString()
                }
            }
            formattedStart = startDateText

        } else if (!isAllDayBool && startMillis == endMillis) {
            val startDateText = formatDateShort(startDate)

            start = if (isEventMultiDay) {
                val dateStart = if (isToday(startDate)) StringBuilder().append(context.getString(R.string.common_today)).append(formatTimeAt(startDate)).toString() else {
                    val builder = newBuilderWith(startDateText).append(formatTimeAt(startDate))
                    builder.toString()
                }
                val dateEnd = if (isToday(endDate)) StringBuilder(" - ").append(context.getString(R.string.common_today)).append(formatTimeAt(endDate)).toString() else if (isYesterday(endDate)) context.appendStringResource(R.string.common_tomorrow, StringBuilder(" - ")) else formatEndDateSuffix(endDate)

                concatPlain(dateStart, dateEnd)
            } else {
                if (isToday(startDate)) StringBuilder().append(context.getString(R.string.common_today)).append(formatTimeAt(startDate)).toString() else {
                    val builder = newBuilderWith(startDateText).append(formatTimeAt(startDate))

                    builder.toString()
                }
            }
            formattedStart = startDateText
        }

        val model = EventDateModel(
            "", start, "", formattedStart, "", ""
        )
        // Assigned after construction because the model constructor takes only the six strings.
        model.timeZoneSeconds = timeZoneSeconds
        return model
    }

    /**
     * Assigns context first, because the delegated call with isAppSummary false does not assign
     * it. It then copies position onto the result. The startMillis and endMillis parameters shadow
     * the fields of the same names and are passed through as values.
     */
    fun buildEventResult(
        eventTimeZoneISO: String,
        context: Context,
        position: Int,
        eventTimeZoneName: String,
        startMillis: Long,
        startDate: String,
        endDate: String,
        isAllDayBool: Boolean,
        isEventMultiDay: Boolean,
        locale: Locale,
        endMillis: Long,
    ): EventDetailDateModel {
        this.context = context
        val date = buildEventDateResult(
            eventTimeZoneISO,
            eventTimeZoneName,
            startMillis,
            startDate,
            endDate,
            isAllDayBool,
            isEventMultiDay,
            locale,
            endMillis,
            isAppSummary = false
        )
        // The model's other fields come from buildEventDateResult; only position is added here.
        date.position = position
        return date
    }

    /**
     * Turns the gap between the stored start and end millis into a localized sentence with hours
     * and minutes. Nothing is produced when showOffset is false or the gap is zero. The two
     * variants subtract in opposite orders and name different zones, so the same inputs can select
     * opposite ahead or behind strings.
     */
    fun formatTimeZoneOffset(timeZoneName: String, eventTimeZoneName: String, showOffsetBoolean: Boolean): String {
        // Callers pass their all-day flag here, so timed events always get an empty string.
        val showOffset = showOffsetBoolean
        return when (variant) {
            0 -> {
                var offsetString: String = ""
                if (showOffset) {
                    // Variant 0 subtracts start from end and divides by 1000 with integer
                    // division. A positive gap selects the behind strings and names timeZoneName;
                    // a negative gap selects the ahead strings.
                    val offsetInSeconds: Long = (endMillis - startMillis) / 1000
                    if (offsetInSeconds > 0) {
                        // splitDuration returns hours, minutes and leftover seconds. For example
                        // 5400 seconds gives [1, 30, 0], which has non-zero minutes and one hour,
                        // so the singular-with-minutes string is used with "1" and "30".
                        val timeArray: Array<Int> = splitDuration(offsetInSeconds.toInt())
                        // With no minutes, more than one hour selects the plural string, for
                        // example 7200 seconds gives [2, 0, 0] and "2". A gap under one minute,
                        // such as 30 seconds giving [0, 0, 30], falls through to the singular
                        // string with "0".
                        if (timeArray[1] == 0) {
                            if (timeArray[0] > 1) {
                                val hours: Int = timeArray[0]
                                offsetString = context.getString(R.string.event_timezone_behind_hour_only_plural, timeZoneName, hours.toString())
                            } else {
                                val hours: Int = timeArray[0]
                                offsetString = context.getString(R.string.event_timezone_behind_hour_only_singular, timeZoneName, hours.toString())
                            }
                        } else {
                            // A gap under an hour with minutes, such as 900 seconds giving [0, 15,
                            // 0], uses the minute-only string with "15".
                            if (timeArray[0] == 0) {
                                val minutes: Int = timeArray[1]
                                offsetString = context.getString(R.string.event_timezone_behind_minute_only_plural, timeZoneName, minutes.toString())
                            } else {
                                if (timeArray[0] > 1) {
                                    val hours: Int = timeArray[0]
                                    val minutes: Int = timeArray[1]
                                    offsetString = context.getString(R.string.event_timezone_behind_hour_only_plural_minutes, timeZoneName, hours.toString(), minutes.toString())
                                } else {
                                    val hours: Int = timeArray[0]
                                    val minutes: Int = timeArray[1]
                                    offsetString = context.getString(R.string.event_timezone_behind_hour_only_singular_minutes, timeZoneName, hours.toString(), minutes.toString())
                                }
                            }
                        }
                    } else if (offsetInSeconds < 0) {
                        // The gap is negated before splitting, so splitDuration always gets a
                        // positive count of seconds here.
                        val timeArray: Array<Int> = splitDuration(-offsetInSeconds.toInt())
                        if (timeArray[1] == 0) {
                            if (timeArray[0] > 1) {
                                val hours: Int = timeArray[0]
                                offsetString = context.getString(R.string.event_timezone_ahead_hour_only_plural, timeZoneName, hours.toString())
                            } else {
                                val hours: Int = timeArray[0]
                                offsetString = context.getString(R.string.event_timezone_ahead_hour_only_singular, timeZoneName, hours.toString())
                            }
                        } else {
                            if (timeArray[0] == 0) {
                                val minutes: Int = timeArray[1]
                                offsetString = context.getString(R.string.event_timezone_ahead_minute_only_plural, timeZoneName, minutes.toString())
                            } else {
                                if (timeArray[0] > 1) {
                                    val hours: Int = timeArray[0]
                                    val minutes: Int = timeArray[1]
                                    offsetString = context.getString(R.string.event_timezone_ahead_hour_only_plural_minutes, timeZoneName, hours.toString(), minutes.toString())
                                } else {
                                    val hours: Int = timeArray[0]
                                    val minutes: Int = timeArray[1]
                                    offsetString = context.getString(R.string.event_timezone_ahead_hour_only_singular_minutes, timeZoneName, hours.toString(), minutes.toString())
                                }
                            }
                        }
                    }
                }
                offsetString
            }
            else -> {
                var offsetString = ""
                if (showOffset) {
                    // Other variants subtract end from start, so a positive result selects the
                    // ahead strings, and every sentence names eventTimeZoneName rather than
                    // timeZoneName.
                    val offsetInSeconds = (startMillis - endMillis) / 1000
                    if (offsetInSeconds > 0) {
                        val timeArray = splitDuration(offsetInSeconds.toInt())
                        if (timeArray[1] == 0) {
                            if (timeArray[0] > 1) {
                                val hours = timeArray[0]
                                offsetString = context.getString(R.string.event_timezone_ahead_hour_only_plural, eventTimeZoneName, hours.toString())
                            } else {
                                val hours = timeArray[0]
                                offsetString = context.getString(R.string.event_timezone_ahead_hour_only_singular, eventTimeZoneName, hours.toString())
                            }
                        } else {
                            if (timeArray[0] == 0) {
                                val minutes = timeArray[1]
                                offsetString = context.getString(R.string.event_timezone_ahead_minute_only_plural, eventTimeZoneName, minutes.toString())
                            } else {
                                if (timeArray[0] > 1) {
                                    val hours = timeArray[0]
                                    val minutes = timeArray[1]
                                    offsetString = context.getString(R.string.event_timezone_ahead_hour_only_plural_minutes, eventTimeZoneName, hours.toString(), minutes.toString())
                                } else {
                                    val hours = timeArray[0]
                                    val minutes = timeArray[1]
                                    offsetString = context.getString(R.string.event_timezone_ahead_hour_only_singular_minutes, eventTimeZoneName, hours.toString(), minutes.toString())
                                }
                            }
                        }
                    } else if (offsetInSeconds < 0) {
                        // Negated for the same reason as in variant 0; the behind strings are
                        // chosen for this sign.
                        val timeArray = splitDuration(-offsetInSeconds.toInt())
                        if (timeArray[1] == 0) {
                            if (timeArray[0] > 1) {
                                val hours = timeArray[0]
                                offsetString = context.getString(R.string.event_timezone_behind_hour_only_plural, eventTimeZoneName, hours.toString())
                            } else {
                                val hours = timeArray[0]
                                offsetString = context.getString(R.string.event_timezone_behind_hour_only_singular, eventTimeZoneName, hours.toString())
                            }
                        } else {
                            if (timeArray[0] == 0) {
                                val minutes = timeArray[1]
                                offsetString = context.getString(R.string.event_timezone_behind_minute_only_plural, eventTimeZoneName, minutes.toString())
                            } else {
                                if (timeArray[0] > 1) {
                                    val hours = timeArray[0]
                                    val minutes = timeArray[1]
                                    offsetString = context.getString(R.string.event_timezone_behind_hour_only_plural_minutes, eventTimeZoneName, hours.toString(), minutes.toString())
                                } else {
                                    val hours = timeArray[0]
                                    val minutes = timeArray[1]
                                    offsetString = context.getString(R.string.event_timezone_behind_hour_only_singular_minutes, eventTimeZoneName, hours.toString(), minutes.toString())
                                }
                            }
                        }
                    }
                }
                // Empty when showOffset is false or the two millis are equal.
                offsetString
            }
        }
    }

    /**
     * Parses dateStr with the shared dateFormatter and renders it with the given formatter. When
     * isAllDay is set and isSameTime is not, the event zone is used (variant 0 also tests
     * startMillis); otherwise the user's zone is used.
     */
    private fun formatWithTimeZone(dateStr: String, formatter: SimpleDateFormat): String {
        return when (variant) {
            0 -> {
                val dateFormatter = dateFormatter
                // In the event-zone path the parse happens before the zone is set; in the
                // user-zone path the zone is set first. When isToday passes the field itself as
                // formatter, the same object is both parser and output, so this order decides the
                // zone the parse uses.
                if (isAllDay && !isSameTime && !startMillis.equals(0)) {
                    val dateTimeRef = dateFormatter.parse(dateStr)
                    formatter.timeZone = TimeZone.getTimeZone(eventTimeZoneId)
                    formatter.format(dateTimeRef)
                } else {
                    formatter.timeZone = TimeZone.getTimeZone(userTimeZoneId)
                    val date = dateFormatter.parse(dateStr)
                    val dateTimeRef = Date(date.time)
                    formatter.format(dateTimeRef)
                }
            }
            else -> {
                // Any exception from parsing or formatting is caught here, so for non-zero
                // variants this method does not throw on bad input.
                try {
                    // Replaces the shared parser with a fresh UTC one on every call. This undoes
                    // the zone-less parser that isToday and the build methods install, but it also
                    // means the caller's formatter object is no longer the parser.
                    initFormatter(locale)
                    if (isAllDay && !isSameTime) {
                        // All-day events whose offsets differ are shown in the event's time zone
                        val date = dateFormatter.parse(dateStr)
                        formatter.timeZone = TimeZone.getTimeZone(eventTimeZoneId)
                        formatter.format(date)
                    } else {
                        // Otherwise the user's time zone is used
                        formatter.timeZone = TimeZone.getTimeZone(userTimeZoneId)
                        val date = dateFormatter.parse(dateStr)
                        val dateTimeRef = java.util.Date(date.time)
                        formatter.format(dateTimeRef)
                    }
                } catch (e: Exception) {
                    // On failure the caller receives the current date in the requested pattern,
                    // not an empty string.
                    e.printStackTrace()
                    // Fallback to the current date if parsing fails
                    formatter.format(java.util.Date())
                }
            }
        }
    }

    /**
     * Renders the string with an empty-pattern formatter in the given locale through the same zone
     * rules.
     */
    fun formatLocalDate(dateValue: String): String {
        return when (variant) {
            0 -> formatWithTimeZone(dateValue, SimpleDateFormat("", locale))
            else -> formatWithTimeZone(dateValue, SimpleDateFormat("", locale))
        }
    }

    /**
     * Weekday form used for the detail screens. No locale is passed, so day and month names follow
     * the device default rather than the locale field.
     */
    fun formatWeekdayDate(date: String): String {
        return when (variant) {
            0 -> formatWithTimeZone(date, SimpleDateFormat("EEE, MMM dd, yyyy"))
            else -> formatWithTimeZone(date, SimpleDateFormat("EEE, MMM dd, yyyy"))
        }
    }

    /**
     * Returns the Today or Yesterday string, or an "MMM dd, yyyy" date, for a timestamp string. On
     * any exception it logs the error and returns an empty string, and no path returns null.
     */
    fun formatRelativeDay(context: Context, date: String): String? {
        return when (variant) {
            0 -> {
                try {
                    // Parsed with the app locale from the application instance; the context
                    // argument is used only for string lookup.
                    val formatter = SimpleDateFormat("", AppHelper.getLocale(BaseApplication.getInstance()))
                    val df = Date(formatter.parse(date).time)
                    val c = Calendar.getInstance()
                    c.time = df
                    val today = Calendar.getInstance()
                    val yesterday = Calendar.getInstance()
                    // Subtracting one day through Calendar also steps back across month and year
                    // boundaries, so yesterday's YEAR and DAY_OF_YEAR are correct on the first day
                    // of a year.
                    yesterday.add(Calendar.DATE, -1)
                    // Comparing YEAR and DAY_OF_YEAR together avoids matching the same day number
                    // in another year, for example day 40 of two different years.
                    return if (c[Calendar.YEAR] == today[Calendar.YEAR] && c[Calendar.DAY_OF_YEAR] == today[Calendar.DAY_OF_YEAR]) {
                        context.getString(R.string.common_today)
                    } else if (c[Calendar.YEAR] == yesterday[Calendar.YEAR] && c[Calendar.DAY_OF_YEAR] == yesterday[Calendar.DAY_OF_YEAR]) {
                        context.getString(R.string.common_yesterday)
                    } else {
                        // Older dates are formatted without a weekday, unlike formatRelativeDate.
                        val newFormat = SimpleDateFormat("MMM dd, yyyy", AppHelper.getLocale(BaseApplication.getInstance()))
                        newFormat.format(df)
                    }
                } catch (exp: Exception) {
                    // Falls through to the empty-string result after the return inside try is
                    // skipped by the exception.
                    exp.printStackTrace()
                    Logger.logException(exp)
                }
                ""
            }
            else -> {
                try {
                    val formatter = SimpleDateFormat("", AppHelper.getLocale(BaseApplication.getInstance()))
                    // Other variants add e_2.l() to the parsed millis before the day comparison,
                    // so the result may land on a different day than in variant 0.
                    val df = Date(formatter.parse(date).time + e_2.l())
                    val c = Calendar.getInstance()
                    c.time = df
                    val today = Calendar.getInstance()
                    val yesterday = Calendar.getInstance()
                    yesterday.add(Calendar.DATE, -1)
                    if (c[Calendar.YEAR] == today[Calendar.YEAR] && c[Calendar.DAY_OF_YEAR] == today[Calendar.DAY_OF_YEAR]) {
                        return context.getString(R.string.common_today)
                    } else if (c[Calendar.YEAR] == yesterday[Calendar.YEAR] && c[Calendar.DAY_OF_YEAR] == yesterday[Calendar.DAY_OF_YEAR]) {
                        return context.getString(R.string.common_yesterday)
                    } else {
                        val newFormat = SimpleDateFormat("MMM dd, yyyy", AppHelper.getLocale(BaseApplication.getInstance()))
                        return newFormat.format(df)
                    }
                } catch (exp: Exception) {
                    exp.printStackTrace()
                    ErrorLogger.logError(exp)
                }
                ""
            }
        }
    }

    /**
     * Builds a parenthesised "edited" note from two timestamps; the day tests use the date
     * argument. If date is today, the note appears only when editedDate is not also today. If date
     * is yesterday, the note always reads edited yesterday. Otherwise it carries date formatted as
     * "MMM dd, yyyy".
     */
    fun formatEditedSuffix(context: Context, editedDate: String, date: String): String? {
        return when (variant) {
            0 -> {
                try {
                    var sb = ""
                    val formatter = SimpleDateFormat("", AppHelper.getLocale(BaseApplication.getInstance()))
                    val df = Date(formatter.parse(date).time)
                    val c = Calendar.getInstance()
                    c.time = df
                    val today = Calendar.getInstance()
                    val yesterday = Calendar.getInstance()
                    yesterday.add(Calendar.DATE, -1)
                    val formatterEdited = SimpleDateFormat("", AppHelper.getLocale(BaseApplication.getInstance()))
                    // editedDate is parsed with the same pattern as date, so a bad or empty
                    // editedDate throws into the catch and the method returns an empty string.
                    val dfEdited = Date(formatterEdited.parse(editedDate).time)
                    val d = Calendar.getInstance()
                    d.time = dfEdited
                    val dtoday = Calendar.getInstance()
                    val dyesterday = Calendar.getInstance()
                    dyesterday.add(Calendar.DATE, -1)
                    // Returns an empty string when both timestamps are today, which suppresses the
                    // note for same-day edits.
                    if (c[Calendar.YEAR] == today[Calendar.YEAR] && c[Calendar.DAY_OF_YEAR] == today[Calendar.DAY_OF_YEAR]) {
                        if (d[Calendar.YEAR] != dtoday[Calendar.YEAR] || d[Calendar.DAY_OF_YEAR] != dtoday[Calendar.DAY_OF_YEAR]) sb = "(" + context.getString(R.string.common_edited) + " " + context.getString(R.string.common_today) + ")"
                    } else if (c[Calendar.YEAR] == yesterday[Calendar.YEAR] && c[Calendar.DAY_OF_YEAR] == yesterday[Calendar.DAY_OF_YEAR]) {
                        // The edited day itself is not checked in this case.
                        sb = "(" + context.getString(R.string.common_edited) + " " + context.getString(R.string.common_yesterday) + ")"
                    } else {
                        val newFormat = SimpleDateFormat("MMM dd, yyyy", AppHelper.getLocale(BaseApplication.getInstance()))
                        // The date shown is from the date argument (df), not from editedDate.
                        sb = "(" + context.getString(R.string.common_edited) + " " + newFormat.format(df) + ")"
                    }
                    return sb
                } catch (exp: Exception) {
                    exp.printStackTrace()
                    Logger.logException(exp)
                }
                ""
            }
            else -> {
                try {
                    var sb = ""
                    val formatter = SimpleDateFormat("", AppHelper.getLocale(BaseApplication.getInstance()))
                    val df = Date(formatter.parse(date).time + e_2.l())
                    val c = Calendar.getInstance()
                    c.time = df
                    val today = Calendar.getInstance()
                    val yesterday = Calendar.getInstance()
                    yesterday.add(Calendar.DATE, -1)
                    val formatterEdited = SimpleDateFormat("", AppHelper.getLocale(BaseApplication.getInstance()))
                    val dfEdited = Date(formatterEdited.parse(editedDate).time)
                    val d = Calendar.getInstance()
                    d.time = dfEdited
                    val dtoday = Calendar.getInstance()
                    val dyesterday = Calendar.getInstance()
                    dyesterday.add(Calendar.DATE, -1)
                    if (c[Calendar.YEAR] == today[Calendar.YEAR] && c[Calendar.DAY_OF_YEAR] == today[Calendar.DAY_OF_YEAR]) {
                        if (d[Calendar.YEAR] != dtoday[Calendar.YEAR] || d[Calendar.DAY_OF_YEAR] != dtoday[Calendar.DAY_OF_YEAR]) sb = "(" + context.getString(R.string.common_edited) + " " + context.getString(R.string.common_today) + ")"
                    } else if (c[Calendar.YEAR] == yesterday[Calendar.YEAR] && c[Calendar.DAY_OF_YEAR] == yesterday[Calendar.DAY_OF_YEAR]) {
                        sb = "(" + context.getString(R.string.common_edited) + " " + context.getString(R.string.common_yesterday) + ")"
                    } else {
                        val newFormat = SimpleDateFormat("MMM dd, yyyy", AppHelper.getLocale(BaseApplication.getInstance()))
                        sb = "(" + context.getString(R.string.common_edited) + " " + newFormat.format(df) + ")"
                    }
                    return sb
                } catch (exp: Exception) {
                    exp.printStackTrace()
                    ErrorLogger.logError(exp)
                }
                ""
            }
        }
    }

    /**
     * Sets up a parser in the given locale and pins it to UTC, so incoming strings are read as UTC
     * instants.
     */
    fun initFormatter(locale: Locale) {
        dateFormatter = SimpleDateFormat("", locale)
        val utc = TimeZone.getTimeZone("UTC")
        dateFormatter.timeZone = utc
    }

    /**
     * Formats a server timestamp as "MMM dd, yyyy", the at string and a time with the app's AM/PM
     * markers, all in the device zone. Null or empty input gives an empty string.
     */
    fun formatFullDateTime(context: Context, date: String?): String {
        return when (variant) {
            0 -> {
                var formattedDate = ""
                if (AppUtils.isNonEmpty(date)) {
                    // DateFormat.parse(String) stops at the end of the pattern, so trailing text
                    // such as fractional seconds after the seconds field is ignored rather than
                    // rejected.
                    val sdfFromServer = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", AppHelper.getLocale(BaseApplication.getInstance()))
                    try {
                        val fromServerDate = Date(sdfFromServer.parse(date).time)
                        val formatterDate = SimpleDateFormat("MMM dd, yyyy", AppHelper.getLocale(BaseApplication.getInstance()))
                        val formatterTime = SimpleDateFormat("", AppHelper.getLocale(BaseApplication.getInstance()))
                        val symbols = DateFormatSymbols(Locale.getDefault())
                        symbols.amPmStrings = arrayOf(context.getString(R.string.am), context.getString(R.string.pm))
                        formatterTime.dateFormatSymbols = symbols
                        val timeOnly1 = formatterTime.format(fromServerDate)
                        formattedDate = formatterDate.format(fromServerDate) + " " + context.getString(R.string.common_at) + " " + timeOnly1
                    } catch (e: ParseException) {
                        // Only ParseException is caught. On failure formattedDate stays empty and
                        // that is returned.
                        e.printStackTrace()
                        Logger.logException(e)
                    }
                }
                formattedDate
            }
            else -> {
                var formattedDate: String = ""
                if (CommonUtils.isNonEmptyString(date)) {
                    val sdfFromServer = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", AppHelper.getLocale(BaseApplication.getInstance()))
                    try {
                        val fromServerDate = Date(sdfFromServer.parse(date).time)
                        val formatterDate = SimpleDateFormat("MMM dd, yyyy", AppHelper.getLocale(BaseApplication.getInstance()))
                        val formatterTime = SimpleDateFormat("", AppHelper.getLocale(BaseApplication.getInstance()))
                        val symbols: DateFormatSymbols = DateFormatSymbols(Locale.getDefault())
                        symbols.amPmStrings = arrayOf(context.getString(R.string.am), context.getString(R.string.pm))
                        formatterTime.dateFormatSymbols = symbols
                        val timeOnly1: String = formatterTime.format(fromServerDate)
                        formattedDate = formatterDate.format(fromServerDate) + " " + context.getString(R.string.common_at) + " " + timeOnly1
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        ErrorLogger.logError(e)
                    }
                }
                formattedDate
            }
        }
    }

    /**
     * Picks the label for a created timestamp, adding an edited note on the home page when the
     * edit falls on a different relative day. An empty date gives today's date as "MMM dd, yyyy".
     * The !! operators cannot throw, because formatRelativeDay and formatEditedSuffix never return
     * null.
     */
    fun formatDisplayDate(context: Context, date: String, editedDate: String, isHomePage: Boolean): String {
        return when (variant) {
            0 -> {
                var displayDate = ""
                try {
                    if (AppUtils.isNonEmpty(date)) {
                        if (isHomePage) {
                            // Both labels are computed before editedDate is checked; an empty
                            // editedDate makes formatRelativeDay return an empty string, which is
                            // caught inside it.
                            val createdLabel = formatRelativeDay(context, date)!!
                            val editedLabel = formatRelativeDay(context, editedDate)!!
                            // The note is added only when the two relative labels differ. For
                            // example, created today and edited yesterday gives Today versus
                            // Yesterday, so the note is appended.
                            if (AppUtils.isNonEmpty(editedDate) && createdLabel != editedLabel) {
                                return formatRelativeDay(context, date)!! + " " + formatEditedSuffix(context, date, editedDate)!!
                            }
                            return formatRelativeDay(context, date)!!
                        }
                        return formatRelativeDay(context, date)!!
                    }
                    // Reached only when date is empty, because every non-empty path returns above.
                    val newFormat = SimpleDateFormat("MMM dd, yyyy", AppHelper.getLocale(BaseApplication.getInstance()))
                    displayDate = newFormat.format(Date())
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.logException(e)
                }
                displayDate
            }
            else -> {
                var displayDate = ""
                try {
                    if (CommonUtils.isNonEmptyString(date)) {
                        if (isHomePage) {
                            // Other variants compare the raw strings, so any difference in the
                            // timestamps adds the note, even on the same day.
                            if (CommonUtils.isNonEmptyString(editedDate) && editedDate != date) {
                                return formatRelativeDay(context, date)!! + " " + formatEditedSuffix(context, date, editedDate)!!
                            }
                            return formatRelativeDay(context, date)!!
                        }
                        return formatRelativeDay(context, date)!!
                    }
                    val newFormat = SimpleDateFormat("MMM dd, yyyy", AppHelper.getLocale(BaseApplication.getInstance()))
                    displayDate = newFormat.format(Date())
                } catch (e: Exception) {
                    e.printStackTrace()
                    ErrorLogger.logError(e)
                }
                displayDate
            }
        }
    }

    /**
     * Same day tests as formatRelativeDay, but older dates include the weekday ("EEE MMM dd,
     * yyyy"). In both variants it uses the parsed time with no added shift.
     */
    fun formatRelativeDate(context: Context, date: String): String? {
        return when (variant) {
            0 -> {
                try {
                    val formatter = SimpleDateFormat("", AppHelper.getLocale(BaseApplication.getInstance()))
                    val df = Date(formatter.parse(date).time)
                    val c = Calendar.getInstance()
                    c.time = df
                    val today = Calendar.getInstance()
                    val yesterday = Calendar.getInstance()
                    yesterday.add(Calendar.DATE, -1)
                    return if (c[Calendar.YEAR] == today[Calendar.YEAR] && c[Calendar.DAY_OF_YEAR] == today[Calendar.DAY_OF_YEAR]) {
                        context.getString(R.string.common_today)
                    } else if (c[Calendar.YEAR] == yesterday[Calendar.YEAR] && c[Calendar.DAY_OF_YEAR] == yesterday[Calendar.DAY_OF_YEAR]) {
                        context.getString(R.string.common_yesterday)
                    } else {
                        // Unlike formatRelativeDay, older dates here include the abbreviated
                        // weekday.
                        val newFormat = SimpleDateFormat("EEE MMM dd, yyyy", AppHelper.getLocale(BaseApplication.getInstance()))
                        newFormat.format(df)
                    }
                } catch (exp: Exception) {
                    exp.printStackTrace()
                    Logger.logException(exp)
                }
                ""
            }
            else -> {
                try {
                    val formatter = SimpleDateFormat("", AppHelper.getLocale(BaseApplication.getInstance()))
                    val df = Date(formatter.parse(date).time)
                    val c = Calendar.getInstance()
                    c.time = df
                    val today = Calendar.getInstance()
                    val yesterday = Calendar.getInstance()
                    yesterday.add(Calendar.DATE, -1)
                    return if (c[Calendar.YEAR] == today[Calendar.YEAR] && c[Calendar.DAY_OF_YEAR] == today[Calendar.DAY_OF_YEAR]) {
                        context.getString(R.string.common_today)
                    } else if (c[Calendar.YEAR] == yesterday[Calendar.YEAR] && c[Calendar.DAY_OF_YEAR] == yesterday[Calendar.DAY_OF_YEAR]) {
                        context.getString(R.string.common_yesterday)
                    } else {
                        val newFormat = SimpleDateFormat("EEE MMM dd, yyyy", AppHelper.getLocale(BaseApplication.getInstance()))
                        newFormat.format(df)
                    }
                } catch (exp: Exception) {
                    exp.printStackTrace()
                    ErrorLogger.logError(exp)
                }
                ""
            }
        }
    }

    /**
     * Produces a phrase made of the lowercased on string, the date, the at string, the time and
     * the user zone initials. A given timestamp is shifted by a stored value in milliseconds; with
     * no timestamp, the current time is used.
     */
    fun formatLowercaseDateTime(context: Context, isoDate: String?): String {
        return when (variant) {
            0 -> {
                var formattedDate: String = ""
                // Locale.ROOT keeps the lowercasing independent of the device locale's casing
                // rules.
                var lowercaseDate: String = context.getString(R.string.common_on).lowercase(Locale.ROOT)
                if (AppUtils.isNonEmpty(isoDate)) {
                    val sdfFromServer = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", AppHelper.getLocale(BaseApplication.getInstance()))
                    try {
                        // The stored user time-zone value is added as milliseconds to the parsed
                        // instant, and the formatters below then render it in the device zone.
                        val fromServerDate = Date(sdfFromServer.parse(isoDate).time + AppPreferences.getCurrentUserTimeZone().toLong())
                        val formatterDate = SimpleDateFormat("MMM dd, yyyy", AppHelper.getLocale(BaseApplication.getInstance()))
                        val dateOnly1: String = formatterDate.format(fromServerDate)
                        val formatterTime = SimpleDateFormat("", AppHelper.getLocale(BaseApplication.getInstance()))
                        val symbols: DateFormatSymbols = DateFormatSymbols(Locale.getDefault())
                        symbols.setAmPmStrings(arrayOf<String>(context.getString(R.string.am), context.getString(R.string.pm)))
                        formatterTime.setDateFormatSymbols(symbols)
                        val timeOnly1: String = formatterTime.format(fromServerDate)
                        // The zone suffix comes from abbreviateTimeZone, so it is empty when the
                        // stored user zone name is empty.
                        formattedDate = lowercaseDate + " " + dateOnly1 + " " + context.getString(R.string.common_at) + " " + timeOnly1 + " " + abbreviateTimeZone((AppPreferences.getUserTimezoneName()))
                    } catch (e: ParseException) {
                        // A parse failure leaves formattedDate empty, so the method returns an
                        // empty string rather than a partial phrase.
                        e.printStackTrace()
                        Logger.logException(e)
                    }
                } else {
                    // Without a timestamp, both formatters use UTC. The date part comes from the
                    // current instant, while the time part adds the stored shift, so the shift
                    // decides the time that is shown.
                    val sdfFromServer = SimpleDateFormat("MMM dd, yyyy", AppHelper.getLocale(BaseApplication.getInstance()))
                    sdfFromServer.timeZone = TimeZone.getTimeZone("UTC")
                    val dateOnly1 = sdfFromServer.format(Date(System.currentTimeMillis()))
                    val formatterTime = SimpleDateFormat("", AppHelper.getLocale(BaseApplication.getInstance()))
                    formatterTime.timeZone = TimeZone.getTimeZone("UTC")
                    val symbols: DateFormatSymbols = DateFormatSymbols(Locale.getDefault())
                    symbols.setAmPmStrings(arrayOf<String>(context.getString(R.string.am), context.getString(R.string.pm)))
                    formatterTime.setDateFormatSymbols(symbols)
                    val timeOnly1: String = formatterTime.format(Date(System.currentTimeMillis() + AppPreferences.getCurrentUserTimeZone().toLong()))
                    formattedDate = lowercaseDate + " " + dateOnly1 + " " + context.getString(R.string.common_at) + " " + timeOnly1 + " " + abbreviateTimeZone((AppPreferences.getUserTimezoneName()))
                }
                formattedDate
            }
            else -> {
                var formattedDate: String = ""
                var lowercaseDate: String = context.getString(R.string.common_on).lowercase(Locale.ROOT)
                if (CommonUtils.isNonEmptyString(isoDate)) {
                    val sdfFromServer = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", AppHelper.getLocale(BaseApplication.getInstance()))
                    try {
                        val fromServerDate = Date(sdfFromServer.parse(isoDate).time + e_2.l())
                        val formatterDate = SimpleDateFormat("MMM dd, yyyy", AppHelper.getLocale(BaseApplication.getInstance()))
                        val dateOnly1: String = formatterDate.format(fromServerDate)
                        val formatterTime = SimpleDateFormat("", AppHelper.getLocale(BaseApplication.getInstance()))
                        val symbols: DateFormatSymbols = DateFormatSymbols(Locale.getDefault())
                        symbols.setAmPmStrings(arrayOf<String>(context.getString(R.string.am), context.getString(R.string.pm)))
                        formatterTime.setDateFormatSymbols(symbols)
                        val timeOnly1: String = formatterTime.format(fromServerDate)
                        formattedDate = lowercaseDate + " " + dateOnly1 + " " + context.getString(R.string.common_at) + " " + timeOnly1 + " " + abbreviateTimeZone((e_2.S()))
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        ErrorLogger.logError(e)
                    }
                } else {
                    val sdfFromServer = SimpleDateFormat("MMM dd, yyyy", AppHelper.getLocale(BaseApplication.getInstance()))
                    sdfFromServer.timeZone = TimeZone.getTimeZone("UTC")
                    val dateOnly1 = sdfFromServer.format(Date(System.currentTimeMillis()))
                    val formatterTime = SimpleDateFormat("", AppHelper.getLocale(BaseApplication.getInstance()))
                    formatterTime.timeZone = TimeZone.getTimeZone("UTC")
                    val symbols: DateFormatSymbols = DateFormatSymbols(Locale.getDefault())
                    symbols.setAmPmStrings(arrayOf<String>(context.getString(R.string.am), context.getString(R.string.pm)))
                    formatterTime.setDateFormatSymbols(symbols)
                    val timeOnly1: String = formatterTime.format(Date(System.currentTimeMillis() + e_2.l()))
                    formattedDate = lowercaseDate + " " + dateOnly1 + " " + context.getString(R.string.common_at) + " " + timeOnly1 + " " + abbreviateTimeZone((e_2.S()))
                }
                formattedDate
            }
        }
    }

    /**
     * Renders the string through formatWithTimeZone, parses the result back with "yyyy-MM-dd" and
     * checks the resulting instant against today. A ParseException from that second parse is not
     * caught here, so it reaches the build method.
     */
    fun isToday(date: String): Boolean {
        return when (variant) {
            0 -> {
                // Replaces the shared parser before the check, so any later parse through
                // dateFormatter, such as formatTimeAt, uses this zone-less parser.
                dateFormatter = SimpleDateFormat("", locale)
                val sdf = SimpleDateFormat("yyyy-MM-dd", locale)
                // For variant 0 the field itself is passed as the output formatter, so the zone
                // that formatWithTimeZone sets on it also affects its own parse in the user-zone
                // path.
                val startDatetime1 = sdf.parse(formatWithTimeZone(date, dateFormatter))
                // Overwrites formattedStart as a side effect; the build methods assign their own
                // value after calling this.
                formattedStart = startDatetime1.toString()
                val time = startDatetime1.time
                isSameDay(time)
            }
            else -> {
                dateFormatter = SimpleDateFormat("", locale)
                val sdf = SimpleDateFormat("yyyy-MM-dd", locale)
                val formatterIn = dateFormatter
                val dateFormatted = formatWithTimeZone(date, formatterIn)
                // Reading the intermediate day as UTC midnight lets DateUtils.isToday and
                // isSameDay test a fixed instant for that day.
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val startDatetime1 = sdf.parse(dateFormatted)
                formattedStart = startDatetime1.toString()
                val time = startDatetime1.time
                // Either check is enough: DateUtils.isToday compares in the device zone, and
                // isSameDay compares with the current date from its own calendar.
                DateUtils.isToday(time) || isSameDay(time)
            }
        }
    }

    /**
     * Despite its name, this returns true when the date is the day after today, because one day is
     * subtracted and the result is compared with today. The build methods rely on this by showing
     * the Tomorrow string when it is true.
     */
    fun isYesterday(date: String): Boolean {
        return when (variant) {
            0 -> {
                dateFormatter = SimpleDateFormat("", locale)
                val sdf = SimpleDateFormat("yyyy-MM-dd", locale)
                val formatterIn1 = dateFormatter
                val startDatetime1 = sdf.parse(formatWithTimeZone(date, formatterIn1))
                formattedStart = startDatetime1.toString()
                // 86,400,000 ms is 24 hours. If the parsed day is the day after today, subtracting
                // it lands on today and isSameDay returns true; for today's date it lands on
                // yesterday and returns false.
                val millis = startDatetime1.time - 86400000L
                isSameDay(millis)
            }
            else -> {
                dateFormatter = SimpleDateFormat("", locale)
                val sdf = SimpleDateFormat("yyyy-MM-dd", locale)
                val formatterIn1 = dateFormatter
                val startDatetime1 = sdf.parse(formatWithTimeZone(date, formatterIn1))
                formattedStart = startDatetime1.toString()
                val yesterdayMillis = startDatetime1.time - 86400000L // One day in milliseconds
                DateUtils.isToday(yesterdayMillis) || isSameDay(yesterdayMillis)
            }
        }
    }

    /**
     * Splits a count of seconds into whole hours, remaining minutes and remaining seconds; both
     * variants compute the same thing.
     */
    fun splitDuration(seconds: Int): Array<Int> {
        return when (variant) {
            0 -> {
                // For 3725 seconds: 3725 / 3600 = 1 hour, 125 / 60 = 2 minutes, 125 % 60 = 5
                // seconds, giving [1, 2, 5]. Negative input keeps its sign in each part, which is
                // why formatTimeZoneOffset negates before calling.
                val hours = seconds / 3600
                val minutes = seconds % 3600 / 60
                val remainingSeconds = seconds % 3600 % 60
                arrayOf(hours, minutes, remainingSeconds)
            }
            else -> {
                val hours = seconds / 3600
                val minutes = seconds % 3600 / 60
                val remainingSeconds = seconds % 3600 % 60
                arrayOf(hours, minutes, remainingSeconds)
            }
        }
    }

    companion object {
        /**
         * Wraps a zone name as-is in parentheses with a leading space, for example " (UTC)". It is
         * used where the full name is shown instead of abbreviateTimeZone's initials.
         */
        @JvmStatic
        fun wrapTimeZone(timeZone: String): String {
            return " ($timeZone)"
        }

        @JvmStatic
        fun formatAmPmDate(date: Date, format: String, context: Context): String {
            // Formats date with the caller's pattern in the app locale, using the app's AM/PM
            // strings. The zone is taken from e_2.S().
            val simpleDateFormat = SimpleDateFormat(format, AppHelper.getLocale(BaseApplication.getInstance()))
            simpleDateFormat.timeZone = TimeZone.getTimeZone(e_2.S())
            val dateFormatSymbols = DateFormatSymbols(Locale.getDefault())
            dateFormatSymbols.amPmStrings = arrayOf(context.getString(R.string.am), context.getString(R.string.pm))
            simpleDateFormat.dateFormatSymbols = dateFormatSymbols
            return simpleDateFormat.format(date)
        }

        /**
         * Builds a phrase from the on string, a date, the at string, a time and a parenthesised
         * zone name. A given timestamp is shifted by e_2.l() milliseconds before both parts are
         * formatted.
         */
        @JvmStatic
        fun formatOnAtDateTime(context: Context, isoDate: String?): String {
            var formattedDate = ""

            val sdfFromServer = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", AppHelper.getLocale(BaseApplication.getInstance()))
            if (CommonUtils.isNonEmptyString(isoDate)) {
                try {
                    // This parse runs in the device zone, because the UTC zone is set on
                    // sdfFromServer only in the branch without a timestamp.
                    val fromServerDate = sdfFromServer.parse(isoDate)
                    val formatterDate = SimpleDateFormat("MMM dd, yyyy", AppHelper.getLocale(BaseApplication.getInstance()))
                    val dateOnly1 = formatterDate.format(Date(fromServerDate.time + e_2.l()))
                    val formatterTime = SimpleDateFormat("", AppHelper.getLocale(BaseApplication.getInstance()))
                    val symbols = DateFormatSymbols(Locale.getDefault())
                    symbols.amPmStrings = arrayOf(context.getString(R.string.am), context.getString(R.string.pm))
                    formatterTime.dateFormatSymbols = symbols
                    val timeOnly1 = formatterTime.format(Date(fromServerDate.time + e_2.l()))
                    formattedDate = context.getString(R.string.common_on) + " " + dateOnly1 + " " + context.getString(R.string.common_at) + " " + timeOnly1 + " " + wrapTimeZone(e_2.S())
                } catch (e: ParseException) {
                    e.printStackTrace()
                    ErrorLogger.logError(e)
                }
            } else {
                // Without a timestamp, the current time is formatted in UTC and parsed back
                // through the same UTC formatter. This drops milliseconds and yields the instant
                // that formatAmPmDate then renders.
                sdfFromServer.timeZone = TimeZone.getTimeZone("UTC")
                val nowDate = sdfFromServer.parse(sdfFromServer.format(Date()))
                val dateOnly = formatAmPmDate(nowDate, "MMM dd, yyyy", context)
                val timeOnly = formatAmPmDate(nowDate, "", context)
                formattedDate = context.getString(R.string.common_on) + " " + dateOnly + " " + context.getString(R.string.common_at) + " " + timeOnly + " " + wrapTimeZone(e_2.S())
            }
            return formattedDate
        }

        /**
         * Same phrase as formatLowercaseDateTime's variant 0, but the on string keeps its case.
         * The zone initials come from the passed formatter's abbreviateTimeZone, so that
         * instance's variant decides which stored name is checked.
         */
        @JvmStatic
        fun formatDateTimeAt(formatter: EventDateFormatter, isoDate: String?, context: Context): String {
            val onText = context.getString(R.string.common_on)
            // Null or empty input takes the current-time branch below, while a parse failure
            // returns an empty string after logging.
            return if (AppUtils.isNonEmpty(isoDate)) {
                val sdfFromServer = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", AppHelper.getLocale(BaseApplication.getInstance()))
                try {
                    val fromServerDate = sdfFromServer.parse(isoDate)
                    val dfStart = Date(fromServerDate.time + AppPreferences.getCurrentUserTimeZone().toLong())
                    val formatterDate = SimpleDateFormat("MMM dd, yyyy", AppHelper.getLocale(BaseApplication.getInstance()))
                    val dateOnly = formatterDate.format(dfStart)
                    val formatterTime = SimpleDateFormat("", AppHelper.getLocale(BaseApplication.getInstance()))
                    val symbols = DateFormatSymbols(Locale.getDefault())
                    symbols.amPmStrings = arrayOf(context.getString(R.string.am), context.getString(R.string.pm))
                    formatterTime.dateFormatSymbols = symbols
                    val timeOnly1 = formatterTime.format(dfStart)
                    val time = context.getString(R.string.common_at)
                    val timeZoneName = AppPreferences.getUserTimezoneName()
                    onText + " " + dateOnly + " " + time + " " + timeOnly1 + " " + formatter.abbreviateTimeZone(timeZoneName)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    Logger.logException(e)
                    ""
                }
            } else {
                // With no timestamp the date is the current UTC date, while the time adds the
                // stored user time-zone value in milliseconds before being formatted in UTC.
                val formatterDate = SimpleDateFormat("MMM dd, yyyy", AppHelper.getLocale(BaseApplication.getInstance()))
                formatterDate.timeZone = TimeZone.getTimeZone("UTC")
                val nowDate = formatterDate.format(Date())
                val formatterTime = SimpleDateFormat("", AppHelper.getLocale(BaseApplication.getInstance()))
                formatterTime.timeZone = TimeZone.getTimeZone("UTC")
                val symbols = DateFormatSymbols(Locale.getDefault())
                symbols.amPmStrings = arrayOf(context.getString(R.string.am), context.getString(R.string.pm))
                formatterTime.dateFormatSymbols = symbols
                val timeOnly = formatterTime.format(Date(System.currentTimeMillis() + AppPreferences.getCurrentUserTimeZone().toLong()))
                val time = context.getString(R.string.common_at)
                val timeZoneName = AppPreferences.getUserTimezoneName()
                onText + " " + nowDate + " " + time + " " + timeOnly + " " + formatter.abbreviateTimeZone(timeZoneName)
            }
        }
    }
}
