package androidx.activity

import app.diagnostics.SessionWorker

/** Small tasks of the app, picked by [f], run on [target]. */
class c_2(private val target: Any, private val f: Int) : Runnable {
    override fun run() {
        when (f) {
            // the diagnostics worker reads its stored sessions
            17 -> (target as SessionWorker).restore()
            // a Play-services connection whose account signed out is disconnected
            21 -> ((target as app.core.SignOutHandler).target as awareness.AwarenessViewModel).disconnect()
            else -> throw IllegalStateException("c_2 task $f")
        }
    }
}
