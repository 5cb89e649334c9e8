package com.google.gson.internal

/** The type-2 screens' stored settings, read through [e_2]. */
object SharedPreferencesManager {

    /** The brand colour. */
    @JvmStatic
    fun getBrandColor(): Int = e_2.g()

    /** The brand colour as "#RRGGBB". */
    @JvmStatic
    fun getBrandColorString(): String = e_2.i()
}
