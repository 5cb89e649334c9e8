/*
 * Closes the dialog on any button. For kind 3 it then opens this app's details page in system
 * settings, built from the activity's package name.
 */
package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** The buttons of the "permission required" dialog: kind 3 opens the app's settings, 2 cancels. */
class DialogClickListener(private val fragment: ReplyFragment, private val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        // Any other kind, such as 2, only dismisses the dialog.
        if (kind == 3) {
            // A detached fragment has no activity, so settings are not opened.
            val activity = fragment.activity ?: return
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            fragment.startActivity(intent)
        }
    }
}
