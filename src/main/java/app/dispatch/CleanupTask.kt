/*
 * Runs one of several unrelated cleanup or event jobs, chosen by the integer given at
 * construction. Each run checks taskId once and performs only that branch, and any value outside 0
 * to 14 clears the floating listener's dialog fragment. Branches 7 and 11 are logout sequences:
 * each resets night mode, cancels notifications, deletes the cache directory, clears session
 * state, sends a logout event and starts background cleanup. Branch 7 checks
 * LogoutHelper.loggingOut so that a repeat run can return early. Other branches dispatch a generic
 * event, push into a session subject, reschedule a pending task or drop a custom filter table.
 */
package app.dispatch

import android.app.NotificationManager
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import app.analytics.AnalyticsLogger
import app.bootstrap.AppBootstrap
import app.bootstrap.AppHelper
import app.bootstrap.DialogHelper
import app.callbacks2.SyncServerOperations
import app.config2.AppPreferences
import app.context.BaseApplication
import app.core2.ErrorLogger
import app.util.CommonUtils
import app.devicetoken.InstanceIdResetCoroutine
import app.diagnostics.ResponseMapper
import analytics2.AnalyticsLogger as MetricsLogger
import app.rx.MultiCallbackDispatcher
import analytics.events.AnalyticsTracker as TrackerSession
import app.ui.AppUtils
import app.devicetoken.InstanceIdResetCoroutine as LogoutCleanupCoroutine
import app.util4.AppUtils as LogoutHelper
import app.zeus.db.AnalyticsTracker
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import com.google.firebase.crashlytics.internal.common.g_2
import com.google.gson.internal.e_2
import com.oblalin.aurora.sfcore.loginflow.LoginActivity
import database.AsyncTaskRunner
import database.DatabaseManager
import events.AppEvent
import events.GenericEvent
import globals.AppGlobals
import io.harness.cfsdk.CfClient
import java.io.File
import java.util.Date
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import bridge.ListUtils
import logging.Logger
import okio.v
import prefs.PrefsHolder
import sdk.pendo.io.actions.GuideTapOnManager
import sdk.pendo.io.views.listener.FloatingListenerButton
import session.SessionStore

/**
 * taskId is the only state, so running the same instance again repeats the same branch.
 */
class CleanupTask(val taskId: Int) : Runnable {

