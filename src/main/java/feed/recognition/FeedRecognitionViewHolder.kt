/*
 * Binds one recognition or award post from the feed into a RecyclerView row built on
 * FeedItemBinding. bindItem does all the work in a fixed order. It first works out whether the
 * post is a recognition and fills the binding's data variables. It then sets the award texts,
 * avatars, body and hub message, the awarder's image, the like and reply footer, the failed-upload
 * banner and the value and expertise labels. Last, it wires click listeners that keep this holder
 * and the item. The isRecognition flag it sets early is read later in the same call.
 * showRecognitionPeople either lists a post's awarded people in a bottom sheet or opens a single
 * profile.
 */
package feed.recognition

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import listeners.FeedbackObserverFunction
import app.ui.AppUtils
import app.ui.ExpandableTextHelper
import app.ui.NavigationTab
import app.ui.ViewUtils
import app.image.DialogHolder
import app.image.FeedActionClickListener
import app.config2.AppPreferences
import app.databinding2.FeedItemBinding

import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.questions.callback.ImagesClickCallback
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout
import com.oblalin.aurora.sfcore.model.feed.FeedComment
import com.oblalin.aurora.sfcore.model.feed.FeedItem2
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedPostOptionAction
import com.oblalin.aurora.sfcore.recognition.ui.RecognitionPeopleListBottomSheetDialog
import com.oblalin.aurora.sfcore.utils.spans.SharedPostSpan

import app.avatar.AvatarGroupUtils
import app.navigation.ListFragmentFactory
import kotlinx.coroutines.a0_2
import okio.v

/**
 * Implements FlexLabelClickCallback so that bindItem can register the holder itself on the reward
 * flex layout.
 */
