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
}
