package awareness

import android.os.Handler
import android.os.Looper

/**
 * A Play-services client connection: its [manager] runs the connection's follow-ups on the main
 * thread; once the account signs out the connection is [disconnect]ed.
 */
class AwarenessViewModel(@JvmField val manager: Manager) {
    @Volatile
    var connected = true
        private set

    fun disconnect() {
        connected = false
    }

    /** Runs the connection's work on the main thread. */
    class Manager {
        @JvmField
        val handler = Handler(Looper.getMainLooper())
    }
}
