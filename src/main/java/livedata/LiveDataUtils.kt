package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap

/** Live-data chaining: each value of a source starts a load whose result is followed. */
object LiveDataUtils {
    @JvmStatic
    fun <X, Y> switchMap(source: LiveData<X>, load: (X) -> LiveData<Y>?): LiveData<Y> = source.switchMap(load)
}
