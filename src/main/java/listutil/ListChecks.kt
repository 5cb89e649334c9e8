/*
 * Null-tolerant emptiness check for collections, callable statically from Java.
 */
package listutil

/** List checks. */
object ListChecks {
    @JvmStatic
    fun hasItems(list: Collection<*>?): Boolean = !list.isNullOrEmpty()
}
