package app.diagnostics

import android.content.Context

/** The app's diagnostics: set up once at start with its key, after which sessions are kept by [worker]. */
object ResponseMapper {
    /** Null until [init] is given a key. */
    @JvmField
    var worker: SessionWorker? = null

    /** The key the diagnostics were set up with. */
    @JvmField
    var settings: String? = null

    @JvmField
    var sessionTracking = true

    /** Set once the activity callbacks are registered, so they are registered once. */
    @JvmField
    var callbacksRegistered = false

    @JvmStatic
    fun init(context: Context, apiKey: String?) {
        if (apiKey.isNullOrBlank() || worker != null) return
        settings = apiKey
        worker = SessionWorker(context.applicationContext)
    }

    @JvmStatic
    fun isEnabled(): Boolean = worker != null
}
