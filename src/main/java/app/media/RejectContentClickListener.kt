/*
 * Handles the reject button of a moderation dialog. It acts only when the network is available and
 * the note is non-empty. It then sets the presenter's LiveData so the screen shows the content as
 * rejected, dismisses the dialog, and sends the reject action with the note through
 * approveRejectContent. An empty note does nothing. When offline, a network error appears only if
 * the context is a NetworkActivity.
 */
package app.media

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog as n_2
import app.config2.AppPreferences
import app.ui.AppUtils
import app.ui.EventDateFormatter
import app.util.CommonUtils
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.NetworkActivity
import java.util.LinkedHashMap
import java.util.Locale

class RejectContentClickListener(private val context: Context, private val noteInput: EditText, private val viewModel: ContentDetailPresenter,
                                 private val status: String,
                                 private val dialog: n_2) : View.OnClickListener{

    override fun onClick(v: View) {
        if (AppUtils.isNetworkAvailable()) {
            if (CommonUtils.getTextLength(noteInput) > 0) {
                AppUtils.hideKeyboard(noteInput)
                // Every screen-state update happens before approveRejectContent is called.
                viewModel.titleText.value = status
                dialog.dismiss()
                viewModel.moderationNote.value = EventDateFormatter(0).formatDisplayDate(context, "", "", false)
                viewModel.dialogTitle.value = noteInput.text.toString()
                // The context must be an Activity for this cast. The first letter of contentType
                // is uppercased with the default locale, so "page" becomes "Page". An empty
                // contentType makes substring(0, 1) throw.
                viewModel.rejectedTitle.value = (context as Activity).resources.getString(R.string.content_rejected_title, viewModel.contentType.substring(0, 1).uppercase(Locale.getDefault()) + viewModel.contentType.substring(1))
                val message = noteInput.text.toString()
                viewModel.isContentActive.value = false
                viewModel.mediaVisibility.value = View.GONE
                viewModel.mediaSectionVisibility.value = View.GONE
                viewModel.bodyVisibility.value = View.VISIBLE
                viewModel.attachmentsVisibility.value = AppPreferences.getSmallPhotoUrl()
                viewModel.statusMessage.value = AppPreferences.getUserName()
                viewModel.actionsVisibility.value = View.GONE

                // Both maps carry the content id, site id and note. Only actionData adds the
                // "reject" action, and both are passed to approveRejectContent.
                val param = LinkedHashMap<String, Any?>()
                param["contentId"] = viewModel.contentId
                param["siteId"] = viewModel.siteId
                param["contentId"] = viewModel.contentId
                param["rejectionComment"] = message

                val actionData: LinkedHashMap<String, Any?> = LinkedHashMap()
                actionData["contentId"] = viewModel.contentId
                actionData["siteId"] = viewModel.siteId
                actionData["contentId"] = viewModel.contentId
                actionData["rejectionComment"] = message
                actionData["action"] = "reject"

                viewModel.approveRejectContent(actionData, param)
            }
        } else if (context is NetworkActivity) {
            CommonUtils.showNetworkError("ERROR_INTERNETCONNECTION", context)
        }
    }
}
