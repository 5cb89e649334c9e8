package callbacks

/** Success handler of a request whose answer the screen does not use. */
object NoOpCallback : (Any?) -> Unit {
    /** The object itself, for callers that name it INSTANCE. */
    val INSTANCE: NoOpCallback get() = this

    override fun invoke(value: Any?) {
    }
}
