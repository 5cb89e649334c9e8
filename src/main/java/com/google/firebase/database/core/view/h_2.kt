package com.google.firebase.database.core.view

/** Parameters of a query; [i] is the default (unfiltered) one, the key of a location's main query. */
class h_2 {
    companion object {
        @JvmField
        val i = h_2()
    }
}
