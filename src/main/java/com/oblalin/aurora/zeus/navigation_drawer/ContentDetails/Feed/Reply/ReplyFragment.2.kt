package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply

import app.analytics.AnalyticsLogger
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.c_2
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.q_2
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.internal.e_2
import com.makeramen.roundedimageview.RoundedImageView
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.model.feed.AuthoredBy
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.FeedClickListener
import com.oblalin.aurora.zeus.model.feed.FeedContent
import com.oblalin.aurora.zeus.model.feed.FeedItem2
import com.oblalin.aurora.zeus.model.feed.Poll
import com.oblalin.aurora.zeus.model.feed.campaign.CampaignInfo
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedFragment
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedPostOptionAction
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.RecyclerViewDataAdapter
import com.oblalin.aurora.zeus.uploadvideo.listner.UploadMediaState
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.zeus.utils.DialogUtil
import com.oblalin.aurora.zeus.utils.ExpandCollapseTextView
import com.oblalin.aurora.zeus.utils.spans.SharedPostSpan
import com.oblalin.aurora.zeus.views.PostMentionTopicEditText
import compat.DrawableLoader
import compat.ResourcesHelper
import font.FontCache
import linkpreview.LinkPreviewLoader
import app.core2.ErrorLogger
import ui.album.actions.ClickableLinkSpan
import spandata.SharedPost
import strutil.StringUtil
import app.utils.AppUtils
import util.ExpandCollapseTextHelper
import java.net.URL
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Shows one feed post above its replies and acts as the listener for its own links, mentions,
 * dialogs, uploads and post options. All lateinit views, feedItem, comingFrom, hostActivity,
 * picasso and the adapters must be assigned before bindView runs, or it throws
 * UninitializedPropertyAccessException.
 */
