package app.diagnostics

import android.content.Context
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Keeps the app's usage sessions (how many, when the last began and how long it lasted) on its own thread. */
class SessionWorker(context: Context) {
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    private val prefs = context.getSharedPreferences("diagnostics_sessions", Context.MODE_PRIVATE)

    @Volatile
    var sessionCount = 0
        private set

    @Volatile
    private var sessionStartedAt = 0L

    /** Reads the stored session count (on the worker, at start). */
    fun restore() {
        sessionCount = prefs.getInt("sessionCount", 0)
    }

    /** A new session begins now, tagged with the key it was started under. */
    fun startSession(apiKey: String?) {
        executor.submit {
            sessionStartedAt = System.currentTimeMillis()
            sessionCount++
            prefs.edit().putInt("sessionCount", sessionCount).putLong("lastSessionStart", sessionStartedAt)
                .putString("lastSessionKey", apiKey).apply()
        }
    }

    /** The running session ends now; its length is stored. */
    fun endSession() {
        executor.submit {
            if (sessionStartedAt > 0) {
                prefs.edit().putLong("lastSessionMillis", System.currentTimeMillis() - sessionStartedAt).apply()
                sessionStartedAt = 0
            }
        }
    }
}
