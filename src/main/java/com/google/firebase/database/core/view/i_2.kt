package com.google.firebase.database.core.view

/** A query of the database: the path it reads and its parameters, as text. */
class i_2(@JvmField val path: String, @JvmField val params: String)
