package com.oblalin.aurora.commons.database.zeus

/** Told when a background work on the type-2 database is done, with its result. */
interface DbEventListener {
    fun dbCallback(p0: Any?)
}
