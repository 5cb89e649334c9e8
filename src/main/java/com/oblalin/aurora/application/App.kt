/*
 * Sets up process-wide state at application start. It picks the app type from saved preferences,
 * subscribes handlers to the app's event streams and a shared EventBus, and installs a global
 * RxJava error handler. For a logged-in user, it then loads stored app settings from the database
 * matching the app type, blocking until the load ends. It finishes by starting the file store with
 * its network callback and initialising feature flags.
 */
package com.oblalin.aurora.application

import android.os.AsyncTask
import androidx.lifecycle.v0_2
import app.bootstrap.AppBootstrap
import app.bootstrap.AppHelper
import bootstrap.AppRouter
import bootstrap.DialogHelper
import callbacks2.AppActionFunction
import callbacks2.FunctionConsumer
import checks.Checks
import com.oblalin.aurora.commons.database.core.tables.AppConfigTable
import app.context.BaseApplication
import database.DatabaseManager
import database.FeedbackTask
import app.evaluation.SchedulerHolder
import globals.AppGlobals
import app.holder2.FileStore
import io.reactivex.plugins.RxJavaPlugins
import app.prefs.PrefsHolder
import session.SessionStore
import app.settings.SessionSettings
import app.wrapper.EventBus
import zeusdb.DatabaseTask
import app.zeus.db.AnalyticsTracker as ZeusDatabaseManager
import java.util.concurrent.ExecutionException

class App : BaseApplication() {

    override fun onCreate() {
        super.onCreate()

        // Get the app type from shared preferences
        appType = if (PrefsHolder.prefs.getBoolean("demoLogin", false)) {
            1
        } else {
            Checks.verify("null")
            SessionSettings.preferences.getInt("app_type", 1)
        }


        // Subscribe to the app-wide event streams
        AppRouter.contentTabEvents()?.observable?.subscribe(FunctionConsumer(3, AppActionFunction(this, 7)))
        // A stream reached with ?. gets no handler when it is null. The refresh, dismiss and
        // confirm streams are dereferenced directly and must exist.
        AppRouter.resultEvents()?.observable?.subscribe(FunctionConsumer(10, AppActionFunction(this, 6)))
        AppRouter.logoutEvents()?.observable?.subscribe(FunctionConsumer(5, AppActionFunction(this, 0)))
        AppBootstrap.trackerStore?.observable?.subscribe(FunctionConsumer(11, AppActionFunction(this, 3)))
        AppBootstrap.sessionStore?.observable?.subscribe(FunctionConsumer(1, AppActionFunction(this, 2)))
        AppRouter.refreshEvents().observable.subscribe(FunctionConsumer(8, AppActionFunction(this, 4)))
        DialogHelper.dismissEvents().observable.subscribe(FunctionConsumer(7, AppActionFunction(this, 8)))
        DialogHelper.confirmEvents().observable.subscribe(FunctionConsumer(4, v0_2.APP_STATE_HANDLER))
        AppHelper.getSubjectO()?.observable?.subscribe(FunctionConsumer(0, AppActionFunction(this, 5)))
        AppRouter.feedEvents()?.observable?.subscribe(FunctionConsumer(6, AppActionFunction(this, 1)))

        // Double-checked creation: the second check inside the class lock stops two threads that
        // both saw null from each creating an EventBus.
        if (EventBus.instance == null) {
            synchronized(EventBus::class.java) {
                if (EventBus.instance == null) {
                    EventBus.instance = EventBus()
                }
            }
        }
        EventBus.instance?.subject?.subscribe(FunctionConsumer(9, v0_2.LOG_ERROR_RESULT))
        // Receives, for the whole process, errors RxJava cannot deliver to a subscriber.
        RxJavaPlugins.setErrorHandler(FunctionConsumer(2, v0_2.RX_ERROR_HANDLER))

        if (SessionSettings.isUserLoggedIn()) {

            // Types 1 and 2 read different databases with different AppConfigTable classes; any
            // other type loads no settings.
            if (appType == 1) {
                val databaseManager = DatabaseManager.getInstance()
                try {
                    // get() blocks onCreate until the thread-pool task finishes; a null result
                    // leaves the session setting unchanged.
                    val appSetting: AppConfigTable? = FeedbackTask(databaseManager, 11, 0).executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR ).get() as AppConfigTable?
                    if (appSetting != null) {
                        SessionStore.setSetting(appSetting)
                    }
                } catch (e: ExecutionException) {
                    // Failures are only printed, so startup continues without stored settings.
                    e.printStackTrace()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            } else if (appType == 2) {
                val zeusDatabaseManager = ZeusDatabaseManager.getInstance()
                try {
                    // Unlike type 1, the result reaches AppGlobals even when null.
                    val appSetting: com.oblalin.aurora.commons.database.zeus.tables.AppConfigTable? = DatabaseTask(
                        zeusDatabaseManager, 10, 0).executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR ).get() as com.oblalin.aurora.commons.database.zeus.tables.AppConfigTable?
                    AppGlobals.setSetting(appSetting)
                } catch (e: ExecutionException) {
                    e.printStackTrace()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }

        // Initialises the file store before its network callback is registered below.
        AppBootstrap.getFileStore(applicationContext)?.initialize()
        val fileStore: FileStore? = AppBootstrap.getFileStore(applicationContext)
        if (fileStore != null) {
            val request = fileStore.requestNetwork
            if (request != null) {
                // The file store itself is the callback; nothing is registered when the store or
                // its request is null.
                fileStore.connectivityManager?.registerNetworkCallback(request, fileStore)
            }
        }
        // Runs last, after the settings load above.
        SchedulerHolder.retryPolicy.initFeatureFlags()
    }

    companion object {
        @JvmField
        var appTypeCounter = 0
        @JvmStatic
        val factory = AppRouter(13, 0)

        /** The app type (1 or 2), cached in appTypeCounter on first use. */
        @JvmStatic
        fun getAppType(): Int = AppHelper.appType
    }
}
