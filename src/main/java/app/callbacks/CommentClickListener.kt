/*
 * Forwards a tap on a comment row to the owning CommentsAdapter's callback, with the comment and
 * the holder's current adapter position; the holder must be a CommentViewHolder or the cast
 * throws.
 */
package app.callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.recognition_hub.CommentItem

internal class CommentClickListener(
    private val owner: CommentsAdapter,
    private val commentItem: CommentItem,
    private val holder: RecyclerView.ViewHolder,
    private val actionType: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // 0 likes the comment, any other value opens the options
        when (actionType) {
            0 -> owner.callback.commentLikeClick(commentItem, (holder as CommentViewHolder).adapterPosition)
            else -> owner.callback.showMoreOptions(commentItem, (holder as CommentViewHolder).adapterPosition)
        }
    }

}
