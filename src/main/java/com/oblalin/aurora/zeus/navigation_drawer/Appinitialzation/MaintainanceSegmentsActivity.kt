package com.oblalin.aurora.zeus.navigation_drawer.Appinitialzation

import android.os.Bundle
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import app.ui.AppUtils
import com.google.gson.internal.e_2
import com.oblalin.aurora.base.NetworkActivity
import com.simpplr.cb.envestnet.R

/**
 * App type 2: the maintenance / segmentation status screen. The message follows the first extra
 * set: maintenance, segmentation in progress (its own message for app managers), segment failure.
 */
class MaintainanceSegmentsActivity : NetworkActivity() {

    /** Whether the device was on line; network events update it. */
    @JvmField
    var isOnline = false

    /** Back leaves the app, since every screen below needs the service. */
    override fun onBackPressed() {
        super.onBackPressed()
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sf_activity_maintenance_mode)
        isOnline = AppUtils.isOnline()
        val messageText = findViewById<TextView>(R.id.messageText)
        val appName = getString(R.string.app_name)
        if (intent.getBooleanExtra("comingforMaintainance", false)) {
            messageText.text = getString(R.string.error_segments_undermaintenance, appName)
        } else if (intent.getBooleanExtra("issegmentationInProgress", false)) {
            messageText.text = if (e_2.u()) {
                getString(R.string.error_segments_inprogress_manager, appName)
            } else {
                getString(R.string.error_segments_undermaintenance, appName)
            }
        } else if (intent.getBooleanExtra("segmentFailed", false)) {
            messageText.text = getString(R.string.error_segments_failed)
        }
        // Notifications lead to screens that need the service.
        NotificationManagerCompat.from(applicationContext).cancelAll()
    }
}
