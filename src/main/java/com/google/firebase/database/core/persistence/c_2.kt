package com.google.firebase.database.core.persistence

/** A query kept in the local cache: d tells whether its data is complete, e whether it is active. */
class c_2(@JvmField val d: Boolean, @JvmField val e: Boolean)
