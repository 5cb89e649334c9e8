package com.oblalin.aurora.commons.i10

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import locale.LocaleManager

/**
 * Base of the app's screens: resources resolve in the app language the user picked, and the
 * network-state hooks are there for the network-aware screens to fill.
 */
abstract class LocaleActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleManager().setLocale(newBase))
    }

    open fun showOfflineMode() {}

    open fun showOnlineMode() {}

    open fun hideOfflinemode() {}

    open fun showNetworkFailError(t: Throwable) {}
}
