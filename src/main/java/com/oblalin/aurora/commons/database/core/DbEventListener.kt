package com.oblalin.aurora.commons.database.core

/** Told when a type-1 store operation run off the main thread has finished, with its result. */
interface DbEventListener {
    fun dbCallback(p0: Any?)
}
