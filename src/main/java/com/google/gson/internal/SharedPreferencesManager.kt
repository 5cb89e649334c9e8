package com.google.gson.internal

/** The type-2 screens' stored settings, read through [e_2]. */
object SharedPreferencesManager {

    /** The brand colour. */
    @JvmStatic
    fun getBrandColor(): Int = e_2.g()

    /** The brand colour as "#RRGGBB". */
    @JvmStatic
    fun getBrandColorString(): String = e_2.i()

    /** The settings themselves (reads them in). */
    @JvmStatic
    fun r(): e_2.Companion = e_2.r()

    /** The signed-in user's access token. */
    @JvmStatic
    fun b(): String? = e_2.b()

    /** The signed-in user's people id. */
    @JvmStatic
    fun I(): String? = e_2.I()
}
