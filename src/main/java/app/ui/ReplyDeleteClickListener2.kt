/*
 * Deletes the stored reply through the reply option action on any dialog button press; which
 * button is ignored.
 */
package app.ui

import android.content.DialogInterface
import com.oblalin.aurora.sfcore.navigation_drawer.feed.ReplyOptionAction

class ReplyDeleteClickListener2(
    private val replyOptionAction: ReplyOptionAction,
    private val replyId: Int,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        replyOptionAction.deleteReply(replyId)
    }
}
