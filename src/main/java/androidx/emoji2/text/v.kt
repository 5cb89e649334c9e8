package androidx.emoji2.text

/**
 * A pair of longs. Kind 1: a zip's central directory (a = offset, b = size). Kind 4: config
 * settings being built (a = minimum fetch interval in seconds).
 */
class v(@JvmField val kind: Int) {
    @JvmField
    var a: Long = 0

    @JvmField
    var b: Long = 0

    /** Sets a; returns this builder. */
    fun a(value: Long): v {
        a = value
        return this
    }
}
