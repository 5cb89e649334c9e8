package app.ui

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import app.core2.ErrorLogger
import com.skydoves.balloon.Balloon

/**
 * The rows of a person's contact balloon, by kind: Skype call (0, 9), phone call (1, 4, 10, 13),
 * add to contacts (2, 5, 11, 14), text message (3, 6, 12, 15), e-mail (7, 16) and Zoom meeting
 * (8, 17). A tap closes the balloon (or dialog) and hands value to the app that does it.
 */
class ContactActionClickListener(
    private val value: String?,
    private val context: Context,
    private val balloon: Balloon?,
    private val kind: Int
) : View.OnClickListener {

    constructor(context: Context, value: String?, balloon: Balloon, kind: Int) : this(value, context, balloon, kind)

    /** The same rows in a dialog (phones' bottom sheet), which a tap closes. */
    constructor(value: String?, context: Context, dialog: Dialog, kind: Int) : this(value, context, null, kind) {
        this.dialog = dialog
    }

    private var dialog: Dialog? = null

    override fun onClick(v: View?) {
        balloon?.dismiss()
        dialog?.dismiss()
        val intent = when (kind) {
            0, 9 -> Intent(Intent.ACTION_VIEW, Uri.parse("skype:$value?call"))
            1, 4, 10, 13 -> Intent(Intent.ACTION_DIAL, Uri.parse("tel:$value"))
            2, 5, 11, 14 -> Intent(Intent.ACTION_INSERT)
                .setType(ContactsContract.RawContacts.CONTENT_TYPE)
                .putExtra(ContactsContract.Intents.Insert.PHONE, value)
            3, 6, 12, 15 -> Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$value"))
            7, 16 -> Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$value"))
            else -> Intent(Intent.ACTION_VIEW, Uri.parse("zoommtg://zoom.us/join?confno=$value"))
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app on the device handles this action.
            ErrorLogger.logException(e)
        }
    }
}
