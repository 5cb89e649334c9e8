package kotlinx.coroutines.internal

/** A named marker value, compared by identity. */
class x(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
