/*
 * Wraps a Kotlin function as an androidx.lifecycle Observer, so a LiveData value change is handed
 * to a lambda, with the index kept alongside the callback.
 */
package app.dralelor

import androidx.lifecycle.Observer

class FunctionObserver(val index: Int, val callback: (o: Any?) -> Unit) : Observer<Any?> {
    // The index tells which fragment registered the observer; every case forwards the value.
    override fun onChanged(o: Any?) {
        // Indexes above 28 or below 0 land in the else branch and are forwarded unchanged too.
        when (index) {
            0,1,2,3,4 -> callback.invoke(o)
            5,6,7->callback.invoke(o)
            8,9 -> callback.invoke(o)
            10, 11 -> callback.invoke(o)
            12, 13 -> callback.invoke(o)
            14 -> callback.invoke(o)
            15, 16 -> callback.invoke(o)
            17, 18 -> callback.invoke(o)
            19 -> callback.invoke(o)
            20, 21 -> callback.invoke(o)
            22, 23 -> callback.invoke(o)
            24, 25, 26 -> callback.invoke(o)
            27,28 -> callback.invoke(o)
            else -> callback.invoke(o)
        }
    }
}
