/*
 * Turns one invoked value into an attachment reaction chosen by the id fixed at construction. Ids
 * 0 to 3 read the argument as a Boolean and show a file error, id 4 hands a list to the shared
 * view model, and any other id hands it the attachment view model's people instead.
 * handleFileError switches on the same id again, so each error id maps to its own limit prompt,
 * toast or confirm dialog.
 */
package attachment.callbacks

import app.devicetoken.AppDialogs
import app.util4.AppUtils.Companion.showActivityToast
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.base.AttachmentBaseActivity

class AttachmentActivityLambda(private val baseActivity: AttachmentBaseActivity, private val id: Int):
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when(id){
            // The argument must be a non-null Boolean here; a null or other type makes the cast
            // throw.
            0 -> handleFileError(p1 as Boolean)
            1 -> handleFileError(p1 as Boolean)
            2 -> handleFileError(p1 as Boolean)
            3 -> handleFileError(p1 as Boolean)
            4 -> {
                // An argument that is not a list does nothing, and the element type is not checked
                // before the cast.
                if(p1 is ArrayList<*>){
                    baseActivity.sharedViewModel.setItems(p1 as ArrayList<FeedItem>, true)
                }
            }
            else -> {
                baseActivity.sharedViewModel.setItems(baseActivity.attachmentViewModel.people, false)
            }
        }

    }

    fun handleFileError(p1: Boolean) {
        when (id) {
            0 -> {
                // Only false reacts; true leaves the screen as it is, and a set callback gets
                // error action 7 instead of the dialog.
                if (!p1) {
                    if (baseActivity.callback != null) {
                        baseActivity.callback?.handleErrorAction(7)
                    } else {
                        baseActivity.dialogHelper.showAttachmentLimitDialog(baseActivity)
                    }
                }
            }
            1 -> {
                // Ids 1 to 3 ignore the Boolean's value and always report.
                val string = baseActivity.getString(R.string.common_filenotsupported)
                baseActivity.showActivityToast(string)
            }
            2 -> {
                // The OK button goes to DialogCancelListener, which dismisses the dialog and
                // reports a cancel to the activity's callback.
                AppDialogs().showConfirmDialog(
                    baseActivity,
                    baseActivity.getString(R.string.error_title_format_not_supported),
                    baseActivity.getString(R.string.error_message_format_not_supported),
                    baseActivity.getString(R.string.common_ok),
                    null,
                    DialogCancelListener(baseActivity, 0),
                    null,
                    null
                )
            }
            else -> {
                // Only id 3 reaches this branch, since invoke routes just ids 0 to 3 into
                // handleFileError.
                AppDialogs().showConfirmDialog(
                    baseActivity,
                    baseActivity.getString(R.string.error_title_file_too_large),
                    baseActivity.getString(R.string.error_message_file_too_large),
                    baseActivity.getString(R.string.common_ok),
                    null,
                    DialogCancelListener(baseActivity, 1),
                    null,
                    null
                )
            }
        }
    }
}
