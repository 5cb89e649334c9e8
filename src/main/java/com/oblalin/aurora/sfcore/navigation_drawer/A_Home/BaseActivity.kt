package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.utils.AlertNotificationActivity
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
        startActivity(Intent(this, AlertNotificationActivity::class.java))
        if (finishScreen) finish()
    }

    /** The home button: back to the screen's first page; with none pushed the screen closes. */
    fun handleHomeClick(animate: Boolean) {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack(supportFragmentManager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            navigateBack(animate)
        }
    }
}
