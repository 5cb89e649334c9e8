package livedata

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData whose posted values all reach the observers, in order: plain postValue keeps
 * only the latest value when several are posted before the main thread runs.
 */
open class QueuedMutableLiveData<T> : MutableLiveData<T>() {
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun postValue(value: T) {
        mainHandler.post { setValue(value) }
    }
}
