package livedata

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap

/** Live-data chaining: each value of a source starts a load whose result is followed. */
object LiveDataUtils {
    @JvmStatic
    fun <X, Y> switchMap(source: LiveData<X>, load: (X) -> LiveData<Y>?): LiveData<Y> = source.switchMap(load)

    /**
     * The same with a loader object (such as TaskDispatcher) whose apply returns the LiveData; the
     * result's type is unknown here, so it takes an observer of any type.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <X> switchMap(source: LiveData<X>, load: Function<Any, Any>): LiveData<Nothing?> =
        source.switchMap { load.apply(it as Any) as LiveData<Nothing?>? }
}
