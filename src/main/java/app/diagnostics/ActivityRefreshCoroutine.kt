package app.diagnostics

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Follows the app's activities: a session begins when the first one starts and ends when the last
 * one stops, if session tracking is on.
 */
class ActivityRefreshCoroutine(
    private val worker: SessionWorker,
    private val apiKey: String?,
    private val sessionTracking: Boolean
) : Application.ActivityLifecycleCallbacks {

    private var started = 0

    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0 && sessionTracking) {
            worker.startSession(apiKey)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (started > 0 && --started == 0 && sessionTracking) {
            worker.endSession()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
