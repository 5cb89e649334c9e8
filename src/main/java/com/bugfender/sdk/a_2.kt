package com.bugfender.sdk

/** A two-way converter: b turns a stored value into its model, a_6 the model back. */
interface a_2 {
    fun a_6(value: Any?): Any?

    fun b(from: Any?): Any?
}
