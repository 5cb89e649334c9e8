package app.recognition.peeraward

import androidx.lifecycle.Observer

/**
 * Hands each value of an award detail screen's LiveData to [callback]. [kind] tells the
 * screen's observers apart; they all forward the same way.
 */
class PeerAwardObserver(
    private val kind: Int,
    private val callback: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
