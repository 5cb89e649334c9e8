/*
 * On submit with a network and a non-empty note, updates the screen's rejected banner from local
 * values (title, reason, current user's name) and hides approval, reactions and comments. Then it
 * posts the reject action with the note. Offline, an error shows only when the context is a
 * NetworkActivity.
 */
package app.album

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.config2.AppPreferences
import app.devicetoken.DeviceUtils
import app.network.responses.ApiResponse
import app.util.CommonUtils
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.zeus.NetworkActivity
import java.util.Locale

/**
 * Rejects the content with the typed reason: an empty reason does nothing. The screen switches to
 * its rejected state before the moderation request is sent.
 */
class RejectSubmitListener(
    private val context: Context,
    private val noteInput: EditText,
    private val viewModel: ContentDetailViewModel,
    private val title: String,
    private val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (DeviceUtils.isNetworkAvailable()) {
            if (CommonUtils.getTextLength(noteInput) > 0) {
                DeviceUtils.hideKeyboard(noteInput)
                viewModel.titleText.value = title
                dialog.dismiss()
                val message = noteInput.text.toString()
                val contentType = viewModel.contentType
                // Capitalises only the first letter, so "blog" becomes "Blog". contentType needs
                // at least one character for substring(0, 1).
                viewModel.statusTitle.value = context.resources.getString(
                    R.string.content_rejected_title,
                    contentType.substring(0, 1).uppercase(Locale.getDefault()) + contentType.substring(1),
                )
                viewModel.rejectedNoteText.value = message
                // The rejector shown is the current user from preferences, set before the server
                // answers.
                viewModel.rejectedByText.value = AppPreferences.getUserName()
                viewModel.statusBannerVisibility.value = View.VISIBLE
                viewModel.approvalVisibility.value = View.GONE
                viewModel.reactionVisibility.value = View.GONE
                viewModel.commentsVisibility.value = View.GONE

                // The request carries action "reject" and the same note that is shown in the
                // banner.
                val model = ApiResponse()
                model.setAction("reject")
                model.setRejectionComment(message)
                viewModel.sendApprovalRequest(viewModel.siteId, viewModel.contentId, model)
            }
        } else if (context is NetworkActivity) {
            // Any other context gets no feedback when offline.
            CommonUtils.showZeusNetworkError("ERROR_INTERNETCONNECTION", context)
        }
    }
}
