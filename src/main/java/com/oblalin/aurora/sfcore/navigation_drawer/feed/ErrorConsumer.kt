package com.oblalin.aurora.sfcore.navigation_drawer.feed

import io.reactivex.functions.Consumer
import logging.Logger

/** Logs a failure of the composer's background work (kind 11: a picture's compression). */
class ErrorConsumer(private val kind: Int) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        Logger.logException(error)
    }
}
