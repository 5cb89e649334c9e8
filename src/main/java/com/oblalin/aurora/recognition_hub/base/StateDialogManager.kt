package com.oblalin.aurora.recognition_hub.base

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import app.listeners2.UpdatePromptListener
import app.ui.DialogHelper
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity
import com.simpplr.cb.envestnet.R
import navigation.ThemeColors

/** What an app state change brings up over a screen: the update prompt, maintenance, no access. */
class StateDialogManager {

    private val shown = ArrayList<Dialog>()

    /** Dismisses the dialogs shown from here. */
    fun dismissDialogs() {
        shown.forEach { if (it.isShowing) it.dismiss() }
        shown.clear()
    }

    /** The update prompt: "update" opens the store listing; a soft update also offers "later". */
    fun showUpdateDialog(activity: BaseActivity, soft: Boolean) {
        if (activity.isFinishing || activity.isUpdateDialogShowing) return
        val builder = AlertDialog.Builder(activity)
            .setTitle(R.string.app_update_force_update_title)
            .setMessage(R.string.app_update_force_update_message)
            .setCancelable(false)
            .setPositiveButton(R.string.app_update_update, UpdatePromptListener(activity, 0))
        if (soft) builder.setNegativeButton(R.string.app_update_later, UpdatePromptListener(activity, 1))
        activity.isUpdateDialogShowing = true
        shown.add(builder.show())
    }

    /** The maintenance status screen; [finish] also closes the screen it opened from. */
    fun showMaintenanceDialog(activity: BaseActivity, finish: Boolean) {
        activity.startActivity(ThemeColors.statusIntent(activity).putExtra("comingforMaintainance", true))
        if (finish) activity.finish()
    }

    /** The session ends (the app's log-out) and the user goes back to sign-in, with the screens above cleared. */
    fun showNoAccessScreen(activity: BaseActivity) {
        DialogHelper.getInstance().logout(activity, false)
        activity.startActivity(
            ThemeColors.loginIntent(activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}
