package u

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap

/** Drawable lookup, list size and live-data chaining shared by the screens. */
object ListUtils {
    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    @JvmStatic
    fun sizeOrZero(list: Collection<*>?): Int = list?.size ?: 0

    /** Each value of [source] starts a load ([load]); the result follows the latest load. */
    @JvmStatic
    fun <X, Y> switchMap(source: LiveData<X>, load: (X) -> LiveData<Y>?): LiveData<Y> = source.switchMap(load)

    /** The same with a loader object (such as CallbackAdapter) whose apply returns the LiveData. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <X> switchMap(source: LiveData<X>, load: androidx.arch.core.util.Function<Any?, Any?>): LiveData<Any?> =
        source.switchMap { load.apply(it) as LiveData<Any?>? }
}
