/*
 * Handles the delete option of a reply bottom sheet by opening a confirmation dialog and then
 * closing the sheet. kind chooses the dialog texts and the ReplyDeleteClickListener2 kind: 0 uses
 * the award-comment texts with kind 0, and any other value uses the feed-reply texts with kind 1.
 * The deletion itself is left to ReplyDeleteClickListener2, which receives the action and the
 * reply id.
 */
package app.ui

import android.app.Activity
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.navigation_drawer.feed.ReplyOptionAction

class ReplyDeleteClickListener : android.view.View.OnClickListener {

    internal lateinit var context: Activity
    internal var replyOptionAction: ReplyOptionAction
    internal var replyId: Int = 0
    internal lateinit var dialog: com.google.android.material.bottomsheet.BottomSheetDialog
    // 0: delete an award comment, otherwise delete a feed reply
    private val kind : Int

    /**
     * kind is stored as is, so any value other than 0, such as 2, behaves like 1.
     */
    constructor(context: Activity, dialog: com.google.android.material.bottomsheet.BottomSheetDialog, replyOptionAction: ReplyOptionAction, replyId: Int, kind: Int) {
        this.context = context
        this.replyOptionAction = replyOptionAction
        this.replyId = replyId
        this.dialog = dialog
        this.kind = kind
    }

    override fun onClick(view: android.view.View) {
        when (kind) {
            0 -> {
                val replyDeleteClickListener2 = ReplyDeleteClickListener2(replyOptionAction, replyId, 0)
                // No network check happens before the confirmation, unlike the delete path in
                // FeedPostOptionClickListener.
                ConfirmDialogHelper.getInstance().showConfirmDialog(context,
                        context.getString(R.string.recognition_hub_award_comment_delete),
                        context.getString(R.string.recognition_hub_award_comment_delete_message),
                        context.getString(R.string.action_delete),
                        context.getString(R.string.common_cancel),
                        replyDeleteClickListener2,
                        null, null)
                // Here the sheet is dismissed after the confirmation dialog is requested, so both
                // are briefly open together.
                dialog.dismiss()
            }
            else -> {
                val replyDeleteClickListener = ReplyDeleteClickListener2(replyOptionAction, replyId, 1)
                ConfirmDialogHelper.getInstance().showConfirmDialog(context,
                        context.getString(R.string.feed_reply_delete_confirmation_title),
                        context.getString(R.string.feed_reply_delete_confirmation_message),
                        context.getString(R.string.action_delete),
                        context.getString(R.string.common_cancel),
                        replyDeleteClickListener,
                        null, null)
                dialog.dismiss()
            }
        }
    }

}
