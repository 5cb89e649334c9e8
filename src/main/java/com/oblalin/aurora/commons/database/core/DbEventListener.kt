package com.oblalin.aurora.commons.database.core

/** Told when a background work on the type-1 database is done, with its result. */
interface DbEventListener {
    fun dbCallback(p0: Any?)
}
