package app.perf

import com.google.protobuf.Internal

/** Which process state a perf trace was recorded in, by its wire number. */
enum class LiteEnumLookup(private val value: Int) : Internal.EnumLite {
    APPLICATION_PROCESS_STATE_UNKNOWN(0),
    FOREGROUND(1),
    BACKGROUND(2),
    FOREGROUND_BACKGROUND(3);

    override fun getNumber(): Int = value

    companion object {
        /** Null for a number with no constant. */
        @JvmStatic
        fun forNumber(number: Int): LiteEnumLookup? = entries.firstOrNull { it.value == number }
    }
}