    override fun run() {
        when (taskId) {
            1 -> {
                // Branches 1, 2 and 4 are identical: when a dispatcher is available they send a
                // fresh GenericEvent, and with none the task does nothing.
                val eventDispatcher = DialogHelper.getEventDispatcher()
                if (null != eventDispatcher) {
                    val genericEvent = GenericEvent()
                    eventDispatcher.dispatch(genericEvent)
                }
            }
            2 -> {
                val eventDispatcher = DialogHelper.getEventDispatcher()
                if (null != eventDispatcher) {
                    val genericEvent = GenericEvent()
                    eventDispatcher.dispatch(genericEvent)
                }
            }
            3 -> {
                val sessionStore = AppBootstrap.sessionStore
                try {
                    // The !! throws NullPointerException when no session store exists yet, and the
                    // catch only prints it, so the runnable returns normally.
                    sessionStore!!.subject.onNext(true)
                } catch (ex: NullPointerException) {
                    ex.printStackTrace()
                }
            }
            0 -> {
                AlarmManagerSchedulerBroadcastReceiver.a
            }
            4 -> {
                val eventDispatcher = DialogHelper.getEventDispatcher()
                if (null != eventDispatcher) {
                    val genericEvent = GenericEvent()
                    eventDispatcher.dispatch(genericEvent)
                }
            }
            5 -> {
                // nextInt(3) gives 0, 1 or 2, so ranVal is 4 to 6 and the delay below is 4000 to
                // 6000 ms; for example, a draw of 1 gives 5 and a 5000 ms delay.
                val ranVal = Random().nextInt(3) + 4
                val editor = PrefsHolder.timePrefs.edit()
                // Stores the current wall-clock time in milliseconds under nptime; apply writes it
                // asynchronously.
                editor.putLong("nptime", Date().time)
                editor.apply()
                // The task is reposted only when both the pending task and the handler are
                // non-null; otherwise nothing is scheduled.
                ResponseMapper.pendingTask?.let {
                    ResponseMapper.mainHandler?.postDelayed(it, (ranVal * 1000).toLong())
                }
            }
            6 -> {
                val cfClient = CfClient.getInstance()
                cfClient.destroy()
            }
            7 -> {

                // On API 29 (Q) and above the app follows the system theme; below that it forces
                // light mode.
                val sdkVersion = Build.VERSION.SDK_INT
                if (sdkVersion >= Build.VERSION_CODES.Q) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
                AppPreferences.getInstance()
                // Marking the user inactive and logging the logout happen before the guard below,
                // so they run even on a repeat call.
                AppPreferences.setSimpplrUserActive("InActive")
                AnalyticsLogger.getInstance()
                AnalyticsLogger.logLogout()
                // After an earlier logout, clean up again only for an inactive user with a bundle code
                if (LogoutHelper.loggingOut) {
                    // When a previous logout has run, either return skips everything after it,
                    // including the analytics clearing at the end of this branch.
                    if (!AppPreferences.getSimpplrUserActive().equals("InActive", ignoreCase = true)) {
                        return
                    }
                    AppPreferences.getInstance()
                    // A null or empty bundle code also ends the branch here.
                    if (!AppUtils.isNonEmpty(AppPreferences.getBundleCode())) {
                        return
                    }
                }
                val notificationManager =
                    BaseApplication.instance.getSystemService("notification") as NotificationManager
                // Removes every notification this app currently shows.
                notificationManager.cancelAll()
                val items = AppUtils.getInstance().items
                // The list is cleared only when it exists and has items; a null list is left
                // alone.
                if (items != null && items.size > 0) {
                    items.clear()
                }
                AppPreferences.getInstance()
                // Resets maintenance mode, segmentation-in-progress and segment-enabled to false.
                AppPreferences.setMaintenanceModeEnabled(false)
                AppPreferences.getInstance()
                AppPreferences.setSegmentationInProgress(false)
                AppPreferences.getInstance()
                AppPreferences.setSegmentEnabled(false)

                val cacheFile = BaseApplication.instance.cacheDir

                // Deletes the cached splash image if present; the result of delete is ignored.
                val imagefile = File(
                    BaseApplication.instance.cacheDir,
                    "splash.png"
                )
                if (imagefile.exists()) {
                    imagefile.delete() /* clear cache */
                }
                // The parent of cacheDir is the app's data directory, and only its child named
                // cache is deleted recursively; this removes the cache directory itself, splash
                // file included.
                val dir = File(cacheFile.parent)
                // The session, database and event steps below run only when that data directory
                // exists.
                if (dir.exists()) {
                    val children = dir.list()
                    for (s in children) {
                        if (s == "cache") {
                            LogoutHelper.deleteRecursively(File(dir, s))
                        }
                    }
                    // Clears the stored instance URL and starts an async database job; an
                    // exception from these steps is logged and the logout continues.
                    try {
                        AppPreferences.getInstance()
                        AppPreferences.setOrgSfInstanceUrl("")
                        val databaseManager = DatabaseManager.getInstance()
                        val callbackDispatcher = MultiCallbackDispatcher(19)
                        AsyncTaskRunner(0, databaseManager, callbackDispatcher).execute()
                    } catch (ex: Exception) {
                        Logger.logException(ex)
                    }
                    val token = SessionStore.getToken()
                    // The session is cleared before the logout event goes out, and the event is
                    // skipped when no sender is registered.
                    SessionStore.clearSession()
                    val eventAction = "logout"
                    val appEvent = AppEvent(eventAction)
                    AppHelper.getEventSender()?.send(appEvent)
                    // Setting loggingOut makes later runs of this branch go through the
                    // early-return checks above.
                    LogoutHelper.loggingOut = true
                    Logger.logInfo(
                        "Logout",
                        " splashactivity called in clearApplicationDataSharedPrefAtpermissionremoved() in mainapp.java"
                    )
                }

                // Additional Analytics Clear
                AnalyticsLogger.getInstance()
                // These last steps run whether or not the data directory existed, but not after an
                // early return.
                AnalyticsLogger.clearUserProperties()
                v.K(GlobalScope, Dispatchers.IO, null, LogoutCleanupCoroutine(null), 2)
                TrackerSession.clearSession()
                BaseApplication.enableLogging()
            }
            8 -> {
                val syncInProgress = SyncServerOperations.syncInProgress
                DatabaseManager.getInstance()
                // Deletes the custom filter table on whatever thread runs this task.
                DatabaseManager.getDatabase().customFilterDao().deleteCustomFilterTable()
            }
            9 -> LoginActivity.runSetUpUI()
            10 -> LoginActivity.runSetUpUIEmpty()
            11 -> {
                // Same night-mode choice as branch 7; this branch then repeats the logout sequence
                // through a different set of helpers.
                val sdkVersion = Build.VERSION.SDK_INT
                if (sdkVersion >= Build.VERSION_CODES.Q) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
                e_2.r()
                e_2.d1("InActive")
                MetricsLogger.logLogout()

                // After an earlier logout, clean up again only for an inactive user with a bundle code
                if (g_2.s) {
                    // As in branch 7, either return here ends the branch before any cleanup,
                    // including the final analytics steps.
                    if (!e_2.N().equals("InActive", ignoreCase = true)) {
                        return
                    }
                    e_2.r()
                    if (!CommonUtils.isNonEmptyString(e_2.k())) {
                        return
                    }
                }
                val notificationManager =
                    BaseApplication.instance.getSystemService("notification") as NotificationManager
                notificationManager.cancelAll()
                val items = CommonUtils.getInstance().items
                // Same null and non-empty check as branch 7 before clearing.
                if (items != null && items.size > 0) items
                    .clear()
                e_2.r()
                e_2.l1(false)
                e_2.r()
                e_2.o1(false)
                e_2.r()
                e_2.m1(false)
                val cacheFile = BaseApplication.instance.cacheDir
                val imagefile = File(
                    BaseApplication.instance.cacheDir,
                    "splash.png"
                )

                if (imagefile.exists()) {
                    imagefile.delete() /* clear cache */
                }
                val dir = File(cacheFile.parent)
                // Everything from here to the logout message depends on the data directory
                // existing, as in branch 7.
                if (dir.exists()) {
                    val children = dir.list()
                    for (s in children) {
                        if (s == "cache") {
                            g_2.h(File(dir, s))
                        }
                    }
                    try {
                        e_2.r()
                        e_2.W0("")
                        val analyticsTracker = AnalyticsTracker.getInstance()
                        val callbackDispatcher = MultiCallbackDispatcher(28)

                        AsyncTaskRunner(1, analyticsTracker, callbackDispatcher).execute()
                    } catch (ex: Exception) {
                        // A failure while starting the database job is logged, and the logout
                        // continues.
                        ErrorLogger.logException(ex)
                    }
                    val token = AppGlobals.token
                    AppGlobals.clearGlobals()
                    val subscription = g_2.u_3
                    // The subscription is disposed only when one is held.
                    if (null != subscription) {
                        subscription.dispose()
                    }
                    val eventAction = "logout"
                    val appEvent =
                        AppEvent(eventAction)
                    AppHelper.getEventSender()?.send(appEvent)
                    // Sets the value read by the guard at the top of this branch, so later runs go
                    // through that guard's checks.
                    g_2.s = true
                    ErrorLogger.logMessage(
                        "Logout",
                        " splashactivity called in clearApplicationDataSharedPrefAtpermissionremoved() in mainapp.java"
                    )
                }
                // Runs whether or not the directory existed; ListUtils.reset is the last step.
                MetricsLogger.clearUserProperties()
                v.K(GlobalScope, Dispatchers.IO, null, InstanceIdResetCoroutine(null), 2)
                BaseApplication.enableLogging()
                ListUtils.reset()

            }
            12 -> {
                // The same table drop as branch 8, but through AnalyticsTracker's database.
                AnalyticsTracker.getInstance()
                AnalyticsTracker.getDatabase().getCustomFilterDao()
                    .deleteCustomFilterTable()
            }
            13 -> sdk.pendo.io.a_2()
            14 -> GuideTapOnManager.b()
            else -> FloatingListenerButton.clearDialogFragment()
        }
    }
}
