package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import com.oblalin.aurora.sfcore.NetworkActivity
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

    /** Leaves the top screen: the last pushed fragment, else the activity; [animate] false skips the transition. */
    fun navigateBack(animate: Boolean) {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
            if (!animate) overridePendingTransition(0, 0)
        }
    }
}
