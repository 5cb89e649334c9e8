/*
 * On each resume, sets up a process-wide event subscription once. While SubscriptionStore holds no
 * disposable, it may start a background login check, then resets the polling flag and subscribes
 * to the event sink. It stores the disposable so later resumes skip all of this. The login check
 * runs only when a nonzero AppVersion is stored and AppPreferences says init did not succeed. It
 * saves setUserLoggedIn as true only when the FeedbackTask result validates.
 */
package com.oblalin.aurora.sfcore.base

import android.content.Context
import android.os.AsyncTask
import androidx.lifecycle.v0_2
import app.context.BaseApplication
import auth.AuthenticatorHelper
import callbacks2.FunctionConsumer
import database.DatabaseManager
import database.FeedbackTask
import bootstrap.EventSinkProvider
import io.reactivex.disposables.Disposable
import logging.Logger
import app.config2.AppPreferences
import session.SubscriptionStore
import app.tasks.Utils

abstract class ObserverActivity : NewsletterPollingActivity() {
    override fun onResume() {
        super.onResume()
        var disposable : Disposable? = null
        if(SubscriptionStore.disposable == null){
            // getInt defaults to 0, so when no AppVersion is stored the login check is skipped.
            if(BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getInt("AppVersion", 0)!=0){
                if (!AppPreferences.isInitSuccess()) {
                    Logger.log("DatabaseLog", "example class user update")
                    try {
                        // get() waits on a worker thread until the task ends. Any
                        // exception leaves isUserLoggedIn false.
                        val task = FeedbackTask(DatabaseManager.getInstance(), 20, 0).executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR)
                        // The wait runs on this new thread, so get() does not block the main
                        // thread during onResume.
                        Thread {
                            var isUserLoggedIn = false
                            try {
                                val result = task.get()
                                isUserLoggedIn = AuthenticatorHelper.validateResponse(result)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            if(isUserLoggedIn){
                                Utils.saveBooleanPreference(BaseApplication.instance, "NextPageTokenPopular", 0, "setUserLoggedIn", true)
                            }
                        }.start()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Runs whenever no disposable is stored, whether or not the login check ran.
            AppPreferences.setPollingInitiated(false)

            val configSnapshot = EventSinkProvider.getEventSink()
            configSnapshot.observable.let{ events ->
                configSnapshot.let {
                    disposable = events.subscribe(FunctionConsumer(14, v0_2.APP_STATE_HANDLER))
                }
            }
            // Stored so that later resumes skip this block.
            SubscriptionStore.disposable = disposable
        }
    }
}
