/*
 * Holds one entry of date strings, a label and two positions; the public constructor sets both
 * positions to 0 and monthName to empty, leaving the other fields to the caller.
 */
package eventdetail

/**
 * Only position is var; since equals and hashCode use all nine fields, changing it changes both.
 */
data class EventDetailDateModel private constructor(
    val aheadBehindString: String,
    val adapterInAdapterPosition: Int,
    var position: Int,
    val startDate: String,
    val endDate: String,
    val monthDate: String,
    val monthName: String,
    val startDateConvertedRaw: String,
    val endDateConvertedRaw: String
) {
    constructor(
        aheadBehindString: String,
        startDate: String,
        endDate: String,
        monthDate: String,
        startDateConvertedRaw: String,
        endDateConvertedRaw: String
    ) : this(
        aheadBehindString,
        0,
        0,
        startDate,
        endDate,
        monthDate,
        "",
        startDateConvertedRaw,
        endDateConvertedRaw
    )
}
