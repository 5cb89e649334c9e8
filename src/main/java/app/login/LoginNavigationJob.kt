/*
 * Decides where the login activity goes after a server sync and starts that screen. navigate
 * checks, in order, a maintenance flag, a segmentation-in-progress flag and a failed-segment case,
 * and each of these opens MaintainanceSegmentsActivity. Otherwise it starts the app, opening the
 * home screen either directly or with a forwarded share intent, and finishes the login activity.
 * The progress dialog is dismissed on every path that returns normally, including the
 * failed-segment one.
 */
package app.login

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import app.api.ContentActions
import app.context.BaseApplication
import app.session.SessionState
import app.db.HomeCacheStore
import app.logging.DebugLogger
import app.push.PushPreferences
import app.tasks.TaskRunnable
import com.google.gson.Gson
import com.google.gson.internal.e_2
import com.oblalin.aurora.commons.database.zeus.AppDatabase
import com.oblalin.aurora.commons.database.zeus.tables.HomeCaching
import com.oblalin.aurora.zeus.loginflow.ZeusLoginActivity
import com.oblalin.aurora.zeus.modelnew.home.HomeResponse
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.zeus.navigation_drawer.Appinitialzation.MaintainanceSegmentsActivity

class LoginNavigationJob(private val activity: ZeusLoginActivity) {

    suspend fun navigate() {

        if (e_2.a0()) {
            val comingforMaintainance: Boolean = e_2.a0()
            // The extra comes from a second a0() call, not from the check above. The login
            // activity is left open on this path and on the next.
            val intent1 = Intent(activity, MaintainanceSegmentsActivity::class.java)
            intent1.putExtra("comingforMaintainance", comingforMaintainance)
            intent1.putExtra("comingfrom", "syncserver")
            activity.startActivity(intent1)
        } else if (e_2.g0()) { //case for showing segmentation in progress
            val isSegmentationInProgress: Boolean = e_2.g0()
            val intent1 = Intent(activity, MaintainanceSegmentsActivity::class.java)
            intent1.putExtra("issegmentationInProgress", isSegmentationInProgress)
            intent1.putExtra("comingfrom", "syncserver")
            activity.startActivity(intent1)
        } else {
            e_2.r()
            if (e_2.c0()) {
                e_2.r()
                val segmentId: String = e_2.L()
                // A segment counts as missing when L() is empty or a second read of it is null;
                // only then does the failed-segment screen open.
                var segmentMissing = segmentId.isEmpty()
                if (!segmentMissing) {
                    e_2.r()
                    segmentMissing = e_2.L() == null
                }
                if (segmentMissing) {
                    e_2.r()
                    val isSegmentationFailed: Boolean = e_2.c0()
                    val intent1 = Intent(activity, MaintainanceSegmentsActivity::class.java)
                    intent1.putExtra("segmentFailed", isSegmentationFailed)
                    intent1.putExtra("comingfrom", "syncserver")
                    activity.startActivity(intent1)
                    // Returns early, so the app is not started and the login activity is not
                    // finished.
                    ZeusLoginActivity.dismissProgress(activity)
                    return
                }
            }

            // Start the app after a successful server sync.
            val contentActions = ContentActions.getInstance()
            val isFromShare: Boolean = activity.isFromShare
            val shareIntent: Intent = activity.shareIntent
            DebugLogger.log("DatabaseLog", "startApp SyncServerOperation")
            AppDatabase.getInstance(BaseApplication.instance)
            // Handler() binds to the calling thread's Looper, so navigate must resume on a thread
            // that has one, such as the main thread. Task 17 runs 100 ms later.
            Handler().postDelayed(TaskRunnable(contentActions, 17), 100L)
            try {
                // The home screen opens only if the activity is at least STARTED and h0() is
                // non-null and non-empty; every other case just finishes the activity.
                if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    e_2.r()
                    if (e_2.h0() != null) {
                        e_2.r()
                        if (!e_2.h0().equals("", ignoreCase = true)) {
                            if (!isFromShare) {
                                // An empty HomeResponse is cached under HomeTable before initial
                                // data loads, and the system notification setting is copied into
                                // the push preferences.
                                val homeResponse = HomeResponse()
                                HomeCacheStore.getInstance().insert(HomeCaching("HomeTable", Gson().toJson(homeResponse)))
                                contentActions.loadInitialData()
                                SessionState.isFreshLogin = true
                                val pushPreferences = PushPreferences.getInstance()
                                val notificationsEnabled: Boolean =
                                    NotificationManagerCompat.from(BaseApplication.instance).areNotificationsEnabled()
                                pushPreferences.setNotificationsEnabled(notificationsEnabled)
                                e_2.R0()
                                val intent1 = Intent(activity, Home_BaseActivity::class.java)
                                intent1.putExtra("coming_form", "from_login")
                                activity.startActivity(intent1)
                                // Zero resource ids turn off the transition animation.
                                activity.overridePendingTransition(0, 0)
                            } else if (isFromShare) {
                                // The share intent's action and type are copied, and the intent
                                // itself is passed on as the parcelable extra shareKey.
                                val intent1 = Intent(activity, Home_BaseActivity::class.java)
                                intent1.action = shareIntent.action
                                intent1.type = shareIntent.type
                                intent1.putExtra("coming_form", "from_login")
                                val bundle = Bundle()
                                bundle.putParcelable("shareKey", shareIntent)
                                intent1.putExtras(bundle)
                                activity.startActivity(intent1)
                                activity.finish()
                            }
                        } else {
                            activity.finish()
                        }
                    } else {
                        activity.finish()
                    }
                } else {
                    activity.finish()
                }
            } catch (e: Exception) {
                // A failure is only logged, and the activity is still finished below.
                Log.e("Exception", e.message.toString())
            }
            activity.finish()
        }
        ZeusLoginActivity.dismissProgress(activity)
    }
}
