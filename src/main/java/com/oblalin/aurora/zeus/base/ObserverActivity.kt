/*
 * On each resume, while no subscription is stored in g_2.u_3, may first run a user update in the
 * background, then stores a new SocketClient, resets the polling flags and subscribes to the event
 * sink. The stored subscription is the only guard, so once it is set every later resume skips the
 * block.
 */
package com.oblalin.aurora.zeus.base

import android.os.AsyncTask
import zeusdb.DatabaseTask
import app.zeus.db.AnalyticsTracker
import bootstrap.EventSinkProvider
import app.core2.ErrorLogger
import app.tasks.Utils
import response.ResponseUtils
import app.videodetail.FunctionConsumer
import com.google.firebase.crashlytics.internal.common.g_2
import app.dispatch3.MultiCaseLambda
import app.socket.SocketClient
import app.context.BaseApplication
import com.oblalin.aurora.commons.activity.BasePermissionActivity

abstract class ObserverActivity : BasePermissionActivity() {

    override fun onResume() {
        super.onResume()
        // The polling subscription is set up only once
        if (g_2.u_3 == null) {
            // Missing keys read as defaults, so the update runs only when AppVersion is stored as
            // non-zero and init_success is false or absent; e.g. AppVersion 0 skips it.
            if (BaseApplication.getInstance()
                    .getSharedPreferences("NextPageTokenPopular", 0).getInt(
                        "AppVersion",
                        0
                    )
                != 0
                && !BaseApplication.getInstance()
                    .getSharedPreferences("NextPageTokenPopular", 0).getBoolean(
                        "init_success",
                        false
                    )
            ) {

                ErrorLogger.logMessage(
                    "DatabaseLog",
                    "acme class user update"
                )
                val tracker = AnalyticsTracker.getInstance()
                // get() waits on a worker thread until the task finishes. Any exception counts as a
                // failed update.
                val task = DatabaseTask(tracker, 18, 0)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                // onResume does not wait for this thread, so the socket and subscription below are
                // set up before the update's result is known; setUserLoggedIn is written only on
                // success, never cleared.
                Thread {
                    val userUpdated = try {
                        ResponseUtils.isSuccessResponse(task.get())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                    if (userUpdated) {
                        Utils.saveBooleanPreference(
                            BaseApplication.getInstance(),
                            "NextPageTokenPopular",
                            0,
                            "setUserLoggedIn",
                            true
                        )
                    }
                }.start()
            }
            // Assigned on every pass through the block, so a pass that ends with no subscription
            // makes the next resume create another SocketClient.
            g_2.v_2 = SocketClient()

            Utils.saveBooleanPreference(
                BaseApplication.getInstance(),
                "NextPageTokenPopular",
                0,
                "isPollingInitiated",
                false
            )
            BaseApplication.getInstance().initialized =
                false

            // If the event sink or its observable is null this stays null, and the whole block,
            // flag resets included, runs again on the next resume.
            g_2.u_3 =
                EventSinkProvider.getEventSink()?.observable?.subscribe(
                    FunctionConsumer(
                        17,
                        MultiCaseLambda.CASE_28
                    )
                )
        }
    }

}
