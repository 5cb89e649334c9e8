package session

import androidx.lifecycle.Observer

/**
 * Hands each value of the observed LiveData to [callback]. [kind] tells the observers of one
 * screen apart (3: a profile's published contents, their event dates).
 */
class SessionObserver(private val kind: Int, private val callback: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value != null) callback(value)
    }
}
