/*
 * Adapts a plain function to a LiveData Observer: each onChanged value, null included, goes
 * unchanged to callback1, and whatever it returns is discarded. Every branch of the when, the else
 * included, makes the same call, so the id never changes what happens here.
 */
package attachment.callbacks

import androidx.lifecycle.Observer

// Forwards every change to the wrapped function; id tells the registering screens apart.
class ChangeObserverCallback(private val id: Int, private val callback1: (Any?) -> Any?):
    Observer<Any?> {
    override fun onChanged(t: Any?) {

        when(id){
            0 -> callback1(t)
            1 -> callback1(t)
            2 -> callback1(t)
            3 -> callback1(t)
            4 -> callback1(t)
            5 -> callback1(t)
            6 -> callback1(t)
            7 -> callback1(t)
            8 -> callback1(t)
            9 -> callback1(t)
            10 -> callback1(t)
            11 -> callback1(t)
            12 -> callback1(t)
            13 -> callback1(t)
            14 -> callback1(t)
            15 -> callback1(t)
            16 -> callback1(t)
            17 -> callback1(t)
            18 -> callback1(t)
            19 -> callback1(t)
            20 -> callback1(t)
            21 -> callback1(t)
            22 -> callback1(t)
            23 -> callback1(t)
            24 -> callback1(t)
            25 -> callback1(t)
            26 -> callback1(t)
            27 -> callback1(t)
            28 -> callback1(t)
            else -> callback1(t)
        }

    }

}
