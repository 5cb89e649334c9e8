/*
 * Holds one event's date strings and its two list positions, and is Serializable so it can be
 * passed whole. The short constructor fills both positions with 0 and monthName with an empty
 * string. Equality, hashing and the text form all use all nine properties, so the positions count
 * as much as the dates.
 */
package app.calendar.model

import java.io.Serializable

class EventDetailDateModel(
    val aheadBehindString: String,
    @JvmField
    var adapterPosition: Int = 0,
    @JvmField
    var position: Int = 0,
    val startDate: String,
    val endDate: String,
    val monthDate: String,
    val monthName: String = "",
    val startDateConvertedRaw: String,
    val endDateConvertedRaw: String
) : Serializable {

    /** Java callers read the positions through getters too. */
    fun getAdapterPosition(): Int = adapterPosition

    fun getPosition(): Int = position

    /** An event's dates before its place in a list is known (both positions 0). */
    constructor(
        aheadBehindString: String,
        startDate: String,
        endDate: String,
        monthDate: String,
        startDateConvertedRaw: String,
        endDateConvertedRaw: String
    ) : this(aheadBehindString, 0, 0, startDate, endDate, monthDate, "", startDateConvertedRaw, endDateConvertedRaw)

    /**
     * Two models with identical dates but different adapterPosition or position are unequal,
     * because the mutable positions are compared like every other property.
     */
    override fun equals(Hash4Data: Any?): Boolean {
        if (this === Hash4Data) return true
        if (Hash4Data !is EventDetailDateModel) return false

        if (this.aheadBehindString != Hash4Data.aheadBehindString) return false
        if (this.adapterPosition != Hash4Data.adapterPosition) return false
        if (this.position != Hash4Data.position) return false
        if (this.startDate != Hash4Data.startDate) return false
        if (this.endDate != Hash4Data.endDate) return false
        if (this.monthDate != Hash4Data.monthDate) return false
        if (this.monthName != Hash4Data.monthName) return false
        if (this.startDateConvertedRaw != Hash4Data.startDateConvertedRaw) return false
        if (this.endDateConvertedRaw != Hash4Data.endDateConvertedRaw) return false
        return true
    }

    /**
     * Folds the nine values in declaration order with multiplier 31, adding the Int positions
     * directly. Changing a position after the model is stored in a HashSet or used as a map key
     * changes its hash, so the entry can no longer be found.
     */
    override fun hashCode(): Int {
        var result = aheadBehindString.hashCode()
        result = (31 * result) + adapterPosition
        result = (31 * result) + position
        result = (31 * result) + startDate.hashCode()
        result = (31 * result) + endDate.hashCode()
        result = (31 * result) + monthDate.hashCode()
        result = (31 * result) + monthName.hashCode()
        result = (31 * result) + startDateConvertedRaw.hashCode()
        result = (31 * result) + endDateConvertedRaw.hashCode()
        return result
    }

    /**
     * Lists all nine properties in declaration order; adapterPosition appears under the label
     * adapterInAdapterPosition.
     */
    override fun toString(): String {
        return "EventDetailDateModel(" +
            "aheadBehindString=$aheadBehindString, " +
            "adapterInAdapterPosition=$adapterPosition, " +
            "position=$position, " +
            "startDate=$startDate, " +
            "endDate=$endDate, " +
            "monthDate=$monthDate, " +
            "monthName=$monthName, " +
            "startDateConvertedRaw=$startDateConvertedRaw, " +
            "endDateConvertedRaw=$endDateConvertedRaw" +
            ")"
    }
}
