package com.google.gson.internal

import app.config2.AppPreferences

/** Short reads of the signed-in user's settings. */
object e_2 {
    /** The brand colour. */
    @JvmStatic
    fun g(): Int = AppPreferences.getBrandColor()

    /** The user's time zone, as its ISO id. */
    @JvmStatic
    fun R(): String = AppPreferences.getUserTimezoneIso() ?: ""

    /** The user's time zone, by name. */
    @JvmStatic
    fun S(): String = AppPreferences.getUserTimezoneName() ?: ""

    /** The user's time-zone offset in milliseconds. */
    @JvmStatic
    fun l(): Long = AppPreferences.getCurrentUserTimeZone() ?: 0L

    /** The address of the company's back end. */
    @JvmStatic
    fun s(): String = AppPreferences.getBaseUrl() ?: ""
}
