package com.google.firebase.database.core

import config.ConfigSettings
import config.ConfigStore
import java.util.concurrent.Callable

/** Kind 1: applies settings to a config store, on the store's executor. */
class s_2(private val kind: Int, private val store: ConfigStore, private val settings: ConfigSettings) : Callable<Void?> {
    override fun call(): Void? {
        when (kind) {
            1 -> store.setConfigSettings(settings)
        }
        return null
    }
}
