package callbacks

/** Success handler of a request whose answer the screen does not use. */
object EmptyCallback : (Any?) -> Unit {
    /** The object itself, for callers that name it INSTANCE. */
    val INSTANCE: EmptyCallback get() = this

    override fun invoke(value: Any?) {
    }
}
