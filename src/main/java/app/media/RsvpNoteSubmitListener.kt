/*
 * Submits an RSVP note from a dialog when the network is available and the note is non-empty. It
 * stores the note, shows a confirmation, sends the RSVP and closes the dialog. An empty note does
 * nothing. When offline, a network error is shown only if the context is a NetworkActivity.
 */
package app.media

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog as n_2
import app.ui.AppUtils
import app.ui.DialogHelper
import app.util.CommonUtils
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.NetworkActivity

class RsvpNoteSubmitListener(private val context: Context, private val noteInput: EditText, private val viewModel: ContentDetailPresenter,
                             private val notifier: DialogHelper,
                             private val dialog: n_2) : View.OnClickListener{

    override fun onClick(v: View) {
        if (AppUtils.isNetworkAvailable()) {
            if (CommonUtils.getTextLength(noteInput) > 0) {
                AppUtils.hideKeyboard(noteInput)
                // The note is stored before sendRsvp runs. The response sent is always "y" (yes).
                viewModel.noteValueText.value = noteInput.text.toString()
                notifier.showSharedDialog(R.string.event_rsvp_note_updated, context, false)
                viewModel.sendRsvp(context, "y")
                // The dialog closes only after sendRsvp has been called.
                dialog.dismiss()
            }
        } else if (context is NetworkActivity) {
            CommonUtils.showNetworkError("ERROR_INTERNETCONNECTION", context)
        }
    }
}
