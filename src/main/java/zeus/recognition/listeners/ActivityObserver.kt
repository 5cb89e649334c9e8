package zeus.recognition.listeners

import androidx.lifecycle.Observer

/**
 * Hands each value of the observed LiveData to [callback]. [kind] tells the observers of the
 * give-recognition activity apart; they all forward the same way.
 */
class ActivityObserver(
    private val kind: Int,
    private val callback: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