class FeedRecognitionViewHolder(@JvmField val binding: FeedItemBinding) :
    RecyclerView.ViewHolder(binding.root), FlexBoxLayout.FlexLabelClickCallback {

    /**
     * Recomputed at the start of every bindItem, so a recycled holder never keeps the previous
     * row's value.
     */
    @JvmField
    var isRecognition: Boolean = false

    /**
     * Taken once from the root view. showRecognitionPeople casts it to AppCompatActivity, so the
     * row must be inflated with an activity context or that cast throws.
     */
    @JvmField
    val context = binding.root.context

    companion object {
        const val VIEW_TYPE_DEFAULT = 0
    }

    /**
     * Only non-label flex items open the dialog; taps on label-type items are ignored here.
     */
    override fun flexItemClicked(isLabelType: Boolean, list: ArrayList<out Any>) {
        if (!isLabelType) {
        DialogHolder.DEFAULT_SPEC.showFlexItems(context, list)
        }
    }

    /**
     * position becomes the text views' tag and the expand state key, and actionPosition is only
     * passed on to bindFooterActions. Every call sets both branches of most view states, because
     * the holder may be showing an earlier row.
     */
    fun bindItem(
        position: Int,
        item: FeedItem2,
        expandCollapseTextView: ExpandableTextHelper,
        picasso: Picasso,
        callBack: SharedPostSpan.SharedSpanClickInterface,
        imagesClickCallback: ImagesClickCallback,
        feedCallback: FeedFragment,
        postCallback: FeedPostOptionAction,
        feedComingFrom: NavigationTab,
        actionPosition: Int
    ) {

        // The match is exact and case-sensitive, so a subType of "recognition" gives false. The
        // same flag also drives binding.isPinned.
        isRecognition = (item.subType == "RECOGNITION")
                || item.subType == "AWARD"
        binding.isPinned = isRecognition

        binding.setFeedModel(item)
        binding.fragment = feedCallback
        binding.callback = imagesClickCallback
        binding.imageLoader = picasso
        // LinkMovementMethod makes link spans in the text respond to taps, and the tag lets the
        // row position be read back from the view.
        binding.commentTextView.setLinksClickable(true)
        binding.commentTextView.setTag(position)
        binding.commentTextView.setMovementMethod(LinkMovementMethod.getInstance())

        binding.rewardLayout.hubMessageText.setLinksClickable(true)
        binding.rewardLayout.hubMessageText.setTag(position)
        binding.rewardLayout.hubMessageText.setMovementMethod(LinkMovementMethod.getInstance())

        ViewUtils.setImageTint(
            binding.rewardLayout.imgEdit,
            ContextCompat.getColor(context, R.color.white)
        )

        // The last argument is true only for a null or empty subType or "RECOGNITION-V1". For
        // example, "AWARD" passes isRecognition true with that argument false.
        ListFragmentFactory.bindSharedHeader(
            item, binding.textViewUserName,
            feedComingFrom, callBack,
            isRecognition, false,
            item.subType.isNullOrEmpty() || item.subType == "RECOGNITION-V1"
        )

        // Without awardDetail the shimmer placeholder stands in for the award block. The else
        // branch swaps the two back, so a recycled row does not keep both.
        if (item.awardDetail == null) {
            ViewUtils.showView(binding.shimmer)
            ViewUtils.makeInvisible(binding.rewardLayout.recognitionLayout)
        } else {
            ViewUtils.hideView(binding.shimmer)
            ViewUtils.showView(binding.rewardLayout.recognitionLayout)
            val awardDetail = item.awardDetail
            binding.rewardLayout.awardDetail = awardDetail

            // Award texts may carry a localization key that maps to a string resource
            if (v.J(awardDetail.awardName)) {
                // A localization key is turned into a resource name by replacing dots and colons
                // with underscores, so "rti18n.award:x" becomes "rti18n_award_x". That name is
                // looked up as a string resource in the app package. If it is missing,
                // getIdentifier returns 0 and getString throws Resources.NotFoundException, a
                // RuntimeException. The catch then shows the underscored key itself.
                if (awardDetail.awardName?.contains("rti18n") == true) {
                    val strName =
                        awardDetail.awardName?.replace(".", "_")?.replace(":", "_")
                    binding.rewardLayout.awardNameText.setText(
                        context?.let {
                            try {
                                it.getString(
                                    it.resources.getIdentifier(
                                        strName,
                                        "string",
                                        it.packageName
                                    )
                                )
                            } catch (e: RuntimeException) {
                                strName ?: ""
                            }
                        }
                    )
                } else {
                    binding.rewardLayout.awardNameText.setText(awardDetail.awardName)
                }
            } else binding.rewardLayout.awardNameText.setText(awardDetail.awardName)

            if (v.J(awardDetail.description)) {
                // The same key handling as the award name applies here, including the fallback to
                // the underscored key text when no matching string resource exists.
                if (awardDetail.description?.contains("rti18n") == true) {
                    val strDesc =
                        awardDetail.description?.replace(".", "_")?.replace(":", "_")
                    binding.rewardLayout.awardDescriptionText.setText(
                        context?.let {
                            try {
                                it.getString(
                                    it.resources.getIdentifier(
                                        strDesc,
                                        "string",
                                        it.packageName
                                    )
                                )
                            } catch (e: RuntimeException) {
                                strDesc ?: ""
                            }
                        }
                    )
                } else {
                    binding.rewardLayout.awardDescriptionText.setText(awardDetail.description)
                }
            } else binding.rewardLayout.awardDescriptionText.setText(awardDetail.description)
        }

        // Shows the awarded people's avatars. The same container gets a click listener further
        // down.
        AvatarGroupUtils.setAvatars(
            binding.rewardLayout.peopleContainer,
            item.recognitionAwardedTo,
            picasso,
            context
        )

        //Text Content
        when {
            // When isShowMoreShowing is set, the body is cut to 4 lines with a "see more" label
            // and the expand state is keyed to this row's position. Otherwise the full linked text
            // is set. If the v.J check fails, the view is hidden.
            v.J(item.body) -> {
                ViewUtils.showView(binding.commentTextView)
                if (item.isShowMoreShowing) {
                    expandCollapseTextView.state = position
                    expandCollapseTextView.setTruncatedText(
                        context,
                        binding.commentTextView,
                        4,
                        context.resources.getString(R.string.common_see_more),
                        true,
                        ListFragmentFactory.buildBody(item)
                    )
                } else {
                    expandCollapseTextView.setLinkedText(
                        binding.commentTextView,
                        ListFragmentFactory.buildBody(item)
                    )
                }
            }
            else -> ViewUtils.hideView(binding.commentTextView)
        }

        // The hub message appears only on recognition posts. In every other case the text is
        // cleared so a recycled row never shows an old message. It shares
        // expandCollapseTextView.state with the body, and both are set to position.
        if (isRecognition && v.J(item.draleLorMessage)) {
            val hubMessage: String =
                a0_2.i0(item.draleLorMessage)
            if (item.isShowMoreShowing) {
                expandCollapseTextView.state = position
                expandCollapseTextView.setTruncatedText(
                    context,
                    binding.rewardLayout.hubMessageText,
                    4,
                    context.resources.getString(R.string.common_see_more),
                    true,
                    hubMessage
                )
            } else {
                expandCollapseTextView.setLinkedText(
                    binding.rewardLayout.hubMessageText,
                    hubMessage
                )
            }
        } else {
            binding.rewardLayout.hubMessageText.text = ""
        }

        val awardedBy = item.recognitionAwardedBy

        // Uses the awarder's image only when an awarder exists and its img has text. Otherwise a
        // fixed fallback image is loaded.
        if (awardedBy != null && AppUtils.hasText(awardedBy.img)) {
            AppUtils.loadProfileImage(
                awardedBy.img,
                context,
                binding.profileImage,
                picasso
            )
        } else {
            AppUtils.loadProfileImage(
                "https://intranet.example",
                context,
                binding.profileImage,
                picasso
            )
        }

        //Footer
        if (item.isLiked) {
            // The tag records which like icon is shown, alongside the matching drawable and tint.
            AppUtils.tintLikedIcon(context)
            binding.mediaImage.setImageResource(R.drawable.content_liked)
            binding.mediaImage.tag = "likedAdded"
        } else {
            binding.mediaImage.tag = "likedempty"
            binding.mediaImage.setImageResource(R.drawable.content_like)
            AppUtils.tintBlackDrawable(R.drawable.content_like, context)
        }
        binding.likeCount.text = item.likeCount.toString()
        // The count text is always set, but it is shown and announced only when positive. A count
        // of 0 hides the view and clears its contentDescription.
        if (item.likeCount > 0) {
            ViewUtils.showView(binding.likeCount)
            binding.likeCount.contentDescription = context.getString(
                R.string.accessibility_like_count, item.likeCount.toString()
            )
        } else {
            ViewUtils.hideView(binding.likeCount)
            binding.likeCount.contentDescription = ""
        }

        val commentItem = item.recentComments
        // The reply preview is hidden when there are no recent comments, the total is not positive
        // or the list is empty. This guarantees that last() below never runs on an empty list.
        if (commentItem == null || commentItem.total <= 0 ||
            commentItem.listOfRecentComments.size <= 0
        ) {
            ViewUtils.hideView(binding.groupLastComment)
        } else {
            ViewUtils.showView(binding.groupLastComment)
            val comment =
                commentItem.listOfRecentComments.last() as FeedComment
            // The reply author's image is loaded only with a network connection and a non-blank
            // img. Otherwise the same fallback image as the awarder is used.
            if (AppUtils.isNetworkAvailable() && comment.authoredBy != null &&
                AppUtils.hasText(comment.authoredBy.img)
            ) {
                AppUtils.loadProfileImage(
                    comment.authoredBy.img,
                    context,
                    binding.secondaryImage,
                    picasso
                )
            } else {
                AppUtils.loadProfileImage(
                    "https://intranet.example",
                    context,
                    binding.secondaryImage,
                    picasso
                )
            }

            // The count is capped at 999, so a total of 1500 reads "999" plus the plural label. A
            // total of 1 uses the singular label. A total of 0 cannot reach here.
            val total = if (commentItem.total < 999) commentItem.total else 999
            val replyCount = if (total > 1) {
                "$total ${context.resources.getString(R.string.common_feed_reply_plural)}"
            } else {
                "$total ${context.resources.getString(R.string.common_feed_reply_singular)}"
            }

            binding.commentCountText.text = replyCount
            // The trailing space separates the author's name from the comment text.
            binding.nameText.text = "${comment.authoredBy?.name ?: ""} "
            comment.body?.let {
                if (it.isNotEmpty()) {
                    // The lazy pattern removes each img tag up to its first '>', so "Hi<img
                    // src=a>!" becomes "Hi!". A null or empty body falls back to the generic
                    // replied message.
                    val comment = it.replace(Regex("<img.+?>"), "")
                    ListFragmentFactory.setHtmlText(binding.lastComment, comment)
                } else {
                    binding.lastComment.text =
                        context.resources.getString(R.string.feed_replied_message)
                }
            } ?: kotlin.run {
                binding.lastComment.text =
                    context.resources.getString(R.string.feed_replied_message)
            }
        }

        // The v.H result on the id enables or disables the title, footer and avatar, and is also
        // passed to bindFooterActions.
        val hasId = v.H(item.id)
        when {
            hasId -> {
                binding.titleText.isEnabled = true
                binding.footerLayout.isEnabled = true
                binding.avatarImage.isEnabled = true
            }
            else -> {
                binding.titleText.isEnabled = false
                binding.footerLayout.isEnabled = false
                binding.avatarImage.isEnabled = false
            }
        }
        ListFragmentFactory.bindFooterActions(
            binding,
            hasId, item, actionPosition
        )

        // The footer listener gets the holder, the item, the source tab and the feed fragment,
        // along with the code 1.
        binding.footerLayout.run {
            setOnClickListener(
                FeedActionClickListener(
                    1,
                    this@FeedRecognitionViewHolder,
                    item, feedComingFrom, feedCallback
                )
            )
        }

        binding.shareImage.setOnClickListener(
            FeedbackObserverFunction(
                12,
                item,
                this,
                postCallback
            )
        )

        // Three RecognitionClickListener instances share this holder and item, and are told apart
        // by the codes 0, 1 and 2 for the edit container, people container and comment label.
        binding.rewardLayout.editContainer.setOnClickListener(
            RecognitionClickListener(this, item, 0)
        )
        binding.rewardLayout.peopleContainer.setOnClickListener(
            RecognitionClickListener(this, item, 1)
        )
        binding.commentLabelText.setOnClickListener(
            RecognitionClickListener(this, item, 2)
        )
        // The failed banner needs both a missing id and a postStatus containing "postfailed". Its
        // message depends on the tab: CONTENT gets the comment-failed text and any other tab gets
        // the post-failed text. An "uploaded" status resets the failed state with true and hides
        // the banner.
        if (item.id.isNullOrEmpty()
            && item.postStatus?.contains("postfailed") == true
        ) {
            ViewUtils.showView(binding.layoutCommentFailed)
            ListFragmentFactory.setCommentFailedState(binding, false)
            val commentText: TextView = binding.subtitleText
            if (feedComingFrom == NavigationTab.CONTENT) {
                commentText.text = context.resources
                    .getString(R.string.feed_composed_comment_failed)
            } else {
                commentText.text = context.resources
                    .getString(R.string.feed_composed_post_failed)
            }
        } else if (item.postStatus?.contains("uploaded") == true) {
            ListFragmentFactory.setCommentFailedState(binding, true)
            ViewUtils.hideView(binding.layoutCommentFailed)
        } else {
            ViewUtils.hideView(binding.layoutCommentFailed)
        }
        // viewGroup2 is hidden on every bind of this holder.
        ViewUtils.hideView(binding.viewGroup2)
        val awardDetail = item.awardDetail
        if (awardDetail != null) {
            // Company values are added before expertise items, so they appear first among the
            // labels, coloured with the brand colour. Registering this holder routes label taps to
            // flexItemClicked.
            val flexData = ArrayList<Any>()
            val expertiseItems = awardDetail.expertiseItems

            val companyValueItems = awardDetail.selectedDorlaZa
            if (companyValueItems != null) {
                flexData.addAll(companyValueItems)
            }
            if (expertiseItems != null) {
                flexData.addAll(expertiseItems)
            }
            binding.rewardLayout.flexLayout.setFlexLabelClickCallback(this)
            binding.rewardLayout.flexLayout.setLabels(
                flexData,
                AppPreferences.getBrandColor()
            )
        }
    }

    /**
     * With more than one awarded person, a bottom sheet opens with the award detail and their ids,
     * and a missing peopleId becomes "". With exactly one, that profile opens directly. With a
     * null or empty list, nothing happens.
     */
    fun showRecognitionPeople(item: FeedItem2) {
        if (item.recognitionAwardedTo != null && item.recognitionAwardedTo.size > 1) {
            val peopleUnderOnePost: ArrayList<String> = ArrayList()
            // Inside this loop, item names the person. After the loop, item.awardDetail again
            // refers to the post.
            for (item in item.recognitionAwardedTo) {
                val peopleId = item.peopleId ?: ""
                peopleUnderOnePost.add(peopleId)
            }
            (RecognitionPeopleListBottomSheetDialog()).apply {
                arguments = Bundle().apply {
                    putParcelable("award_detail", item.awardDetail)
                    putStringArrayList("data", peopleUnderOnePost)
                }
            }.show(
                (this.context as AppCompatActivity).supportFragmentManager,
                "RecognitionPeopleListBottomSheetDialog"
            )
        } else if (item.recognitionAwardedTo != null && item.recognitionAwardedTo.size == 1) {
            ListFragmentFactory.openPeopleProfile(
                context,
                item.recognitionAwardedTo[0].peopleId ?: ""
            )
        }
    }
}
