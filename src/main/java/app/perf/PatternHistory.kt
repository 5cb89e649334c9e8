package app.perf

import com.google.protobuf.Internal

/** Whether a perf URL pattern was always single or became multi, by its wire number. */
enum class PatternHistory(private val value: Int) : Internal.EnumLite {
    HISTORY_UNSPECIFIED(0),
    ORIGINALLY_SINGLE_PATTERN(1),
    FUTURE_MULTI_PATTERN(2);

    override fun getNumber(): Int = value
}
