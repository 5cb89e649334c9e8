/*
 * Groups the views of the peer-award detail screen into small holder classes, one for each
 * included layout. Each holder finds its own views by id under the root it is given. The screen
 * binds nothing itself: it extends StaticLayoutBinding, and the view models, Picasso instance and
 * handlers are plain properties stored for the screen's code to read. Only brandingcolor acts on
 * the views, tinting the refresh spinner when it is set. ListWithProgress and MemberList read the
 * same two ids and differ only in field names.
 */
package app.databinding2

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.StaticLayoutBinding
import app.pelrinia.RecognitionViewModel
import com.oblalin.aurora.sfcore.views.MentionEditText
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import mentions.MentionsViewModel

/**
 * The award detail of the recognition hub (recognition_hub_peer_award_detail): the award with its
 * cheers and comments, the media of a comment being written, a retry for a failed load and the
 * comment box.
 */
open class PeerAwardDetailBinding(bindingComponent: DataBindingComponent?, root: View) :
    StaticLayoutBinding(bindingComponent, root) {

    /** A list with its loading spinner (recognition_hub_list_with_progress). */
    class ListWithProgress(root: View) {
        /**
         * Each holder resolves ids under its own root, so the same id, such as pb, can appear in
         * several included layouts without clashing.
         */
        @JvmField val recyclerViewLayout: RecyclerView = root.findViewById(R.id.recyclerViewLayout)
        @JvmField val pb: ProgressBar = root.findViewById(R.id.pb)
    }

    /** The list of the award's comments, with its spinner (recognition_hub_list_with_progress). */
    class MemberList(root: View) {
        @JvmField val recyclerViewLayout: RecyclerView = root.findViewById(R.id.recyclerViewLayout)
        /**
         * Reads the same pb id as ListWithProgress, exposed under the name the comments list uses.
         */
        @JvmField val pbRecyclerview: ProgressBar = root.findViewById(R.id.pb)
    }

    /** The award card (recognition_hub_peer_award_card): the award with its recipients and message (as an activity row's), its giver and recipients by name, cheers, replies, the last reply and the comments. */
    class AwardLayout(root: View) {
        /**
         * The cast requires the award card's root to be a LinearLayout; any other root type throws
         * ClassCastException when the binding is built.
         */
        @JvmField val viewGroup: LinearLayout = root as LinearLayout
        /**
         * The card's views are held by ActivityItemBinding's RewardLayoutBinding holder, found
         * under the awardCard id inside this card.
         */
        @JvmField val awardCard = ActivityItemBinding.RewardLayoutBinding(root.findViewById(R.id.awardCard))
        @JvmField val txtRecognitionGiver: TextView = root.findViewById(R.id.txtRecognitionGiver)
        @JvmField val txtRecognitionRecipients: TextView = root.findViewById(R.id.txtRecognitionRecipients)
        @JvmField val cheerImageView: ImageView = root.findViewById(R.id.cheerImageView)
        @JvmField val cheerCount: TextView = root.findViewById(R.id.cheerCount)
        @JvmField val replyCount: TextView = root.findViewById(R.id.replyCount)
        @JvmField val rewardLayout = RewardLayout(root.findViewById(R.id.rewardLayout))
        @JvmField val lastReplyLine: View = root.findViewById(R.id.lastReplyLine)
        @JvmField val totalReplies: TextView = root.findViewById(R.id.totalReplies)
        @JvmField val groupLastComment: View = root.findViewById(R.id.groupLastComment)
        @JvmField val lastUserImage: ImageView = root.findViewById(R.id.lastUserImage)
        @JvmField val viewGroup3: View = root.findViewById(R.id.viewGroup3)
        @JvmField val lastUserName: TextView = root.findViewById(R.id.lastUserName)
        @JvmField val lastComment: TextView = root.findViewById(R.id.lastComment)
        @JvmField val space: View = root.findViewById(R.id.space)
        /**
         * The comments list sits inside the award card, so it is found under the card's root, not
         * the screen's root.
         */
        @JvmField val rMemberList = MemberList(root.findViewById(R.id.rMemberList))
    }

    class RewardLayout(root: View) {
        @JvmField val btnViewAward: Button = root.findViewById(R.id.btnViewAward)
    }

    /**
     * Keeps its root as a field, so the whole retry block is reachable, for example to change its
     * visibility, and not only its button.
     */
    class RetryLayout(@JvmField val root: View) {
        @JvmField val btnRetry: Button = root.findViewById(R.id.btnRetry)
    }

    /** The comment box (recognition_hub_comment_box). */
    class CommentBox(root: View) {
        @JvmField val cancel: TextView = root.findViewById(R.id.cancel)
        @JvmField val postCommentEditText: MentionEditText = root.findViewById(R.id.postCommentEditText)
        @JvmField val pb: ProgressBar = root.findViewById(R.id.pb)
        @JvmField val postButtonTextView: TextView = root.findViewById(R.id.postButtonTextView)
    }

    @JvmField val actionHeader: ImageView = root.findViewById(R.id.actionHeader)
    @JvmField val srlActivityListLayout: SwipeRefreshLayout = root.findViewById(R.id.srlActivityListLayout)
    @JvmField val scrollView: NestedScrollView = root.findViewById(R.id.scrollView)
    /**
     * Each included layout is found by its include id in the screen's root and handed to its
     * holder. A missing id passes null to a non-null parameter and throws while the binding is
     * built.
     */
    @JvmField val awardLayout = AwardLayout(root.findViewById(R.id.awardLayout))
    @JvmField val rlContainerEmpty = RetryLayout(root.findViewById(R.id.rlContainerEmpty))
    @JvmField val rMedia = ListWithProgress(root.findViewById(R.id.rMedia))
    @JvmField val postParentLayout = CommentBox(root.findViewById(R.id.postParentLayout))

    /** The refresh spinner takes the brand colour. */
    var brandingcolor: Int = 0
        set(value) {
            field = value
            // The spinner is tinted on every assignment, even when the value is unchanged. Until
            // the first assignment the property reads 0 and the spinner keeps its own colours.
            srlActivityListLayout.setColorSchemeColors(value)
        }
    var peerAwardViewModel: RecognitionViewModel? = null
    var picasso: Picasso? = null
    /**
     * The handlers and the attachment view model are typed Any?, so nothing here limits what the
     * screen stores in them.
     */
    var clickHandler: Any? = null
    var mentionHandler: Any? = null
    var mentionViewModel: MentionsViewModel? = null
    var attachmentViewModel: Any? = null
}
