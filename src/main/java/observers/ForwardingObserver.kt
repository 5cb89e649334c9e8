package observers

import androidx.lifecycle.Observer

/**
 * Hands each value of the observed LiveData to [callback]. [kind] tells the observers of one
 * screen apart; they all forward the same way.
 */
class ForwardingObserver(
    private val kind: Int,
    private val callback: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
