package com.google.firebase.database.core.utilities

/** A node of a tree keyed by path segments, holding a [value] and its [children]. */
class i_2<T> {
    @JvmField
    var value: T? = null

    @JvmField
    val children = LinkedHashMap<String, i_2<T>>()
}
