/*
 * Fetches the user's alerts, caches them for the home screen and then closes. onCreate builds the
 * view model and observer first, then either sends maintenance or segmentation states to
 * MaintenanceModeActivity or calls startApp. requestAlertData fills the view model's
 * networkRequest and passes it to loadListInput. The switchMap set up in initViewModel maps each
 * input to getAlertData, whose responses reach alertObserver. The observer drives the spinner; on
 * success it clears the app's notifications, stores the alerts as JSON under "alertData" on
 * SchedulerHolder's scheduler, saves their count, publishes an AppEvent and finishes.
 */
package com.oblalin.aurora.sfcore.utils

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import app.evaluation.SchedulerHolder
import com.google.gson.Gson
import com.oblalin.aurora.commons.database.core.tables.HomeCaching
import database.DatabaseManager
import models.Alert
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.Appinitialzation.MaintenanceModeActivity
import events.AppEvent
import events.SessionEvent
import app.bootstrap.AppHelper
import app.config2.AppPreferences
import app.viewmodel.AlertViewModel
import app.viewmodel.ApiResponse
import app.viewmodel.Status
import app.viewmodel.RepositoryViewModelFactory
import java.util.WeakHashMap

class AlertNotificationActivity : BaseActivity() {

    /**
     * Set in initViewModel and read by requestAlertData, so initViewModel has to run before
     * startApp can request anything.
     */
    lateinit var alertViewModel: AlertViewModel
    lateinit var alertObserver: Observer<ApiResponse<MutableList<Alert>>>

    /** A spinner over the screen while the alerts load. */
    private val progressView: ProgressBar by lazy {
        // Created on the first showProgress call and added, centred, over android.R.id.content, so
        // the content view has to be set before then.
        ProgressBar(this).also {
            findViewById<ViewGroup>(android.R.id.content)
                .addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sf_fragment_dashboard_latest)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // Runs before either branch so that alertViewModel exists and the observer is registered
        // by the time startApp requests the alerts.
        initViewModel()

        if (AppPreferences.isMaintenanceModeOn() || AppPreferences.isSegmentEnabledStored() || AppPreferences.isSegmentationInProgress()) {
            handleMaintainanceAndSegmentation()
        } else {
            startApp()
        }

        // Set after both branches, including those that finish or open another screen;
        // routeToNextScreen clears it again before opening the home screen.
        disableScreenLock = true
    }

    /**
     * This method handles when the app goes into segmentation or maintenenance mode
     */
    private fun handleMaintainanceAndSegmentation() {
        // The checks run in order, so maintenance wins: with maintenance on and segmentation in
        // progress, only the "comingforMaintainance" extra is sent. A missing or empty bundle code
        // closes the screen before any of them.
        if (AppPreferences.getBundleCode() == null || AppPreferences.getBundleCode().isEmpty()) {
            finish()
        } else if (AppPreferences.isMaintenanceModeOn()) {
            startActivity(
                Intent(this, MaintenanceModeActivity::class.java).putExtra(
                    "comingforMaintainance",
                    AppPreferences.isMaintenanceModeOn()
                ).putExtra("comingfrom", "splash")
            )
        } else if (AppPreferences.isSegmentationInProgress()) {
            startActivity(
                Intent(this, MaintenanceModeActivity::class.java).putExtra(
                    "issegmentationInProgress",
                    AppPreferences.isSegmentationInProgress()
                ).putExtra("comingfrom", "splash")
            )
        } else if (AppPreferences.isSegmentEnabledStored() && AppPreferences.getSegmentId().isEmpty()) {
            startActivity(
                Intent(this, MaintenanceModeActivity::class.java).putExtra(
                    "segmentFailed",
                    AppPreferences.isSegmentEnabledStored()
                ).putExtra("comingfrom", "splash")
            )
        } else {
            // Reached when segmentation is enabled and a segment ID is stored, so the alerts load
            // as usual.
            Log.e("logout module", "startapp called from handlemaintainanceAndSegmentation")
            startApp()
        }
    }

