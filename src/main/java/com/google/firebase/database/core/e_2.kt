package com.google.firebase.database.core

import java.util.concurrent.Executors

/** The database's run context: [e] runs its work in order on one background thread. */
class e_2 {
    @JvmField
    val e = RunLoop()

    class RunLoop {
        private val executor = Executors.newSingleThreadExecutor()

        fun scheduleNow(runnable: Runnable) {
            executor.execute(runnable)
        }
    }
}
