package com.google.firebase.crashlytics.internal.model.serialization

import com.google.gson.Gson

/** Turns a crash report into the JSON that the report transport sends. */
class b_2 {
    private val gson = Gson()

    fun encode(report: Any?): String = gson.toJson(report)

    companion object {
        @JvmField
        val a = b_2()
    }
}
