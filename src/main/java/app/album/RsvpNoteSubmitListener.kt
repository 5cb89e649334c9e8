/*
 * On submit with a network and a non-empty note, hides the keyboard, stores the note for display,
 * shows the confirmation, sends the RSVP, then dismisses the dialog. Offline, it shows an error
 * only for a NetworkActivity context.
 */
package app.album

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.devicetoken.AppDialogs
import app.devicetoken.DeviceUtils
import app.util.CommonUtils
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.zeus.NetworkActivity

/** Sends the RSVP note: an empty note does nothing, otherwise the note is kept and a "yes" RSVP sent. */
class RsvpNoteSubmitListener(
    private val context: Context,
    private val viewModel: ContentDetailViewModel,
    private val noteInput: EditText,
    private val dialogs: AppDialogs,
    private val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (DeviceUtils.isNetworkAvailable()) {
            if (CommonUtils.getTextLength(noteInput) > 0) {
                DeviceUtils.hideKeyboard(noteInput)
                viewModel.noteValueText.value = noteInput.text.toString()
                // The confirmation is shown before sendRsvp is called.
                dialogs.showSocialCampaignSharedDialog(R.string.event_rsvp_note_updated, context, false)
                // "y" is the RSVP answer sent along with the stored note.
                viewModel.sendRsvp(context, "y")
                dialog.dismiss()
            }
        } else if (context is NetworkActivity) {
            CommonUtils.showZeusNetworkError("ERROR_INTERNETCONNECTION", context)
        }
    }
}
