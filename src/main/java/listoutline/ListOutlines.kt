package listoutline

/** List helpers. */
object ListOutlines {
    /** The element [index] places from the end, counted negative (-1 is the last), or null if there is none. */
    @JvmStatic
    fun <T> itemFromEnd(list: List<T>, index: Int): T? = list.getOrNull(list.size + index)
}
