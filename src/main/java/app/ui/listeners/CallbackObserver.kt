/*
 * Adapts a one-argument Kotlin function to an androidx Observer, passing every emitted value to
 * callback unchanged. The kind value chooses a branch of the when. However, every branch, else
 * included, makes the same call, so any kind behaves identically.
 */
package app.ui.listeners

import androidx.lifecycle.Observer

class CallbackObserver(private val kind: Int, private val callback: Function1<Any?, Unit>) : Observer<Any?> {
    /**
     * t may be null. It is forwarded without a check, so the callback must accept null.
     */
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> callback(t)
            1 -> callback(t)
            2 -> callback(t)
            3 -> callback(t)
            4 -> callback(t)
            5 -> callback(t)
            6 -> callback(t)
            7 -> callback(t)
            8 -> callback(t)
            9 -> callback(t)
            10 -> callback(t)
            11 -> callback(t)
            12 -> callback(t)
            13 -> callback(t)
            14 -> callback(t)
            15 -> callback(t)
            16 -> callback(t)
            17 -> callback(t)
            18 -> callback(t)
            19 -> callback(t)
            20 -> callback(t)
            21 -> callback(t)
            22 -> callback(t)
            23 -> callback(t)
            24 -> callback(t)
            25 -> callback(t)
            26 -> callback(t)
            27 -> callback(t)
            28 -> callback(t)
            else -> callback(t)
        }
    }
}
