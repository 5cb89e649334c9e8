package com.google.gson

/** The app's JSON writer. */
class i_2 {
    /** [src] as JSON text. */
    fun i(src: Any?): String = Gson().toJson(src)
}
