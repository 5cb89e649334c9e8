package androidx.appcompat.view.menu

import android.app.Activity
import app.analytics.AnalyticsLogger

/** A delayed task of the app, picked by [kind]: 12 reports a shown screen to the analytics logger. */
class h_2(
    private val kind: Int,
    private val target: Any,
    private val activity: Any?,
    private val first: Any?,
    private val second: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            12 -> (target as AnalyticsLogger).logScreen(activity as Activity, first as String, second as String?)
            else -> throw IllegalStateException("h_2 task $kind")
        }
    }
}
