package com.google.firebase.database.core

/** A location in the database tree: its keys from the root. */
class h_2(@JvmField val segments: List<String>) {
    fun isEmpty(): Boolean = segments.isEmpty()

    override fun toString(): String = segments.joinToString("/", prefix = "/")
}
