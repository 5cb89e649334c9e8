/*
 * The stored alert JSON is read from DatabaseManager, and Gson parses it into Alert objects. The
 * alerts are shown in a RecyclerView inside a BottomSheetDialog built in code. Dismissing the
 * sheet finishes the activity, so the activity lives only as the sheet's host.
 */
package com.oblalin.aurora.sfcore.show_all

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.AlertListTypeToken
import app.ui.AlertsAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity
import database.DatabaseManager
import models.Alert

/** The user's stored alerts (type 1), listed in their bottom sheet; the screen closes with the sheet. */
class AlertsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gson returns null for a null or empty JSON string, so the elvis turns "nothing stored"
        // into an empty list instead of a crash.
        val alerts: ArrayList<Alert> = Gson().fromJson(DatabaseManager.getInstance().alertList, AlertListTypeToken().type) ?: ArrayList()
        val sheet = BottomSheetDialog(this)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        // The adapter receives the sheet itself as well as the alerts.
        list.adapter = AlertsAdapter(sheet, alerts, this, AlertsAdapter.THEME_ALERTS_VIEW_TYPE)
        sheet.setContentView(list)
        sheet.setOnDismissListener { finish() }
        sheet.show()
    }
}
