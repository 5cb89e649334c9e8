/*
 * Handles the report option of a post or reply bottom sheet. The engagement argument becomes kind,
 * which decides how the untyped interfaceName is cast on a tap. Kind 0 needs a
 * FeedPostOptionAction and any other kind needs a ReplyOptionAction; otherwise the cast throws
 * ClassCastException.
 */
package app.ui

import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedPostOptionAction
import com.oblalin.aurora.sfcore.navigation_drawer.feed.ReplyOptionAction

class ReportPostClickListener : android.view.View.OnClickListener {

    internal var interfaceName: Any
    internal var postId: Int = 0
    internal var reported: Boolean = false
    internal lateinit var dialog: com.google.android.material.bottomsheet.BottomSheetDialog
    // 0: report a feed post, otherwise report a reply
    private val kind: Int

    constructor(reported: Boolean, interfaceName: Any, postId: Int, dialog: com.google.android.material.bottomsheet.BottomSheetDialog, engagement: Int) {
        this.reported = reported
        this.interfaceName = interfaceName
        this.postId = postId
        this.dialog = dialog
        kind = engagement
    }


    override fun onClick(view: android.view.View) {
        when (kind) {
            0 -> {
                val feedPostOptionAction = interfaceName as FeedPostOptionAction
                // An item that is already reported does nothing: no report call is made and the
                // sheet stays open.
                if (!reported) {
                    feedPostOptionAction.reportPost(postId)
                    dialog.dismiss()
                }
            }
            else -> {
                val replyOptionAction = interfaceName as ReplyOptionAction
                if (!reported) {
                    replyOptionAction.reportPost(postId)
                    dialog.dismiss()
                }
            }
        }
    }

}
