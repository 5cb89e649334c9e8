package com.bugfender.sdk

/** A check of whether the device has a connected network. */
interface a2_2 {
    fun a(): Boolean
}
