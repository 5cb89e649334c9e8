package app.devicetoken

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.view.View

/**
 * An action on a contact value (a phone number or an e-mail address) of the profile's contact
 * sheet, picked by [kind]: 0 copies it, 1 and 4 call it, 2 and 5 add it to the contacts, 3 and 6
 * text it, 7 writes to it.
 */
class DialogClickListener(
    private val dialogs: AppDialogs,
    private val value: String?,
    private val activity: Activity,
    val kind: Int
) : View.OnClickListener {
    constructor(dialogs: AppDialogs, activity: Activity, value: String?, kind: Int) : this(dialogs, value, activity, kind)

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("contact", value))
            }
            1, 4 -> activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$value")))
            2, 5 -> activity.startActivity(
                Intent(ContactsContract.Intents.Insert.ACTION)
                    .setType(ContactsContract.RawContacts.CONTENT_TYPE)
                    .putExtra(ContactsContract.Intents.Insert.PHONE, value)
            )
            3, 6 -> activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$value")))
            else -> activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$value")))
        }
    }
}