    /**
     * Requests the alert data once the bundle code is stored in preferences;
     * otherwise publishes an app event and closes this screen.
     */
    private fun startApp() {
        if (AppPreferences.getBundleCode() == null || AppPreferences.getBundleCode().isEmpty()) {
            AppHelper.getEventBus()?.publish(AppEvent())
            finish()
        } else {
            requestAlertData()
        }
    }

    private fun initViewModel() {
        val factory = RepositoryViewModelFactory("alterData", 0)
        alertViewModel = ViewModelProvider(viewModelStore, factory)[AlertViewModel::class.java]

        // The spinner shows while loading and hides on success and on error. After an error the
        // screen stays open and nothing is cached.
        alertObserver = Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    showProgress(false)
                    try {
                        // Clears all of the app's notifications once the alerts have arrived.
                        NotificationManagerCompat.from(this).cancelAll()
                        it.data?.let { data ->
                            // The alerts are cached off the main thread for the home screen's
                            // alert sheet, with their count.
                            val json = Gson().toJson(data)
                            SchedulerHolder.scheduler.execute {
                                DatabaseManager.getInstance().updateAlert(HomeCaching("alertData", json))
                            }
                            // Set on the main thread at once, while the JSON write may still be
                            // pending on the scheduler.
                            AppPreferences.setAlertCount(data.size)
                        }
                        // Runs even when the response carries no data, so the screen closes
                        // without touching the cache or the count.
                        AppHelper.getEventBus()?.publish(AppEvent())
                        finish()

                    } catch (ex: Exception) {
                    }
                }
                Status.ERROR -> {
                    showProgress(false)
                }
                Status.LOADING -> {
                    showProgress(true)
                }
            }
        }
        // Each new value of loadListInput swaps in the LiveData from getAlertData, and only the
        // latest request's responses reach alertObserver while this activity's lifecycle is
        // active.
        alertViewModel.loadListInput.switchMap { input ->
            alertViewModel.getAlertData(input)
        }.observe(this, alertObserver)
    }

    private fun showProgress(show: Boolean) {
        progressView.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun requestAlertData() {
        // Shows the spinner at once, before any LOADING state arrives.
        showProgress(true)
        val networkRequest = alertViewModel.networkRequest
        val hashMap = WeakHashMap<String, Any>()
        networkRequest.params = hashMap
        hashMap["aboutMe"] = ""
        alertViewModel.loadListInput.m(networkRequest)
    }

    fun routeToNextScreen() {
        // A user counts as logged in when a non-empty SF user ID is stored.
        val isLoggedIn =
            AppPreferences.getSfUserId() != null && !AppPreferences.getSfUserId()
                .isEmpty()
        if (isLoggedIn) {
            disableScreenLock = false
            val mIntent = Intent(this, Home_BaseActivity::class.java)
            mIntent.putExtra("homeFirstLaunch", "yes")
            mIntent.putExtra("showAlertSheet", true)
            mIntent.putExtra("from_GCM", true)
            startActivity(mIntent)
            overridePendingTransition(0, 0)
            finish()
        } else {
            // An inactive user (matched case-insensitively, so "inactive" also counts) gets a
            // session event carrying "salesforceemail". Any other value, including an empty one,
            // gets an event with empty strings. Either way the screen closes.
            if (!AppPreferences.getSimpplrUserActive().isEmpty() && AppPreferences.getSimpplrUserActive().equals("InActive", ignoreCase = true)
            ) {
                val accessTokenEvent = SessionEvent("", "salesforceemail", null)
                AppHelper.getSessionBus()?.publish(accessTokenEvent)

                finish()
            } else {
                val accessTokenEvent = SessionEvent("", "", null)
                AppHelper.getSessionBus()?.publish(accessTokenEvent)

                finish()
            }
        }
    }

}
