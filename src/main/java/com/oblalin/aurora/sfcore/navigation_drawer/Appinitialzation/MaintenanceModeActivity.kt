/*
 * Shows a full-screen maintenance notice whose message text is chosen from boolean intent extras.
 * On creation it binds the layout and registers two BottomSheetBaseListener-based callbacks, one
 * on connectivity updates and one on app-wide events. It also disables polling, colours the status
 * bar, logs a screen event and clears the app's notifications. The event subscription is stored so
 * onDestroy can dispose it. The static startHomeActivity leaves for the home screen in a fresh
 * task.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.Appinitialzation

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelInitializerLambda

import analytics2.AnalyticsLogger
import app.analytics.SegmentScreen
import connectivity.ConfigSnapshot
import consumers.ConsumerAction
import databinding.MaintenanceBinding
import app.controllers.AppEventManager
import maintenance.BottomSheetBaseListener
import maintenance.MaintenanceFollowUpJob
import maintenance.MaintenanceSetupJob
import app.ui.listeners.CallbackObserver
import app.config2.AppPreferences
import app.core2.ErrorLogger
import app.ui.AppUtils

import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import okio.v

class MaintenanceModeActivity : NetworkActivity() {
    private lateinit var binding: MaintenanceBinding
    private lateinit var connectionLiveData: ConfigSnapshot
    /** Whether the device is on line, as the connectivity updates last said. */
    var maintenanceFlag: Boolean = false
    private var subscription: Disposable? = null

    private val lazyDelegate by lazy(ViewModelInitializerLambda(this, 28))

    /**
     * finishAffinity closes every activity in this task affinity, so Back leaves the app rather
     * than returning to a screen beneath.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishAffinity()
    }

    /**
     * Disposing before super stops app-wide events from reaching a listener bound to a destroyed
     * activity; nulling keeps a second call harmless.
     */
    override fun onDestroy() {
        subscription?.dispose()
        subscription = null
        super.onDestroy()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(
            this, R.layout.sf_activity_maintenance_mode
        ).apply {
            binding = this as MaintenanceBinding
        }
        connectionLiveData = ConfigSnapshot(this)
        // This method only ever sets the flag to true, and only when already online at creation;
        // later updates arrive through the observer below.
        if (AppUtils.isOnline()) {
            maintenanceFlag = true
        }
        // Both callbacks wrap a BottomSheetBaseListener bound to this activity, told apart by its
        // second argument, 0 here and 1 for the event subscription.
        connectionLiveData.observe(this, CallbackObserver(
            19, BottomSheetBaseListener(
                this,
                0
            )
        ))
        // Polling is switched off on entry, and nothing in this class turns it back on.
        AppPreferences.setPollingEnabled(false)
        // The `!!` throws if no manager instance exists, and the cast throws if its target is not
        // a PublishSubject.
        subscription = (AppEventManager.getInstance()!!.target as PublishSubject<*>).subscribe(
            ConsumerAction(
                22, BottomSheetBaseListener(
                    this,
                    1
                )
            )
        )


        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are required
        // for statusBarColor to take effect.
        if (window != null) {
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor =
                AppPreferences.getBrandColor()
        }
        AnalyticsLogger.instance!!.runDelayed(
            this,
            SegmentScreen.Segment_Screen.toString(),
            null
        )
        // Removes every notification this app has posted, not only maintenance ones.
        val dismiss = NotificationManagerCompat.from(applicationContext)
        dismiss.cancelAll()
        v.K(ErrorLogger.getLifecycleScope(this), null, null, MaintenanceSetupJob(this, null), 3)

        val intent = intent
        val extras = intent.extras
        // Precedence runs comingforMaintainance, then issegmentationInProgress, then
        // segmentFailed. For example, issegmentationInProgress=true for a non-manager gives the
        // under-maintenance text. If no flag is set, the layout's own text stays.
        val mBoolean = intent.getBooleanExtra("comingforMaintainance", false)
        if (mBoolean) {
            binding.messageText.text =
                resources.getString(
                    R.string.error_segments_undermaintenance,
                    getString(R.string.app_name)
                )
        } else {
            if (intent.getBooleanExtra("issegmentationInProgress", false)) {
                if (AppPreferences.isAppManager()) {
                    binding.messageText.text = resources.getString(R.string.error_segments_inprogress_manager,getString(R.string.app_name))
                } else {
                    binding.messageText.text = resources.getString(R.string.error_segments_undermaintenance,getString(R.string.app_name))
                }
            } else
                if (intent.getBooleanExtra("segmentFailed", false)) {
                    binding.messageText.text =
                        resources.getString(
                            R.string.error_segments_failed,
                            resources.getString(R.string.app_name)
                        )
                }
        }
        v.K(ErrorLogger.getLifecycleScope(this), null, null, MaintenanceFollowUpJob(this, null), 3)

    }


    companion object {
        const val DEFAULT_STATE = 0
        @JvmStatic
        fun startHomeActivity(mActivity: MaintenanceModeActivity) {
            // NEW_TASK with CLEAR_TASK discards the existing task, this screen included, so home
            // becomes the root activity.
            val i = Intent(mActivity, Home_BaseActivity::class.java)
                .putExtra("comingfrom", "SplashActivity")
                .putExtra("startDashboard", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)

            mActivity.startActivity(i)
        }

    }

}
