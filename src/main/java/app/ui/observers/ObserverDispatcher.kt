package app.ui.observers

import androidx.lifecycle.Observer

/**
 * Observer that passes each emitted value, null included, to callback unchanged.
 */
class ObserverDispatcher(
    private val caseIndex: Int,
    private val callback: (Any?) -> Unit,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // caseIndex names the observing screen; only its class was touched here before the value
        // is forwarded, so nothing else depends on it.
        callback(value)
    }
}
