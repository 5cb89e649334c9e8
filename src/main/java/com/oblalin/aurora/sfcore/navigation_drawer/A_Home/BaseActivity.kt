package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.listeners2.NavigationEventObserver
import com.oblalin.aurora.application.App
import com.oblalin.aurora.recognition_hub.base.StateDialogManager
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.show_all.AlertsActivity
import com.oblalin.aurora.zeus.utils.LiveDataBus
import io.reactivex.disposables.CompositeDisposable

/**
 * Base of the type-1 drawer screens: the injected REST interface and view-model factory, the
 * screen lock and the network state of NetworkActivity, and the permission requests below it.
 */
abstract class BaseActivity : NetworkActivity() {

    /** Subscriptions of the screen, disposed by the screen when it is destroyed. */
    @JvmField
    val compositeDisposable = CompositeDisposable()

    /** An alert (the feed turned off) is on screen; answering it clears this. */
    @JvmField
    var alertShown = false

    /** Set once the feed's turned-off prompt has been handled on this screen, so it shows once. */
    @JvmField
    var navigated = false

    /** Set once a popup (the feed turned off) has been shown over this screen, so it shows once. */
    @JvmField
    var popupShown = false

    /** A dialog of this screen is showing; its dismissal clears this. */
    @JvmField
    var dialogShowing = false

    /** The update, maintenance and no-access prompts of app state changes. */
    @JvmField
    val dialogManager = StateDialogManager()

    /** The app-update prompt is on screen; cleared once it is answered. */
    @JvmField
    var isUpdateDialogShowing: Boolean = false

    /** Tracks an answer to a prompt ([action]: update, later or ok). */
    fun logAction(event: analytics.events.AnalyticsEvent, contentId: String?, action: String) {
        val properties = org.json.JSONObject()
        properties.put("action", action)
        if (contentId != null) properties.put("content_id", contentId)
        analytics.events.AnalyticsTracker.track(event, properties)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A type-2 screen handles the app states posted on the type-2 bus's channel 0 (update, maintenance, log-out).
        if (App.getAppType() == 2) {
            val channels = LiveDataBus.Registry.channels
            (channels.get(0) ?: LiveDataBus.Channel().also { channels.put(0, it) }).f(this, NavigationEventObserver(this, 1))
        }
    }

    /** Leaves the top screen: the last pushed fragment, else the activity; [animate] false skips the transition. */
    fun navigateBack(animate: Boolean) {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
            if (!animate) overridePendingTransition(0, 0)
        }
    }

    /** The alerts badge tapped: the alerts screen opens; [finishScreen] also closes this one. */
    fun handleMenu(finishScreen: Boolean) {
        startActivity(Intent(this, AlertsActivity::class.java))
        if (finishScreen) finish()
    }

    /** A detail screen's alert text tapped: the alerts, as [handleMenu]. */
    fun openNavigationDrawer(finishScreen: Boolean) = handleMenu(finishScreen)

    /** The home button: back to the screen's first page; with none pushed the screen closes. */
    fun handleHomeClick(animate: Boolean) {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack(supportFragmentManager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            navigateBack(animate)
        }
    }
}
