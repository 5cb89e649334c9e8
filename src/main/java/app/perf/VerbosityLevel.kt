package app.perf

import com.google.protobuf.Internal

/** How much a perf session records, by its wire number. */
enum class VerbosityLevel(private val value: Int) : Internal.EnumLite {
    SESSION_VERBOSITY_NONE(0),
    GAUGES_AND_SYSTEM_EVENTS(1);

    override fun getNumber(): Int = value
}
