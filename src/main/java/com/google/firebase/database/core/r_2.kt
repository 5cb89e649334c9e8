package com.google.firebase.database.core

import com.google.firebase.database.core.view.k_2

/** The views kept at one location: a complete one (reading the whole location) and the filtered ones. */
class r_2 {
    private val views = ArrayList<k_2>()
    private var complete: k_2? = null

    /** Whether a complete view is kept. */
    fun g(): Boolean = complete != null

    /** The filtered views. */
    fun e(): ArrayList<k_2> = ArrayList(views)

    /** The complete view. */
    fun d(): k_2 = complete ?: throw IllegalStateException("No complete view")

    fun add(view: k_2, isComplete: Boolean) {
        if (isComplete) complete = view else views.add(view)
    }
}
