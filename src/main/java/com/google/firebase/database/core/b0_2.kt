package com.google.firebase.database.core

/** A local write waiting for the server; e tells whether it is visible to readers yet. */
class b0_2(@JvmField val e: Boolean)
