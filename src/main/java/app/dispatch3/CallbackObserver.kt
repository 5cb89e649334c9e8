/*
 * Wraps a Kotlin function as an androidx lifecycle Observer, so a value source can push each
 * change straight into that function. The observer keeps no state beyond its two constructor
 * values, and the event type stays fixed for the object's lifetime.
 */
package app.dispatch3

import androidx.lifecycle.Observer

/**
 * Forwards every observed value to the callback; the event type only tells the call sites apart.
 */
class CallbackObserver(private val eventType: Int, private val callback: (Any?) -> Unit) : Observer<Any?> {
    /**
     * Runs on every change the observed source reports. The value is nullable, so null is passed
     * to the callback unchanged.
     */
    override fun onChanged(value: Any?) {
        // Each branch from 0 through 28 makes the same call, and so does the else branch. Any
        // eventType, including negative or larger numbers, therefore gives one callback call per
        // change; for example, eventType 99 falls into else and still forwards the value.
        when (eventType) {
            0 -> {
                callback(value)
            }

            1 -> {
                callback(value)
            }

            2 -> {
                callback(value)
            }

            3 -> {
                callback(value)
            }

            4 -> {
                callback(value)
            }

            5 -> {
                callback(value)
            }

            6 -> {
                callback(value)
            }

            7 -> {
                callback(value)
            }

            8 -> {
                callback(value)
            }

            9 -> {
                callback(value)
            }

            10 -> {
                callback(value)
            }

            11 -> {
                callback(value)
            }

            12 -> {
                callback(value)
            }

            13 -> {
                callback(value)
            }

            14 -> {
                callback(value)
            }

            15 -> {
                callback(value)
            }

            16 -> {
                callback(value)
            }

            17 -> {
                callback(value)
            }

            18 -> {
                callback(value)
            }

            19 -> {
                callback(value)
            }

            20 -> {
                callback(value)
            }

            21 -> {
                callback(value)
            }

            22 -> {
                callback(value)
            }

            23 -> {
                callback(value)
            }

            24 -> {
                callback(value)
            }

            25 -> {
                callback(value)
            }

            26 -> {
                callback(value)
            }

            27 -> {
                callback(value)
            }

            28 -> {
                callback(value)
            }

            else -> {
                callback(value)
            }
        }
    }
}
