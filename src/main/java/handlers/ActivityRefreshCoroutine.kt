package handlers

/**
 * The observer that a type-2 page list hands its search responses to; the list itself shows what
 * it loads through its own rows, so a response needs nothing more here.
 */
class ActivityRefreshCoroutine private constructor() : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null

    companion object {
        @JvmField
        val INSTANCE = ActivityRefreshCoroutine()
    }
}
