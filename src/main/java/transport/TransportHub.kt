package transport

/** The transport that performance traces are handed to when they stop. */
class TransportHub private constructor() {
    companion object {
        @JvmField
        val instance = TransportHub()
    }
}
