package app.binding

import java.util.WeakHashMap

/** Request bodies as weak maps of key and value pairs. */
object MapUtils {
    @JvmStatic
    fun weakMapOf(vararg pairs: Any?): WeakHashMap<String, Any?> {
        val map = WeakHashMap<String, Any?>()
        var i = 0
        while (i + 1 < pairs.size) {
            map[pairs[i] as String] = pairs[i + 1]
            i += 2
        }
        return map
    }
}
