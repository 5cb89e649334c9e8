package events

/** An event's dates as shown in lists and cards, with the time-zone note. */
data class EventDateModel(
    val aheadBehindString: String,
    val startDate: String,
    val endDate: String,
    val monthDate: String,
    val startDateConvertedRaw: String,
    val endDateConvertedRaw: String
) {
    /** The event time zone's offset in seconds, when the caller knows it. */
    var timeZoneSeconds: Int = 0
}
