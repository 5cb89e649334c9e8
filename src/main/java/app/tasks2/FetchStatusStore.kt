package app.tasks2

import android.content.SharedPreferences

/** Remembers how the last remote settings fetch ended, in [statusPrefs]. */
class FetchStatusStore(val statusPrefs: FetchStatusPrefs)

/**
 * The fetch status in [prefs]: -1 success, 0 no fetch yet, 1 failed, 2 throttled. Writers hold
 * [lock] so a status and its time change together.
 */
class FetchStatusPrefs(val prefs: SharedPreferences) {
    val lock = Any()

    fun markFetchFailed() = setStatus(1)

    fun markFetchThrottled() = setStatus(2)

    private fun setStatus(status: Int) {
        synchronized(lock) { prefs.edit().putInt("last_fetch_status", status).apply() }
    }
}
