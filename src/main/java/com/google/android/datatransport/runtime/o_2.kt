package com.google.android.datatransport.runtime

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The transport's executors: kind 3 runs work on one shared background thread, the others on the calling thread. */
class o_2(private val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        if (kind == 3) background.execute(command) else command.run()
    }

    companion object {
        private val background: Executor by lazy { Executors.newSingleThreadExecutor() }
    }
}
