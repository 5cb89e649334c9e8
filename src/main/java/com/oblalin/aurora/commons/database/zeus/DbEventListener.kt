package com.oblalin.aurora.commons.database.zeus

/** Told when a type-2 store operation run off the main thread has finished, with its result. */
interface DbEventListener {
    fun dbCallback(p0: Any?)
}
