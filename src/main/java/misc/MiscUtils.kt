package misc

import android.graphics.drawable.GradientDrawable
import java.util.WeakHashMap

/** Drawables, texts and request maps of the share screens. */
object MiscUtils {
    /** An empty drawable of the given [shape] (GradientDrawable.RECTANGLE, OVAL, ...). */
    @JvmStatic
    fun createGradientDrawable(shape: Int): GradientDrawable = GradientDrawable().apply { this.shape = shape }

    /** [prefix] + [text] + [suffix], as when quoting a text. */
    @JvmStatic
    fun concatWithChar(prefix: String, text: String?, suffix: Char): String = prefix + text.orEmpty() + suffix

    @JvmStatic
    fun createWeakMapOfPairs(key1: String, value1: Any?, key2: String, value2: Any?): WeakHashMap<String, Any?> {
        val map = WeakHashMap<String, Any?>()
        map[key1] = value1
        map[key2] = value2
        return map
    }
}
