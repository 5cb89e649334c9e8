/*
 * Fills one nomination post row from a FeedItem each time bind runs. It sets the body text, author
 * name and nomination panel, then the like icon and count and a preview of the last recent
 * comment. Last, it enables the action buttons and attaches their click listeners. The holder
 * keeps no state beyond the binding and a context taken from its root view, so every shown value
 * comes from the current bind call's arguments.
 */
package app.feed.viewholder

import android.content.Context
import android.text.method.LinkMovementMethod
import androidx.recyclerview.widget.RecyclerView
import app.awards.ui.ClickDispatcher
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedPostOptionAction
import com.oblalin.aurora.sfcore.utils.spans.SharedPostSpan.SharedSpanClickInterface
import app.config2.AppPreferences
import databinding.FeedNominationBinding
import app.image.FeedActionClickListener
import listeners.FeedbackObserverFunction
import okio.v
import app.ui.AppUtils
import app.ui.ExpandableTextHelper
import app.ui.NavigationTab
import app.ui.ViewUtils
import app.navigation.ListFragmentFactory

class NominationFeedViewHolder(val binding: FeedNominationBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Taken once from the root view and used for strings, resource lookups and image loading.
     */
    val context: Context = binding.root.context
    companion object {
        const val viewType = 0
    }
    fun bind(
        pos: Int, item: FeedItem,
        expandCollapseTextView: ExpandableTextHelper,
        picasso: Picasso,
        callBack: SharedSpanClickInterface,
        feedCallback: FeedFragment,
        postCallback: FeedPostOptionAction,
        feedComingFrom: NavigationTab)
    {
        val isNominationPost = item.subType == "NOMINATION"
        binding.item = item
        binding.feedCallback = feedCallback
        binding.picasso = picasso
        binding.bodyText.linksClickable = true
        binding.bodyText.tag = pos
        // Without LinkMovementMethod, clickable spans in the body would not respond to taps.
        binding.bodyText.movementMethod = LinkMovementMethod.getInstance()
        if (v.J(item.body)) {
            // When the item is flagged to show more, the helper gets this row's adapter position
            // as its state, the see-more label and the body text; otherwise it gets the full body
            // as linked text.
            if (item.isShowMoreShowing) {
                val text = binding.bodyText
                val expandText = context.resources.getString(R.string.common_see_more)
                val trimText = ListFragmentFactory.getBodyText(item)
                expandCollapseTextView.state = adapterPosition
                expandCollapseTextView.setTruncatedText(context, text, 4, expandText, true, trimText)
            } else {

                expandCollapseTextView.setLinkedText(
                    binding.bodyText,
                    ListFragmentFactory.getBodyText(item)
                )
            }
        } else {
            // Clearing the text keeps a recycled row from showing the previous post's body.
            binding.bodyText.text = ""
        }
        val authorNameView = binding.textViewUserName
        ListFragmentFactory.setAuthorName(
            item,
            authorNameView,
            feedComingFrom,
            callBack,
            true,
            true,
            false)
        val nominationItem = item.recognitionNominationItem
        // Without a nomination the panel's parent is made invisible, and no nominate listeners are
        // attached further down.
        if (nominationItem === null) {
            binding.nominationHidden = true
            ViewUtils.makeInvisible(binding.nominationLayout.parent)
        }
        else {
            binding.nominationHidden = false
            val layout = binding.nominationLayout
            ViewUtils.showView(layout.parent)
            val award = nominationItem.award
            layout.nominationItem = nominationItem
            if (v.J(award?.awardName)) {
                // Names containing rti18n are treated as resource keys: dots and colons become
                // underscores, and the result is looked up as a string in this app's package, so
                // rti18n.award:gold becomes rti18n_award_gold.
                if (award?.awardName?.contains("rti18n") == true) {
                    val awardVal = award.awardName?.replace(".", "_")?.replace(":", "_")
                    try {
                        // getIdentifier returns 0 for an unknown name and getString(0) then throws
                        // Resources.NotFoundException, a RuntimeException, so the converted key
                        // itself is shown.
                        layout.awardName.text = context.getString(context.resources.getIdentifier(awardVal, "string", context.packageName))
                    } catch (ignored: RuntimeException) {
                        layout.awardName.text = awardVal ?: ""
                    }
                } else {
                    layout.awardName.text = award?.awardName
                }
            } else {
                // As in the plain branch, the stored name is shown unchanged; a null award or name
                // leaves the view empty.
                layout.awardName.text = award?.awardName
            }
            val nomineePeopleId = nominationItem.author?.peopleId
            val nominateButton = layout.btnNominate
            // The button shows only when the current user is neither the delegate nor the author,
            // and the status is neither CANCELLED nor CLOSED. The author viewing an open
            // nomination sees no button, while another user does.
            if (nominationItem.delegateId != AppPreferences.getPeopleId()) {
                if (nomineePeopleId != AppPreferences.getPeopleId() && nominationItem.status != "CANCELLED" && nominationItem.status != "CLOSED") {
                    ViewUtils.showView(nominateButton)
                } else {
                    ViewUtils.hideView(nominateButton)
                }
            } else {
                ViewUtils.hideView(nominateButton)
            }

            retrofit2.a_2.v(context, picasso, layout, nominationItem)

        }
        /*Like button block*/
        if (item.isLiked) {
            AppUtils.tintLikedIcon(context)
            binding.likeIcon.setImageResource(R.drawable.content_liked)
            binding.likeIcon.tag = "likedAdded"
        } else {
            binding.likeIcon.tag = "likedempty"
            binding.likeIcon.setImageResource(R.drawable.content_like)
            AppUtils.tintBlackDrawable(R.drawable.content_like, context)
        }
        binding.likeCount.text = item.likeCount.toString()
        // The count is always written, but it is shown with an accessibility description only
        // above zero; zero hides it and clears the description, so a recycled row keeps no stale
        // announcement.
        if (item.likeCount > 0) {
            ViewUtils.showView(binding.likeCount)
            binding.likeCount.contentDescription = context.getString(R.string.accessibility_like_count,
                item.likeCount.toString())
        } else {
            ViewUtils.hideView(binding.likeCount)
            binding.likeCount.contentDescription = ""
        }
        // nomination button click handlers
        if (nominationItem != null) {
            // Both buttons get the same listener type with this holder and the nomination,
            // differing only in the integer argument.
            binding.nominationLayout.btnNominate.setOnClickListener(
                DelegateItemClickListener(
                    nominationItem,
                    this,
                    0
                )
            )
            binding.nominationLayout.secondaryButton.setOnClickListener(
                DelegateItemClickListener(
                    nominationItem, this,
                    1
                )
            )
        }
        val commentList = item.recentComments
        // The preview needs a comment list, a positive total and at least one entry, and it shows
        // the last entry; otherwise the whole group is hidden.
        if (commentList != null && commentList.total > 0 && commentList.listOfRecentComments.size > 0) {
            ViewUtils.showView(binding.groupLastComment)
            val lastComment = commentList.listOfRecentComments.get(
                commentList.listOfRecentComments.size - 1
            )
            // A fixed URL replaces the author's image when the network is unavailable or when the
            // author or image text is missing.
            if (AppUtils.isNetworkAvailable()) {
                if (lastComment.authoredBy != null && AppUtils.hasText(lastComment.authoredBy?.img)) {
                    AppUtils.loadProfileImage(
                        lastComment.authoredBy?.img,
                        context,
                        binding.lastCommentAvatar,
                        picasso
                    )
                } else {
                    AppUtils.loadProfileImage(
                        "https://placeholder.example", context,
                        binding.lastCommentAvatar, picasso
                    )
                }
            } else {
                AppUtils.loadProfileImage(
                    "https://placeholder.example", context,
                    binding.lastCommentAvatar, picasso
                )
            }
            // The count is capped at 999 and takes the plural word above 1: a total of 1500 shows
            // 999 with the plural, and a total of 1 shows the singular. It cannot be 0 here,
            // because the block requires a positive total.
            val count = if (commentList.total < 999) commentList.total else 999
            if (count > 1) {
                binding.replyCountText.text =
                    count.toString() + " " + context.resources.getString(
                        R.string.common_feed_reply_plural
                    )
            } else {
                binding.replyCountText.text =
                    count.toString() + " " + context.resources.getString(
                        R.string.common_feed_reply_singular
                    )
            }
            binding.lastCommentAuthor.text = (lastComment.authoredBy?.name ?: "") + " "
            if (lastComment.body != null) {
                if (lastComment.body!!.isNotEmpty()) {
                    // Image tags are stripped with a non-greedy pattern before rendering, so
                    // <p>Hi<img src=a></p> becomes <p>Hi</p>; a null or empty body falls back to
                    // the replied message.
                    ListFragmentFactory.setHtmlText(binding.lastComment, lastComment.body!!
                            .replace("<img.+?>".toRegex(), "")
                        )
                } else {
                    binding.lastComment.text =
                        context.resources.getString(R.string.feed_replied_message)
                }
            } else {
                binding.lastComment.text =
                    context.resources.getString(R.string.feed_replied_message)
            }

        } else {
            ViewUtils.hideView(binding.groupLastComment)
        }
        // Like, action and share buttons are enabled or disabled together from one check on the
        // item id.
        if (v.H(item.id)) {
            binding.likeButton.isEnabled = true
            binding.actionButton.isEnabled = true
            binding.shareButton.isEnabled = true
        } else {
            binding.likeButton.isEnabled = false
            binding.actionButton.isEnabled = false
            binding.shareButton.isEnabled = false
        }
        // Listeners are created on every bind, so each one captures the current item and callbacks
        // rather than those of the row's previous post.
        binding.actionButton.setOnClickListener(FeedActionClickListener(4,
            this, item, feedComingFrom, feedCallback))
        binding.optionsButton.setOnClickListener(FeedbackObserverFunction(18, item, this, postCallback))
        binding.contentButton.setOnClickListener(ClickDispatcher(9,
            this, item))
        ViewUtils.hideView(binding.viewGroup2)
    }
}
