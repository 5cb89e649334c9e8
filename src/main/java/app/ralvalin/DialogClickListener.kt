package app.ralvalin

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.oblalin.aurora.commons.activity.CommonNetworkActivity

/** Dialog buttons of the onboarding screens; kind 0 is the force-update dialog's Update, 2 the network error dialog's OK. */
class DialogClickListener(private val activity: Activity, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                // The store app's listing, or the store web page when no app handles the scheme.
                val packageName = activity.packageName
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                } catch (e: ActivityNotFoundException) {
                    activity.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    )
                }
            }
            // The dialog closes itself; a later network error may show it again.
            2 -> CommonNetworkActivity.resetDialogShown(activity as CommonNetworkActivity)
            else -> throw IllegalStateException("DialogClickListener kind $kind")
        }
    }
}