open class ReplyFragment() : BaseFragment(), View.OnClickListener, ExpandCollapseTextView.LinksClickInterface,
    RecyclerViewDataAdapter.ImageCallBack, ReplyAdapter.LinkClicked, PostMentionTopicEditText.MentionCallbacks,
    MentionPeopleNewAdapter.MentionSelection, SharedPostSpan.SharedSpanClickInterface, DialogUtil.CallBackDialogUtil,
    UploadMediaState, FeedPostOptionAction, FlexBoxLayout.FlexLabelClickCallback {

    lateinit var expandableTextHelper: ExpandCollapseTextHelper

    lateinit var facebookContainer: View
    lateinit var twitterContainer: View
    lateinit var linkedinContainer: View
    lateinit var authorAvatar: ImageView
    lateinit var moreButton: ImageView
    lateinit var facebookSharedIcon: ImageView
    lateinit var hasSharedTwitter: ImageView
    lateinit var hasSharedLinkedin: ImageView
    lateinit var dateLayout: View
    lateinit var campaignContainer: View
    lateinit var linkLayoutCampaignParent: LinearLayout
    lateinit var noImageCampaignParent: LinearLayout
    lateinit var placeholderLinkPreviewCampaign: RelativeLayout
    lateinit var campaignActiveView: TextView
    lateinit var linkTitleCampaign: TextView
    lateinit var linkUrlCampaign: TextView
    lateinit var linkImagePreviewCampaign: RoundedImageView
    lateinit var feedItem: FeedItem2
    /**
     * Used only when the poll arrives with selectedPollPosition -1, so the answer chosen here
     * survives a re-bind of the same item.
     */
    var initialPollPosition: Int = 0
    lateinit var linkContainer: View
    lateinit var linkImage: ImageView
    lateinit var titleText: TextView
    lateinit var contentDetailNotificationLayout: View
    lateinit var likeButton: ImageView
    lateinit var optionsButton: ImageView
    var hasMoreItems: Boolean = false

    /**
     * A non-empty value is compared, ignoring case, against recent comment ids in bindView, and a
     * match marks that comment as highlighted.
     */
    @JvmField
    var feedType: String? = null
    lateinit var comingFrom: String
    lateinit var callbacks: FeedFragment.CallBacksForReply
    lateinit var dayText: TextView

    lateinit var eventTimeView: TextView
    lateinit var picasso: Picasso
    lateinit var linkPreview: View

    lateinit var externalLinkView: TextView

    lateinit var linkTypeView: TextView

    lateinit var linkTitleView: TextView
    lateinit var sharedByView: TextView
    lateinit var likeCountText: TextView
    lateinit var likeParentLayout: LinearLayout
    lateinit var pollContainer: LinearLayout
    lateinit var countText: TextView
    lateinit var commentTextView: TextView
    lateinit var commentsRecyclerView: RecyclerView
    lateinit var authorNameView: TextView
    lateinit var commentFailedLayout: LinearLayout

    /**
     * When true, the highlight pass is skipped and every recent comment is listed as received.
     */
    var allCommentsLoaded = false

    /**
     * Once true, bindView no longer schedules the scroll to the highlighted comment.
     */
    var commentsRequested: Boolean = false

    lateinit var recentComments: ArrayList<FeedContent>
    lateinit var commentsAdapter: ReplyListAdapter

    /**
     * A field, not a local, so it keeps its value between binds; it starts at 0, so with no
     * highlight the delayed scroll targets the first comment.
     */
    var highlightedCommentIndex = 0

    lateinit var commentsContainer: LinearLayout

    lateinit var hostActivity: FragmentActivity

    lateinit var commentLayout: RelativeLayout
    lateinit var feedLinkViewModel: LinkPreviewLoader

    // Binds the feed item to the reply header: link preview, author line, likes,
    // campaign, recent comments and poll.
    fun bindView() {
        if (feedItem.postType.equals("recognition")){
            bindRecognition()
        }

        optionsButton.setOnClickListener(AnchorMenuListener(this@ReplyFragment,1))

        if (feedItem.poll != null) {
            // -1 means no answer is selected. The poll view later checks this position only when
            // it is above -1.
            if (feedItem.poll.selectedPollPosition == -1) {
                feedItem.poll.selectedPollPosition = initialPollPosition
            }
        }

        // The "posted on" header needs three things: more items, a caller other than "homefeed"
        // (any case), and a postedOn title. From "homefeed" with a title, its visibility is left
        // as it was, but the title and click listener are still set.
        if (hasMoreItems) {
                if (!comingFrom.equals("homefeed", ignoreCase = true)) {
                    contentDetailNotificationLayout.visibility = View.VISIBLE
                }

                if (feedItem.postedOn != null && feedItem.postedOn.title != null) {
                    titleText.text = feedItem.postedOn.title
                    contentDetailNotificationLayout.setOnClickListener(AnchorMenuListener(this@ReplyFragment,2))
                } else {
                    contentDetailNotificationLayout.visibility = View.GONE
                }
        } else {
            contentDetailNotificationLayout.visibility = View.GONE
        }
        /*
        *
        * Show Link
        * */
        if (feedItem.postType != null && feedItem.postType.equals(
                "link"
            ) && AppUtils.isNonEmptyString(
                feedItem.link.type
            )
        ) {
            if (feedItem.link != null && feedItem.link.type != null) {
                linkContainer.visibility = View.VISIBLE
                var linkAuthor: String?
                linkAuthor = if (feedItem.link.authoredBy != null) {
                    feedItem.link.authoredBy.name
                } else {
                    ""
                }
                // Only "blogpost", in any case, gets the localized upper-case label; every other
                // type shows the raw type string.
                if (feedItem.link.type.equals("blogpost", ignoreCase = true)) {
                    linkTypeView.text = resources.getString(R.string.content_list_type_blog_post).uppercase(
                        Locale.getDefault()
                    )
                } else {
                    linkTypeView.text = feedItem.link.type
                }
                linkTitleView.text = feedItem.link.title
                var site: String?
                site = if (feedItem.link.site != null) {
                    feedItem.link.site.name
                } else {
                    ""
                }
                val `time` = feedItem.link.createdAt
                val date = AppUtils.formatDateWithTime(activity, `time`, false)
                sharedByView.text = getString(R.string.feed_shared_content, site, date)
                // Lower-cased here so the when below matches "Page" or "EVENT" as well. This local
                // shadows the feedType field, which keeps its value.
                val feedType = feedItem.link.type.lowercase(Locale.getDefault())
                val pageImageUrl = feedItem.link.imgTHUMB720BY480URL
                // Defaults for every link type: no date badge, image shown. Only "event" swaps
                // them, and types not listed get no placeholder from setMediaImage.
                dateLayout.visibility = View.GONE
                linkImage.visibility = View.VISIBLE
                when (feedType) {
                    "page" -> setMediaImage(
                        R.drawable.page_placeholder_content,
                        pageImageUrl
                    )
                    "album" -> setMediaImage(
                        R.drawable.album_placeholder_content,
                        pageImageUrl
                    )
                    "event" -> {
                        dateLayout.visibility = View.VISIBLE
                        linkImage.visibility = View.GONE
                    }
                    "blogpost", "blog_post" -> {
                        // Blog posts show the author in place of the site and date; with no
                        // author, linkAuthor is "" and the string is formatted with it.
                        sharedByView.text =
                            hostActivity.getString(R.string.common_share_by, linkAuthor)
                        setMediaImage(
                            R.drawable.blog_placeholder_content,
                            pageImageUrl
                        )
                    }
                }

                // Case-insensitive, so it agrees with the lower-cased "event" branch above.
                if (feedItem.link.type.equals("event", ignoreCase = true)) {
                    dayText.setBackgroundColor(e_2.g())
                    activity
                    dayText.text =
                        AppUtils.formatMonthAbbrev(feedItem.link.startsAt, true)
                    eventTimeView.text = AppUtils.formatDayOfMonth(
                        activity,
                        feedItem.link.startsAt,
                        true
                    )
                }
            }
            // The link card replaces the generic URL preview, so both are never shown together.
            linkPreview.visibility = View.GONE
        } else if (feedItem.listOfLinks != null && feedItem.listOfLinks.size > 0
            && AppUtils.isNonEmptyString(feedItem.listOfLinks[0] as String?)
        ) {
            // Only the first entry of listOfLinks gets a preview, and only when it is a non-empty
            // string.
            linkContainer.visibility = View.GONE
            val link: String = feedItem.listOfLinks[0] as String
            linkPreview.visibility = View.GONE
            // The current time in milliseconds becomes the item's external link id, so each bind
            // stores a new id.
            val uId = "" + Date().time
            feedItem.setExternalLinkUniqueId("" + uId)
            feedLinkViewModel.fetchPreview(0,
                link,
                "replyPost")

            // Keeps the raw link on the view; the preview itself is requested with position 0 and
            // the "replyPost" source.
            externalLinkView.tag = link
        } else {
            linkContainer.visibility = View.GONE
            linkPreview.visibility = View.GONE
        }
        // getPostText is called up to three times here, so it must give the same text each time
        // for visibility and content to agree.
        if (getPostText(feedItem) != null && !getPostText(feedItem).isEmpty()) {
            commentTextView.visibility = View.VISIBLE
        } else {
            commentTextView.visibility = View.GONE
        }
        commentTextView.setLinksClickable(true)
        commentTextView.tag = -2
        if (getPostText(feedItem) != null) {
            // Collapses the post text to 4 lines with a "see more" label.
            expandableTextHelper.setExpandableText(hostActivity,
                commentTextView,
                4,
                resources.getString(R.string.common_see_more),
                true,
                getPostText(feedItem))
        }
        // LinkMovementMethod is what makes the ClickableSpans in the text respond to taps. It is
        // set after setExpandableText.
        commentTextView.setMovementMethod(LinkMovementMethod.getInstance())
        val authoredBy: AuthoredBy? = feedItem.getAuthoredBy()
        // The author image is loaded only with a network and a non-empty img; otherwise a fixed
        // fallback address is loaded into the same view.
        if (AppUtils.isNetworkAvailable() && authoredBy != null && AppUtils.isNotEmpty(authoredBy.img)) {
            AppUtils.loadProfileImage(authoredBy.img, hostActivity, authorAvatar, picasso)
        } else {
            AppUtils.loadProfileImage("https://company.example", hostActivity, authorAvatar, picasso)
        }
        // This plain name is overwritten by the spanned author line below, except when postedOn is
        // set but has no site, where it stays as is.
        if (authoredBy != null && AppUtils.isNotEmpty(authoredBy.name)) {
            authorNameView.visibility = View.VISIBLE
            authorNameView.text = feedItem.getAuthoredBy().name
        } else {
            authorNameView.visibility = View.GONE
        }
        // Author line: the author's name plus where or to whom the post was made, each as a clickable span
        if (feedItem.postedOn != null) {
            val siteId: String?
            siteId = if (feedItem.site != null) feedItem.site.siteId else ""
            val pageTitleSpan = SharedPost.pageSpanData(feedItem.postedOn.title,
                feedItem.postedOn.id,
                feedItem.postedOn.type,
                feedItem.postedOn.url,
                siteId)
            val userTitleSpan = SharedPost.profileSpanData(feedItem.authoredBy.userId)
            val userSpan = ClickableLinkSpan(userTitleSpan,
                this,
                hostActivity.resources.getColor(R.color.black_90),
                3)
            var pageSpan: ClickableLinkSpan?
            pageSpan = ClickableLinkSpan(pageTitleSpan,
                this,
                hostActivity.resources.getColor(R.color.black_90),
                3)
            if (feedItem.postedOn.site != null) {
                val text = feedItem.authoredBy.name + hostActivity.getString(R.string.feed_posted_in_site,
                    feedItem.postedOn.site.name)
                val ss = SpannableString(text)
                SharedPost.applyClickableSpan(userSpan,
                    ss,
                    0,
                    feedItem.authoredBy.name.length,
                    hostActivity.resources.getColor(R.color.black_90),
                    FontCache.getInstance(hostActivity).getTypeface("Roboto-Bold.ttf"))
                // The span range comes from the first occurrence of the site name. For example, in
                // "Ann posted in Sales" the site span covers 14 to 19.
                val indexOfPageTitle = text.indexOf(feedItem.postedOn.site.name)
                val startIndexHeading = text.indexOf(feedItem.postedOn.site.name)
                SharedPost.applyClickableSpan(pageSpan,
                    ss,
                    indexOfPageTitle,
                    startIndexHeading + feedItem.postedOn.site.name.length,
                    hostActivity.resources.getColor(R.color.black_90),
                    FontCache.getInstance(hostActivity).getTypeface("Roboto-Bold.ttf"))
                q_2.v(authorNameView, ss)
            }
        } else if (feedItem.site != null && AppUtils.isNonEmptyString(feedItem.site.name)) {
            val userTitleSpan = SharedPost.profileSpanData(feedItem.authoredBy.userId)
            val siteTitleSpan = SharedPost.siteSpanData(feedItem.site.name,
                feedItem.site.siteId)
            val userSpan = ClickableLinkSpan(userTitleSpan,
                this,
                hostActivity.resources.getColor(R.color.black_90),
                3)
            val siteSpan = ClickableLinkSpan(siteTitleSpan,
                this,
                hostActivity.resources.getColor(R.color.black_90),
                3)
            val text = feedItem.authoredBy.name + hostActivity.getString(R.string.feed_posted_in_site,
                feedItem.site.name)
            val ss = SpannableString(text)
            SharedPost.applyClickableSpan(userSpan,
                ss,
                0,
                feedItem.authoredBy.name.length,
                hostActivity.resources.getColor(R.color.black_90),
                FontCache.getInstance(hostActivity).getTypeface("Roboto-Bold.ttf"))
            val indexOfPageTitle = text.indexOf(feedItem.site.name)
            val startIndexHeading = text.indexOf(feedItem.site.name)
            SharedPost.applyClickableSpan(siteSpan,
                ss,
                indexOfPageTitle,
                startIndexHeading + feedItem.site.name.length,
                hostActivity.resources.getColor(R.color.black_90),
                FontCache.getInstance(hostActivity).getTypeface("Roboto-Bold.ttf"))
            q_2.v(authorNameView, ss)
        } else if (feedItem.originalPost != null) {
            val userTitleSpan1 = SharedPost.profileSpanData(feedItem.authoredBy.userId)
            val userTitleSpan2 = SharedPost.profileSpanData(feedItem.originalPost.authoredBy.userId)
            val postTitleSpan = SharedPost.postSpanData(feedItem.originalPost.id)
            val userSpan2 = ClickableLinkSpan(userTitleSpan2,
                this,
                hostActivity.resources.getColor(R.color.black_90),
                3)
            val user1 = feedItem.authoredBy.name
            val user2 = feedItem.originalPost.authoredBy.name
            val postSpan = ClickableLinkSpan(postTitleSpan,
                this,
                hostActivity.resources.getColor(R.color.black_90),
                3)
            val userSpan1 = ClickableLinkSpan(userTitleSpan1,
                this,
                hostActivity.resources.getColor(R.color.black_90),
                3)
            val text = StringUtil.newBuilderWith(user1).append(hostActivity.getString(R.string.feed_shared_post,
                user2)).toString()
            // indexOf finds the first occurrence. When both names are equal it would return 0, the
            // sharer, so the search restarts at 1. For example, in "Ann shared Ann's post" the
            // second span starts at 11, not 0.
            var startIndexUser2 = text.indexOf(user2)
            if (user1 == user2) {
                startIndexUser2 = text.indexOf(user2, 1)
            }
            val ss = SpannableString(text)
            SharedPost.applyClickableSpan(userSpan1,
                ss,
                0,
                user1.length,
                hostActivity.resources.getColor(R.color.black_90),
                FontCache.getInstance(hostActivity).getTypeface("Roboto-Bold.ttf"))
            SharedPost.applyClickableSpan(userSpan2,
                ss,
                startIndexUser2,
                startIndexUser2 + user2.length,
                hostActivity.resources.getColor(R.color.black_90),
                FontCache.getInstance(hostActivity).getTypeface("Roboto-Bold.ttf"))
            // This post span starts where userSpan2 starts and runs to the end of the text, so the
            // two spans overlap over the original author's name.
            SharedPost.applyClickableSpan(postSpan,
                ss,
                startIndexUser2,
                ss.length,
                hostActivity.resources.getColor(R.color.black_90),
                FontCache.getInstance(hostActivity).getTypeface("Roboto-Bold.ttf"))
            q_2.v(authorNameView, ss)
        } else if (feedItem.createdSite != null) {
            val userTitleSpan = SharedPost.profileSpanData(feedItem.authoredBy.userId)
            val siteTitleSpan = SharedPost.siteSpanData(feedItem.createdSite.name,
                feedItem.createdSite.id)
            val userSpan = ClickableLinkSpan(userTitleSpan,
                this,
                hostActivity.resources.getColor(R.color.black_90),
                3)
            val siteSpan = ClickableLinkSpan(siteTitleSpan,
                this,
                hostActivity.resources.getColor(R.color.black_90),
                3)
            val text = feedItem.authoredBy.name + getString(R.string.feed_added_site, feedItem.createdSite.name)
            val ss = SpannableString(text)
            SharedPost.applyClickableSpan(userSpan,
                ss,
                0,
                feedItem.authoredBy.name.length,
                hostActivity.resources.getColor(R.color.black_90),
                FontCache.getInstance(hostActivity).getTypeface("Roboto-Bold.ttf"))
            val indexOfPageTitle = text.indexOf(feedItem.createdSite.name)
            val startIndexHeading = text.indexOf(feedItem.createdSite.name)
            SharedPost.applyClickableSpan(siteSpan,
                ss,
                indexOfPageTitle,
                startIndexHeading + feedItem.createdSite.name.length,
                hostActivity.resources.getColor(R.color.black_90),
                FontCache.getInstance(hostActivity).getTypeface("Roboto-Bold.ttf"))
            q_2.v(authorNameView, ss)
        } else if (feedItem.addressedTo != null) {
            val userTitleSpan = SharedPost.profileSpanData(feedItem.authoredBy.userId)
            val userTitleSpan2 = SharedPost.profileSpanData(feedItem.addressedTo.id)
            val userSpan1 = ClickableLinkSpan(userTitleSpan,
                this,
                hostActivity.resources.getColor(R.color.black_90),
                3)
            val userSpan2 = ClickableLinkSpan(userTitleSpan2,
                this,
                hostActivity.resources.getColor(R.color.black_90),
                3)
            val text = feedItem.authoredBy.name + hostActivity.getString(R.string.feed_to_person,
                feedItem.addressedTo.name)
            val ss = SpannableString(text)
            SharedPost.applyClickableSpan(userSpan1,
                ss,
                0,
                feedItem.authoredBy.name.length,
                hostActivity.resources.getColor(R.color.black_90),
                FontCache.getInstance(hostActivity).getTypeface("Roboto-Bold.ttf"))
            val indexOfPageTitle = text.indexOf(feedItem.addressedTo.name)
            val startIndexHeading = text.indexOf(feedItem.addressedTo.name)
            SharedPost.applyClickableSpan(userSpan2,
                ss,
                indexOfPageTitle,
                startIndexHeading + feedItem.addressedTo.name.length,
                hostActivity.resources.getColor(R.color.black_90),
                FontCache.getInstance(hostActivity).getTypeface("Roboto-Bold.ttf"))
            q_2.v(authorNameView, ss)
        } else {
            val userTitleSpan = SharedPost.profileSpanData(feedItem.authoredBy.userId)
            val userSpan = ClickableLinkSpan(userTitleSpan,
                this,
                hostActivity.resources.getColor(R.color.black_90),
                3)
            val ss = SpannableString(feedItem.authoredBy.name)
            SharedPost.applyClickableSpan(userSpan,
                ss,
                0,
                feedItem.authoredBy.name.length,
                hostActivity.resources.getColor(R.color.black_90),
                FontCache.getInstance(hostActivity).getTypeface("Roboto-Bold.ttf"))
            q_2.v(authorNameView, ss)
        }
        // An empty createdAt hides the timestamp; otherwise it is formatted with the time flag
        // set.
        if (AppUtils.isNotEmpty(feedItem.createdAt)) {
            countText.visibility = View.VISIBLE
            val createdAt = feedItem.createdAt
            countText.text = AppUtils.formatDateWithTime(activity, createdAt, true)
        } else {
            countText.visibility = View.GONE
        }

        // Resetting to 0 drops the current drawable before the liked or unliked icon is set. The
        // tag records which state the icon shows.
        likeButton.setImageResource(0)
        if (feedItem.isLiked) {
            AppUtils.tintLikedIcon(hostActivity)
            likeButton.setImageResource(R.drawable.content_liked)
            likeButton.tag = "likedAdded"
        } else {
            likeButton.tag = "likedempty"
            likeButton.setImageResource(R.drawable.content_like)
            AppUtils.setIconAlpha(R.drawable.content_like, hostActivity)
        }
        val likeCount = feedItem.likeCount.toString()
        likeCountText.text = likeCount
        // The count text is always set but shown only above 0. At 0 its content description is
        // cleared, so the previous count is not announced.
        if (feedItem.likeCount > 0) {
            likeCountText.visibility = View.VISIBLE
            likeCountText.contentDescription = getString(R.string.accessibility_like_count,
                "" + feedItem.likeCount)
        } else {
            likeCountText.visibility = View.GONE
            likeCountText.contentDescription = ""
        }

        bindPostActions()

        /*
        * Show campaign data
        * */
        if (feedItem.metadata != null && feedItem.metadata.campaignInfo != null) {
            campaignContainer.visibility = View.VISIBLE
            val campaignInfo: CampaignInfo = feedItem.metadata.campaignInfo
            // Each network row is shown only when that network object is present, and its shared
            // mark follows isHasShared.
            if (campaignInfo != null && campaignInfo.networks != null) {
                if (campaignInfo.networks.facebook != null) {
                    facebookContainer.visibility = View.VISIBLE
                    if (campaignInfo.networks.facebook.isHasShared) {
                        facebookSharedIcon.visibility = View.VISIBLE
                    } else {
                        facebookSharedIcon.visibility = View.GONE
                    }
                } else {
                    facebookContainer.visibility = View.GONE
                }
                if (campaignInfo.networks.twitter != null) {
                    twitterContainer.visibility = View.VISIBLE
                    if (campaignInfo.networks.twitter.isHasShared) {
                        hasSharedTwitter.visibility = View.VISIBLE
                    } else {
                        hasSharedTwitter.visibility = View.GONE
                    }
                } else {
                    twitterContainer.visibility = View.GONE
                }
                if (campaignInfo.networks.linkedin != null) {
                    linkedinContainer.visibility = View.VISIBLE
                    if (campaignInfo.networks.linkedin.isHasShared) {
                        hasSharedLinkedin.visibility = View.VISIBLE
                    } else {
                        hasSharedLinkedin.visibility = View.GONE
                    }
                } else {
                    linkedinContainer.visibility = View.GONE
                }
            }
            if (campaignInfo != null && campaignInfo.urlPreview != null) {
                val urlPreview_ = campaignInfo.urlPreview
                // The active badge needs both e_2.v() and isActive; otherwise it is hidden.
                if (e_2.v()) {
                    if (campaignInfo.isActive) {
                        campaignActiveView.visibility = View.VISIBLE
                    } else {
                        campaignActiveView.visibility = View.GONE
                    }
                } else {
                    campaignActiveView.visibility = View.GONE
                }
                // Both layouts are switched before the URL is parsed. A malformed or null
                // campaignUrl throws, and the link row still shows, with empty host text and tag.
                try {
                    noImageCampaignParent.visibility = View.GONE
                    linkLayoutCampaignParent.visibility = View.VISIBLE
                    val urlCampaign = URL(campaignInfo.campaignUrl)
                    val campaignHost = urlCampaign.host.replace(Regex("WWW."), "")
                    linkUrlCampaign.text = campaignHost
                    // The text shows only the host, while the tag keeps the full campaign URL.
                    linkUrlCampaign.tag = campaignInfo.campaignUrl
                } catch (e: Exception) {
                    e.printStackTrace()
                    ErrorLogger.logException(e)
                    linkUrlCampaign.text = ""
                    linkUrlCampaign.tag = ""
                }
                linkLayoutCampaignParent.setOnClickListener(c_2(25, this, urlPreview_))
                if (AppUtils.isNonEmptyString(urlPreview_.title)) {
                    linkTitleCampaign.text = urlPreview_.title
                } else {
                    linkTitleCampaign.text = ""
                }
                // Thumbnail or title present: the thumbnail is loaded with index 0, or the
                // placeholder shown if there is none. Only a url: the same rule with index 1.
                if (AppUtils.isNonEmptyString(urlPreview_.thumbnail_url) || AppUtils.isNonEmptyString(
                        urlPreview_.title)) {
                    if (AppUtils.isNonEmptyString(urlPreview_.thumbnail_url)) {
                        picasso.load(AppUtils.ensureHttpsUrl(urlPreview_.thumbnail_url))
                            .into(linkImagePreviewCampaign, HomeContentApi(this, 0))
                    } else {
                        linkImagePreviewCampaign.visibility = View.GONE
                        placeholderLinkPreviewCampaign.visibility = View.VISIBLE
                    }
                } else if (AppUtils.isNonEmptyString(urlPreview_.url)) {
                    if (AppUtils.isNonEmptyString(urlPreview_.thumbnail_url)) {
                        picasso.load(AppUtils.ensureHttpsUrl(urlPreview_.thumbnail_url))
                            .into(linkImagePreviewCampaign, HomeContentApi(this, 1))
                    } else {
                        linkImagePreviewCampaign.visibility = View.GONE
                        placeholderLinkPreviewCampaign.visibility = View.VISIBLE
                    }
                }
            } else {
                noImageCampaignParent.visibility = View.VISIBLE
                linkLayoutCampaignParent.visibility = View.GONE
            }
        } else {
            campaignContainer.visibility = View.GONE
        }
        if (feedItem.recentComments != null && feedItem.recentComments.total > 0) {

            commentsContainer.visibility = View.VISIBLE
            recentComments.clear()
            // The highlight pass runs only with more items, a non-empty feedType and not all
            // comments loaded. It walks from last to first, so with duplicate ids the lowest
            // matching index is stored last.
            if (hasMoreItems && feedType != null && feedType!!.isNotEmpty() && !allCommentsLoaded) {
                var i = feedItem.recentComments.listOfRecentComments.size - 1
                while (i >= 0) {
                    val item: FeedContent = feedItem.recentComments.listOfRecentComments[i]
                    if (feedType != null && feedType!!.isNotEmpty() && feedItem.recentComments.listOfRecentComments[i].id.equals(
                            feedType,
                            ignoreCase = true)) {
                        item.setHighlight(true)
                        highlightedCommentIndex = i
                        onCommentHighlighted()
                    } else {
                        item.setHighlight(false)
                    }
                    i--
                }
                // The adapter is told about a range that starts at 0 and has the size of a second
                // getCommentsToShow call, so that call must return the same list as the one added.
                recentComments.addAll(getCommentsToShow(highlightedCommentIndex,
                    feedItem.recentComments.listOfRecentComments))
                commentsAdapter.i(0,
                    getCommentsToShow(highlightedCommentIndex,
                        feedItem.recentComments.listOfRecentComments).size
                )
            } else {
                recentComments.addAll(feedItem.recentComments.listOfRecentComments)
                commentsAdapter.d()
            }
            // Lowest highlighted position wins
            var j = recentComments.size - 1
            while (j >= 0) {
                val item: FeedContent = recentComments[j]
                if (item.highlight) {
                    highlightedCommentIndex = j
                }
                j--
            }
            // Positions are recomputed against recentComments, the list actually shown, because
            // getCommentsToShow can move items away from their source indices. With no highlighted
            // item the previous value stays.
            val highlightPosition = highlightedCommentIndex
            if (highlightPosition >= 0 && !commentsRequested && highlightPosition != -1) {
                try {
                    // The scroll waits 1000 ms on the view's queue and uses the captured position.
                    // Only the posting is inside the try; the scroll itself runs later, outside
                    // it.
                    commentsRecyclerView.postDelayed({
                        commentsRecyclerView.scrollToPosition(highlightPosition)
                    },
                        1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ErrorLogger.logException(e)
                }
            }
            // Passes the shown count and the server total separately, so the two can differ.
            updateCommentCount(recentComments.size,
                feedItem.recentComments.total)
        } else {
            commentsContainer.visibility = View.GONE
        }
        if (feedItem.id != null && !feedItem.id.isEmpty()) {
            moreButton.visibility = View.VISIBLE
        } else {
            moreButton.visibility = View.GONE
        }
        // Only a post with an empty, non-null id and type "postfailed", in any case, shows the
        // failed row.
        if (feedItem.id != null && feedItem.id.isEmpty() && feedItem.postType.equals(
                "postfailed",
                ignoreCase = true
            )
        ) {
            commentFailedLayout.visibility = View.VISIBLE
        } else {
            commentFailedLayout.visibility = View.GONE
        }
        if (feedItem.postType.equals("poll", ignoreCase = true)) {
            pollContainer.visibility = View.VISIBLE
            if (feedItem.poll != null) {
                // Voters see results; everyone else gets the voting UI built below.
                if (feedItem.poll.hasVoted) {
                    showPollResult(pollContainer, feedItem)
                } else {
                    AnalyticsLogger.getInstance()
                    AnalyticsLogger.onPollShown()
                    val viewGroup = pollContainer
                    val poll: Poll = feedItem.poll
                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT)
                    val margins = hostActivity.resources.getDimension(R.dimen.feed_poll_margin).toInt()
                    params.setMargins(margins, margins, margins, 0)
                    // Clears the container first, so re-binding does not stack a second radio
                    // group and vote bar.
                    viewGroup.removeAllViews()
                    val rgp = RadioGroup(hostActivity)
                    viewGroup.addView(rgp, params)
                    val layoutInflater = hostActivity.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    // Inflating with a root attaches the vote bar to the container after the
                    // RadioGroup.
                    layoutInflater.inflate(R.layout.poll_vote_layout, viewGroup)
                    val pollVoteButton = viewGroup.findViewById<TextView>(R.id.tvtVoteButtom)
                    val pollVoteCount: TextView = viewGroup.findViewById(R.id.tvVoteCount)
                    var pluralityString = ""
                    // Singular only when totalVotes is 1: 0 gives "0" plus the plural word, 1
                    // gives "1" plus the singular word, 5 gives "5" plus the plural word.
                    if (poll.totalVotes.toInt() <= 1 && poll.totalVotes.toInt() != 0) {
                        pluralityString = (poll.totalVotes.toString() + " "
                                + hostActivity.resources.getString(R.string.common_feed_vote_singular))
                    } else {
                        pluralityString = (poll.totalVotes.toString() + " "
                                + hostActivity.resources.getString(R.string.common_feed_vote_plural))
                    }
                    pollVoteCount.text = pluralityString
                    pollVoteCount.text = pluralityString
                    // With an answer chosen, the vote button gets the active background and
                    // e_2.g() text; otherwise the inactive background and e_2.a().
                    if (poll.selectedPollPosition > -1) {
                        pollVoteButton.setTextColor(e_2.g())
                        pollVoteButton.background = createVoteButtonBackground(true)
                    } else {
                        pollVoteButton.background = createVoteButtonBackground(false)
                        pollVoteButton.setTextColor(e_2.a())
                    }
                    // Each radio button's id is its answer index, which is what lets
                    // rgp.check(selectedPollPosition) select the matching answer.
                    for ((i, answer) in poll.listOfAnswers.withIndex()) {
                        val radioButton = RadioButton(hostActivity)
                        val buttonDrawableSelected: LayerDrawable =
                            hostActivity.resources.getDrawable(
                                R.drawable.radio_button_selected) as LayerDrawable
                        val gradientDrawable: GradientDrawable =
                            buttonDrawableSelected.findDrawableByLayerId(R.id.circle) as GradientDrawable
                        // The selected circle layer is tinted with e_2.g(), the same value used
                        // for the active vote button text.
                        gradientDrawable.setColor(e_2.g())
                        val newStateSelector = StateListDrawable()
                        val typedValueCache = ResourcesHelper.typedValueCache
                        // StateListDrawable uses the first state set that matches. The four
                        // entries cover every checked and focused combination, so focus never
                        // changes the look.
                        newStateSelector.addState(intArrayOf(
                            -android.R.attr.state_checked,
                            android.R.attr.state_focused),
                            DrawableLoader.getDrawable(hostActivity.resources,
                                R.drawable.radio_button_unselected,
                                hostActivity.theme))
                        newStateSelector.addState(intArrayOf(
                            -android.R.attr.state_checked,
                            -android.R.attr.state_focused),
                            DrawableLoader.getDrawable(hostActivity.resources,
                                R.drawable.radio_button_unselected,
                                hostActivity.theme))
                        newStateSelector.addState(intArrayOf(
                            android.R.attr.state_checked,
                            android.R.attr.state_focused), buttonDrawableSelected)
                        newStateSelector.addState(intArrayOf(
                            android.R.attr.state_checked,
                            -android.R.attr.state_focused), buttonDrawableSelected)
                        radioButton.buttonDrawable = newStateSelector
                        val rdparams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT)
                        // setMargins and setPadding take raw pixels, so these spacings are not
                        // scaled by screen density.
                        rdparams.setMargins(0, 10, 0, 0)
                        radioButton.layoutParams = rdparams
                        radioButton.setPadding(30, 30, 30, 30)
                        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                        radioButton.setId(i)
                        radioButton.setBackgroundResource(R.drawable.poll_background)
                        radioButton.setText(answer.title)
                        rgp.addView(radioButton)
                    }
                    // The saved selection is checked before the change listener is attached, so
                    // restoring it does not fire ActivityRefreshCoroutine.
                    if (poll.selectedPollPosition > -1) {
                        rgp.check(poll.selectedPollPosition)
                    }
                    pollVoteButton.setOnClickListener(
                        FeedClickListener(
                            5,
                            this, poll, feedItem
                        )
                    )
                    rgp.setOnCheckedChangeListener(ActivityRefreshCoroutine(this,pollVoteButton,poll))
                }
            }
        } else {
            pollContainer.visibility = View.GONE
        }
        // Liking needs a non-empty id, so a post without one, such as a failed post, cannot be
        // liked.
        likeParentLayout.isEnabled = AppUtils.isNonEmptyString(feedItem.id)
    }
}
