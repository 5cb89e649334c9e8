package com.oblalin.aurora.commons.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.simpplr.cb.envestnet.R

/** Shared dialogs of both flavours. */
object DialogUtils {

    /** Told whether the user agreed to connect the account. */
    interface AccountConnectCallback {
        fun action(isOkClicked: Boolean)
    }

    /** Asks to connect the SharePoint account; the answer goes to [callback]. */
    @JvmStatic
    fun showConnectAccountDialog(context: Context, callback: AccountConnectCallback) {
        AlertDialog.Builder(context)
            .setTitle(R.string.sharepoint_disconnect_popup_title)
            .setMessage(R.string.sharepoint_connect_popup_message)
            .setCancelable(false)
            .setPositiveButton(R.string.common_connect) { dialog, _ ->
                dialog.dismiss()
                callback.action(true)
            }
            .setNegativeButton(R.string.common_cancel) { dialog, _ ->
                dialog.dismiss()
                callback.action(false)
            }
            .show()
    }
}
