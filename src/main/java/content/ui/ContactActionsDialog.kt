package content.ui

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.calendar.model.EventStandardViewModel
import app.core2.ErrorLogger
import com.simpplr.cb.envestnet.R

/**
 * A person's contact on a phone: a dialog with the kind's action ("Mobile" and "Landline" call,
 * "Email" writes, "Skype" and "Zoom" call or join) and copying the value.
 */
fun EventStandardViewModel?.showContactActions(activity: FragmentActivity?, kind: String, value: String?) {
    val context = activity ?: return
    val contact = value ?: return
    val (label, intent) = when (kind) {
        "Mobile" -> context.getString(R.string.profile_call_mobile) to Intent(Intent.ACTION_DIAL, Uri.parse("tel:$contact"))
        "Landline" -> context.getString(R.string.profile_call_phone) to Intent(Intent.ACTION_DIAL, Uri.parse("tel:$contact"))
        "Email" -> context.getString(R.string.profile_email) to Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$contact"))
        "Skype" -> context.getString(R.string.profile_call_skype) to Intent(Intent.ACTION_VIEW, Uri.parse("skype:$contact?call"))
        else -> context.getString(R.string.profile_call_zoom) to Intent(Intent.ACTION_VIEW, Uri.parse("zoommtg://zoom.us/join?confno=$contact"))
    }
    AlertDialog.Builder(context)
        .setTitle(contact)
        .setItems(arrayOf(label, context.getString(R.string.profile_copy_contact))) { _, which ->
            if (which == 0) {
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No app on the device handles this action.
                    ErrorLogger.logException(e)
                }
            } else {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(kind, contact))
            }
        }
        .show()
}
