package app.recognition.peeraward

import android.view.View
import android.widget.Toast
import app.dispatch4.ActionRunnable
import app.people.RecipientsViewHelper
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.model.recognition_hub.CommentItem
import com.oblalin.aurora.commons.model.recognition_hub.ShowAllComments
import com.oblalin.aurora.sfcore.recognition_hub.awardDetail.PeerAwardDetailActivity
import com.simpplr.cb.envestnet.R
import kotlinx.coroutines.a0_2
import listeners.FeedbackObserverFunction
import network.NetworkStateEvent

/**
 * What the award detail screen does with each value it observes; [kind] picks which: 0 the award,
 * 1 its comments, 2 the count of comments not shown, 3 a comment posted, 4 a mention search
 * error, 5 mention suggestions, 6 an app event (connectivity).
 */
class PeerAwardDetailHandler(private val activity: PeerAwardDetailActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> showAward(value as ActivityItem?)
            1 -> {
                @Suppress("UNCHECKED_CAST")
                activity.commentAdapter.setComments(value as ArrayList<CommentItem>? ?: ArrayList())
            }
            2 -> showHiddenComments(value as ShowAllComments?)
            3 -> commentPosted()
            4 -> {
                val message = (value as? Throwable)?.message ?: value as? String
                if (!message.isNullOrBlank()) Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }
            5 -> activity.mediaAdapter.setItems(value as List<*>?)
            else -> if (value is NetworkStateEvent) activity.runOnUiThread(ActionRunnable(15, value, activity))
        }
    }

    /**
     * The award, its giver, its recipients (a tap on their pictures lists them) and its message, as
     * its activity row shows them; its cheers (a tap on the cheer cheers or takes it back) and reply
     * count; a failed load offers a retry.
     */
    private fun showAward(item: ActivityItem?) {
        val binding = activity.binding
        binding.srlActivityListLayout.isRefreshing = false
        binding.rlContainerEmpty.root.visibility = if (item == null) View.VISIBLE else View.GONE
        item ?: return
        val card = binding.awardLayout.awardCard
        card.setAward(item.award)
        card.txtRecognitionTitle.text = item.award?.awardName
        card.txtRecognitionDesc.text = item.award?.description
        item.recipients?.let { RecipientsViewHelper.showRecipients(card.peopleContainer, it, activity.picasso, activity) }
        card.peopleContainer.setOnClickListener { activity.showRecipients(item) }
        item.message?.let {
            activity.expandCollapseTextView.setTruncatedText(activity, card.txtRecognitionMessage, 3,
                activity.getString(R.string.common_see_more), true, a0_2.i0(it))
        }
        binding.awardLayout.txtRecognitionGiver.text = activity.getString(R.string.recognize_by, item.giver?.name ?: "")
        binding.awardLayout.txtRecognitionRecipients.text = item.recipients?.joinToString { it.name ?: "" }
        val cheers = item.cheers?.count ?: 0
        binding.awardLayout.cheerImageView.isActivated = item.cheers?.cheered == true
        binding.awardLayout.cheerImageView.setOnClickListener(FeedbackObserverFunction(15, item, activity, activity))
        binding.awardLayout.cheerCount.visibility = if (cheers > 0) View.VISIBLE else View.GONE
        binding.awardLayout.cheerCount.text = cheers.toString()
        binding.awardLayout.replyCount.text = (item.comments?.count ?: 0).toString()
    }

    /** A link to the comments not shown yet, which loads the next page. */
    private fun showHiddenComments(comments: ShowAllComments?) {
        val link = activity.binding.awardLayout.totalReplies
        val hidden = (comments?.totalCount ?: 0) - (comments?.shownCount ?: 0)
        if (hidden > 0) {
            link.text = activity.getString(R.string.recognition_hub_view_more_comments, hidden)
            link.visibility = View.VISIBLE
            link.setOnClickListener { activity.showMoreComments() }
        } else {
            link.visibility = View.GONE
        }
    }

    /** Empties the comment box and shows the end of the comments. */
    private fun commentPosted() {
        val binding = activity.binding
        binding.postParentLayout.pb.visibility = View.GONE
        activity.postEditText.setText("")
        activity.mentionViewModel.authoredItems.clear()
        binding.scrollView.post { binding.scrollView.fullScroll(View.FOCUS_DOWN) }
    }
}
