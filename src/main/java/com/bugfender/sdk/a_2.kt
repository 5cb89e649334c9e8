package com.bugfender.sdk

/** Turns a stored log line or issue into its text form ([b]) and back ([a_6]). */
interface a_2 {
    fun a_6(data: Any?): Any?

    fun b(log: Any?): Any?
}
