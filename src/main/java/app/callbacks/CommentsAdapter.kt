/*
 * Shows the comments of an award's detail screen, each row inflated from award_comments_row into a
 * CommentViewHolder. Lists arrive through setData or setComments, which diff them against
 * commentsList before replacing it; refreshItem and removeItem then adjust single rows. Each bind
 * fills the row's binding, hands a message to the truncation helper with a see-more label, and
 * wires the like text and the whole row to CommentClickListener, which reports back through
 * callback.
 */
package app.callbacks

import androidx.recyclerview.widget.DiffUtil
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.CommentItemBindingBase
import app.context.BaseApplication
import app.media.ImageLoader
import app.ui.ExpandableTextHelper
import app.util4.AppUtils
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.model.recognition_hub.CommentItem
import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback
import com.oblalin.aurora.sfcore.binding.BindableAdapter
import com.oblalin.aurora.sfcore.recognition_hub.awardDetail.PeerAwardDetailActivity
import kotlinx.coroutines.a0_2
import diff.AwardDiffCallback

class CommentsAdapter internal constructor(
    callback: PeerAwardDetailActivity,
    private val expandCollapseTextView: ExpandableTextHelper
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), BindableAdapter {

    private val mPicassoInstance: Picasso by lazy {
        Picasso.Builder(BaseApplication.instance)
            .downloader(OkHttp3Downloader(app.ui.AppUtils.createHttpClient()))
            .build()
    }

    /**
     * Set in init from the activity given to the constructor; CommentClickListener reads it to
     * report likes and option taps.
     */
    val callback: IActivityListCallback

    val commentsList: ArrayList<CommentItem>

    /**
     * Binds the row at position i; the holder must be a CommentViewHolder.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val item = commentsList[i]
        if (item != null) {
            val viewHolder2 = viewHolder as CommentViewHolder
            viewHolder2.binding.picasso = ImageLoader.picasso
            viewHolder2.binding.setCommentItem(item)
            viewHolder2.binding.callback = callback
            if (item.message != null) {
                // Only rows with a message reach the helper, which gets the message view, 3, the
                // see-more string, true and the message passed through a0_2.i0.
                expandCollapseTextView.setTruncatedText(
                    viewHolder2.binding.messageView.context,
                    viewHolder2.binding.messageView,
                    3,
                    viewHolder2.binding.messageView.context.getString(R.string.common_see_more),
                    true,
                    a0_2.i0(item.message!!)
                )
            }
            // Listeners are set anew on each bind so that they carry this row's item: action 0 on
            // the like text likes the comment, and action 1 on the whole row opens its options.
            viewHolder2.binding.likeText.setOnClickListener(CommentClickListener(this, item, viewHolder, 0))
            viewHolder2.binding.rootLayout.setOnClickListener(CommentClickListener(this, item, viewHolder, 1))
        }
    }

    /**
     * The inflated binding is cast to CommentItemBindingBase, so award_comments_row must produce
     * that binding class.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val awardViewHolder = CommentViewHolder(
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(
                    viewGroup.context
                ), R.layout.award_comments_row, viewGroup, false
            ) as CommentItemBindingBase
        )
        return awardViewHolder
    }

    /**
     * The diff is computed before commentsList is cleared, while it still holds the old rows, and
     * is dispatched after the new rows are in.
     */
    fun setComments(data: ArrayList<CommentItem>) {
        val calculateDiff =
            DiffUtil.calculateDiff(AwardDiffCallback(commentsList, data, 3))
        commentsList.clear()
        commentsList.addAll(data)
        calculateDiff.dispatchUpdatesTo(this)
    }


    override fun getItemCount(): Int {
        return commentsList.size
    }

    /** Redraws the comment at [position] (its like changed). */
    fun refreshItem(position: Int) {
        notifyItemChanged(position)
    }

    /** Drops the comment at [position], when there is one. */
    fun removeItem(position: Int) {
        // Positions outside the list, such as -1 from a holder that is no longer bound, are
        // ignored.
        if (position in commentsList.indices) {
            commentsList.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * Entry point for data binding: obj must be an ArrayList, and a null throws on the cast;
     * element types are not checked here.
     */
    override fun setData(obj: Any?) {
        setComments(obj as ArrayList<CommentItem>)
    }

    init {
        this.callback = callback
        commentsList = ArrayList()
    }
}
