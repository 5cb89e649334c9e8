package attachment

import attachments.AttachmentAdapter
import app.util4.AppUtils.Companion.showActivityToast
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.zeus.base.AttachmentBaseActivity
import com.oblalin.aurora.zeus.model.feed.FeedAttachment
import ui.error.DialogClickListener

/**
 * Callbacks of the attachment activity; [key] selects the call-site.
 */
class AttachmentActivityLambda(
    private val activity: AttachmentBaseActivity,
    private val key: Int,
) : (Any?) -> Unit {

    /**
     * Only keys 0 and 4 read arg; the other keys ignore it.
     */
    override fun invoke(arg: Any?) {
        when (key) {
            // On failure report error 7 to the callback, or show the default dialog without one.
            0 -> if (!(arg as Boolean)) {
                val callback = activity.attachmentCallback
                // A true arg does nothing; arg must be a Boolean here, or the cast throws.
                if (callback != null) callback.handleErrorAction(7)
                else activity.appDialogs.showAttachmentLimitDialog(activity)
            }

            // File not supported toast.
            1 -> activity.showActivityToast(activity.getString(R.string.common_filenotsupported))

            // Format not supported dialog.
            2 -> activity.appDialogs.showConfirmDialog(
                activity,
                activity.getString(R.string.error_title_format_not_supported),
                activity.getString(R.string.error_message_format_not_supported),
                activity.getString(R.string.common_ok),
                null,
                DialogClickListener(17),
                null,
                null,
            )

            // File too large dialog.
            3 -> activity.appDialogs.showConfirmDialog(
                activity,
                activity.getString(R.string.error_title_file_too_large),
                activity.getString(R.string.error_message_file_too_large),
                activity.getString(R.string.common_ok),
                null,
                DialogClickListener(18),
                null,
                null,
            )

            // Adds the given attachments to the adapter.
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val list = arg as ArrayList<FeedAttachment?>? ?: return
                val adapter: AttachmentAdapter = activity.helperLazy.value
                adapter.updateAttachments(list, true)
            }

            // Refreshes the adapter from the view model's attachments.
            else -> {
                val adapter: AttachmentAdapter = activity.helperLazy.value
                // Same call as key 4 but with false, and the list comes from the view model
                // instead of arg.
                adapter.updateAttachments(activity.viewModel.attachments, false)
            }
        }
    }
}
