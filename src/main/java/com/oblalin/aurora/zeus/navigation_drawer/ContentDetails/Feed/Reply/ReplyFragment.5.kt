package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.c_2
import androidx.core.content.d_2
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.b0_2
import androidx.lifecycle.h0_2
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.t_2
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.internal.e_2
import com.makeramen.roundedimageview.RoundedImageView
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.c0_2
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout
import com.oblalin.aurora.zeus.model.MentionSuggestionSettings
import com.oblalin.aurora.zeus.model.feed.AttachedFileItem
import com.oblalin.aurora.zeus.model.feed.FeedContent
import com.oblalin.aurora.zeus.model.feed.FeedItem2
import com.oblalin.aurora.zeus.model.feed.campaign.Metadata
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedPostOptionAction
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.RecyclerViewDataAdapter.ImageCallBack
import com.oblalin.aurora.zeus.uploadvideo.listner.UploadMediaState
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.zeus.utils.DialogUtil.CallBackDialogUtil
import com.oblalin.aurora.zeus.utils.ExpandCollapseTextView.LinksClickInterface
import com.oblalin.aurora.zeus.utils.spans.SharedPostSpan.SharedSpanClickInterface
import com.oblalin.aurora.zeus.views.PostMentionTopicEditText
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import okio.v
import analytics.ApiResponse
import awards.AwardsViewModel
import awards.FeedAwardLoader
import app.context.BaseApplication
import common.ListUtils
import conversion.ImageConversionCallable
import events.FeedDeleteBus
import events.FeedUpdateBus
import feedreply.ReplyViewModel
import feedupdate.FeedUpdate
import app.devicetoken.AppDialogs
import helpers.UiHelper
import app.awards.UiUtils
import imageprovider.PicassoProvider
import imaging.ImageConverter
import links.ContentItem
import mention.MentionViewModel
import mention.RecentItemSaveTask
import app.util.CommonUtils
import repository.ReplyRepository
import repositoryimpl.ReplyRepositoryImpl
import spans.MentionSpan
import tasks.IndexedRunnable
import theme.ThemeColors
import app.videoupload.MediaUploadHelper
import app.utils.AppUtils

open class ReplyFragment : BaseFragment(),
    View.OnClickListener,
    LinksClickInterface,
    ImageCallBack,
    ReplyAdapter.LinkClicked,
    PostMentionTopicEditText.MentionCallbacks,
    MentionPeopleNewAdapter.MentionSelection,
    SharedSpanClickInterface,
    CallBackDialogUtil,
    UploadMediaState,
    FeedPostOptionAction,
    FlexBoxLayout.FlexLabelClickCallback {

    //region variables

    var postId: String? = null
    var comingFrom: String? = null

    var feedItem: FeedItem2? = null
    var recentComments: ArrayList<Any>? = null
    var attachmentList: ArrayList<Any>? = null
    var attachedFiles: ArrayList<Any>? = null
    var hasMoreItems: Boolean = false
    var isMediaSelected: Boolean = false
    var isCancelled: Boolean = false
    var defaultLinkIndex = -1

    var mentionedPeopleQuery: String? = null
    var mentionedTopicQuery: String? = null

    var hostActivity: b0_2? = null
    var analyticsTracker: MediaUploadHelper? = null
    var feedRepository: ReplyViewModel? = null
    var mentionViewModel: MentionViewModel? = null
    var mentionSettings: MentionSuggestionSettings? = null
    val picasso: c0_2 = PicassoProvider.get()
    val attachmentLimitChecker: AppDialogs = AppDialogs()
    var mentionRecyclerView: RecyclerView? = null
    var postType: String? = null
    var awardRootLayout: ConstraintLayout? = null
    var awardDetailsLayout: ConstraintLayout? = null
    var loadingShimmer: ShimmerFrameLayout? = null
    var awardNameText: TextView? = null
    var awardDescriptionText: TextView? = null
    var awardIcon: ImageView? = null
    var awardCard: ImageView? = null
    var awardDecorEnd: ImageView? = null
    var awardedToContainer: FrameLayout? = null
    var awardedToText: TextView? = null
    var flexBoxLayout: FlexBoxLayout? = null
    var imageAttachmentLayout: LinearLayout? = null
    var attachedFilesLayout: LinearLayout? = null
    var nestedScrollView: NestedScrollView? = null
    var contentDetailNotificationLayout: View? = null
    var containerLayout: LinearLayout? = null
    var commentsLayout: LinearLayout? = null
    var showMoreRepliesText: TextView? = null
    var repliesCountText: TextView? = null
    var likeButton: ImageView? = null
    var likeCountText: TextView? = null
    var commentEditText: PostMentionTopicEditText? = null
    var linkImagePreview: RoundedImageView? = null
    var attachmentIcon: ImageView? = null
    var mediaOverlay: RelativeLayout? = null
    var videoBackgroundLayout: RelativeLayout? = null
    var campaignObserver: ReplyMentionObserver? = null
    var mediaObserver: ReplyMentionObserver? = null
    var topicMentionObserver: ReplyMentionObserver? = null
    var shareObserver: ReplyMentionObserver? = null

    val disposables = CompositeDisposable()

    //endregion

    var awardsPresenter: AwardsViewModel? = null

    /**
     * Updates the award display section with shimmer/icon loading and bindings.
     */
    fun updateAwardSection() {
        awardRootLayout!!.visibility = View.VISIBLE

        //if data is not present, go fetch it
        if (feedItem!!.metadata == null || feedItem!!.metadata.award == null) {
            // INVISIBLE keeps the details' space in the layout while the shimmer covers it. With
            // no recognitionAwardId nothing is fetched, and the shimmer stays up.
            awardDetailsLayout!!.visibility = View.INVISIBLE
            loadingShimmer!!.visibility = View.VISIBLE

            if (feedItem!!.recognitionAwardId != null) {
                val presenter = awardsPresenter!!
                val recognitionAwardId = feedItem!!.recognitionAwardId
                // load the award details in the view model's scope
                v.K(AppUtils.getViewModelScope(presenter), null, null, FeedAwardLoader(presenter, recognitionAwardId, 0, null), 3)
            }
        }
        else {
            awardDetailsLayout!!.visibility = View.VISIBLE
            loadingShimmer!!.visibility = View.GONE
            loadingShimmer!!.a()

            // texts starting with rti18n are names of string resources
            val title = feedItem!!.metadata.award.awardName
            // Names starting with "rti18n" are turned into resource names by swapping dots and
            // colons for underscores, so "rti18n.award:x" looks up "rti18n_award_x". An unknown
            // name gives identifier 0, and getString then throws Resources.NotFoundException, so
            // the underscored name is shown instead.
            if (UiHelper.isNonEmptyString(title) && title.startsWith("rti18n")) {
                val namei18 = title.replace(".", "_").replace(":", "_")
                val context = requireActivity() as Context
                awardNameText!!.text = try {
                        context.getString(context.resources.getIdentifier(namei18, "string", context.packageName))
                    } catch (ex: RuntimeException) {
                        namei18
                    }
            } else
                awardNameText!!.text = feedItem!!.metadata.award.awardName

            val description = feedItem!!.metadata.award.description
            // Same resource lookup and fallback as the award name above.
            if (UiHelper.isNonEmptyString(description) && description.startsWith("rti18n")) {
                val namei18 = description.replace(".", "_").replace(":", "_")
                val context = requireActivity() as Context
                awardDescriptionText!!.text = try {
                        context.getString(context.resources.getIdentifier(namei18, "string", context.packageName))
                    } catch (ex: RuntimeException) {
                        namei18
                    }
            } else
                awardDescriptionText!!.text = feedItem!!.metadata.award.description

            CommonUtils.setTabSelected(awardedToContainer, feedItem!!.metadata.recognitionAwardedTo, picasso, hostActivity)
            awardedToText!!.text = AppUtils.joinRecipientNames(hostActivity, feedItem!!.metadata.recognitionAwardedTo)

            awardedToContainer!!.setOnClickListener(ReplyViewClickListener(this, 0))
            awardedToText!!.setOnClickListener(ReplyViewClickListener(this, 1))


            if (feedItem!!.metadata.award != null) {
                // A null isDefaultIcon counts as default, so the built-in icon set is used.
                var isDefault = true
                if (feedItem!!.metadata.award.isDefaultIcon != null) {
                    isDefault = feedItem!!.metadata.award.isDefaultIcon
                }
                val iconName = feedItem!!.metadata.award.awardIcon
                awardCard!!.setColorFilter(e_2.g())
                awardDecorEnd!!.setColorFilter(e_2.g())
                if (isDefault) {
                    ListUtils.setImageTint(awardIcon, e_2.g())
                    // Has no else branch: an icon name outside these six leaves whatever image
                    // awardIcon already had.
                    when (iconName) {
                        "EXCELLENCE" -> awardIcon!!.setImageResource(R.drawable.ic_recognition_excellence)
                        "TEAMWORK" -> awardIcon!!.setImageResource(R.drawable.ic_recognition_team_work)
                        "ACHIEVEMENT" -> awardIcon!!.setImageResource(R.drawable.ic_recognition_achievement)
                        "LEADERSHIP" -> awardIcon!!.setImageResource(R.drawable.ic_recognition_leadership)
                        "INNOVATION" -> awardIcon!!.setImageResource(R.drawable.ic_recognition_innovation)
                        "ABOVE_AND_BEYOND" -> awardIcon!!.setImageResource(R.drawable.ic_recognition_above_and_beyond)
                    }
                } else {
                    UiUtils.loadIcon(awardIcon, iconName, PicassoProvider.get(), c_2.b(hostActivity, R.drawable.ic_recognition))
                }

            }

            //set tags
            val metaData: Metadata = feedItem!!.metadata
            // Company values come first, then expertise items. A null or empty list is skipped, so
            // the label set may be empty.
            val allTags = ArrayList<Any>()
            if (ListUtils.hasItems(metaData.suggestedDorlaZa)) {
                allTags.addAll(metaData.suggestedDorlaZa)
            }
            if (ListUtils.hasItems(metaData.expertiseItems)) {
                allTags.addAll(metaData.expertiseItems)
            }

            flexBoxLayout!!.setFlexLabelClickCallback(this)
            flexBoxLayout!!.addLabels(allTags, e_2.g())
        }
    }

    final override fun deleteFeed(id: Int) {
        // With no id there is no analytics event, no request and no delete broadcast.
        if (!UiHelper.isNonEmptyString(feedItem!!.id)) return
        // Sent as "comment" when opened from the content feed, otherwise as "post". comingFrom
        // must be non-null here.
        trackPostEvent(ApiResponse.postDelete, if (comingFrom!!.equals("contentFeed", ignoreCase = true)) "comment" else "post", feedItem!!.id)
        val viewModel = feedRepository!!
        val replyId = feedItem!!.id
        // The result holder is created only on the first delete and reused after that.
        if (viewModel.deleteReplyResult == null) {
            viewModel.deleteReplyResult = h0_2()
        }
        val repository: ReplyRepository = viewModel.repository as ReplyRepositoryImpl
        repository.apiService.deleteMainReply(replyId).enqueue(t_2(repository, 19))
        (FeedDeleteBus.getInstance().subject as PublishSubject<Any>).onNext(Pair(feedItem!!.id, true))
        // A Home_BaseActivity host is handled through its fragment manager. Any other host gets a
        // back press.
        if (activity is Home_BaseActivity) {
            requireActivity().supportFragmentManager.T()
        } else
            requireActivity().onBackPressed()
    }

    fun applyMentionSpan(start: Int, end: Int, mentionedUser: String) {
        // The span text carries a trailing space. INCLUSIVE_EXCLUSIVE makes text typed at the
        // span's start join it, while text typed at its end does not.
        val span = MentionSpan(mentionedUser + " ")
        commentEditText!!.text!!.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        commentEditText!!.addTextChangedListener(commentEditText!!.mentionTextWatcher)
    }

    final override fun increaseBottomMargin(limit: Int) {
            // Replaces the scroll view's params outright: both sizes become MATCH_PARENT and every
            // margin but the bottom resets to 0. The limit is in dp, so 50 at density 2.0 gives a
            // 100 px bottom margin.
            val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            params.setMargins(0, 0, 0, UiHelper.dpToPx(limit))
            nestedScrollView!!.layoutParams = params
    }

    final override fun hideMentionLayout() {
        // The notification strip comes back only when there are more items, the screen was not
        // opened from the home feed, and the post has a posted-on title.
        if (hasMoreItems) {
            if (!comingFrom!!.equals("homefeed", ignoreCase = true) && (feedItem != null) && (feedItem!!.postedOn != null) && (feedItem!!.postedOn.title != null))
                contentDetailNotificationLayout!!.visibility = View.VISIBLE
        }
        // Images take precedence: the file list is shown only when there are no image attachments.
        if (attachmentList!!.size > 0) {
            imageAttachmentLayout!!.visibility = View.VISIBLE
        } else if (attachedFiles!!.size > 0) {
            attachedFilesLayout!!.visibility = View.VISIBLE
        }
        mentionRecyclerView!!.visibility = View.GONE
        nestedScrollView!!.visibility = View.VISIBLE
        // Clearing the flag lets typed mentions trigger searches again.
        isCancelled = false
    }

    fun showFileTooLargeError() {
        val listener = ReplyDialogListener(this, 0)
        attachmentLimitChecker.showDialog(activity, getString(R.string.error_title_file_too_large), getString(R.string.error_message_file_too_large), getString(R.string.common_ok), null, listener, null, null)
    }

    fun updateRepliesCount(currentReply: Int, repliesCount: Int) {
        // With 5 shown out of 12 the gap is 7, which is under 11, so "show all" appears. With 5
        // out of 20 the gap is 15, so "show previous" appears. Equal counts, or more shown than
        // the total, hide the whole section.
        if ((repliesCount > currentReply) && currentReply != repliesCount) {
            val diff = repliesCount - currentReply
            if (diff < 11)
                showMoreRepliesText!!.text = resources.getString(R.string.feed_reply_show_all)
            else
                showMoreRepliesText!!.text = resources.getString(R.string.feed_reply_show_previous)
            showMoreRepliesText!!.setTextColor(ThemeColors.getAccentColor())
            commentsLayout!!.visibility = View.VISIBLE
            val formattedText = " (" + resources.getString(R.string.replies_showing_more,
                "" + currentReply, "" + repliesCount) + ")"

            repliesCountText!!.text = formattedText
        } else {
            commentsLayout!!.visibility = View.GONE
            repliesCountText!!.visibility = View.GONE
        }
    }

    fun setVideoPreview(item: ContentItem, isfullscreen: Boolean) {
        if (item.type.equals("video", ignoreCase = true)) {
            // Videos get a black_20 SRC_ATOP tint over the preview. Fullscreen swaps the
            // transparent backdrop for solid black.
            val color = d_2.a(BaseApplication.instance, R.color.black_20)
            val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            linkImagePreview!!.colorFilter = colorFilter
            attachmentIcon!!.visibility = View.VISIBLE
            mediaOverlay!!.visibility = View.GONE
            if (isfullscreen) videoBackgroundLayout!!.setBackgroundColor(d_2.a(BaseApplication.instance, R.color.black)) else videoBackgroundLayout!!.setBackgroundColor(Color.TRANSPARENT)
        } else {
            videoBackgroundLayout!!.setBackgroundColor(Color.TRANSPARENT)
            attachmentIcon!!.visibility = View.GONE
        }
    }

    final override fun clickedLink(link: String, part: Int) {
        val extlink = feedItem!!.externalLink
        // A click opens the video only when the post's external link is a video and the clicked
        // URL matches it, ignoring case. Every other link goes to the generic handler.
        if (extlink != null && extlink.type.equals("video", ignoreCase = true) && link.equals(extlink.url, ignoreCase = true)) openVideoLink(extlink) else handleLinkClick(link, part)
    }

    fun updateLikeState(isLiked: Boolean) {
        // Without a host activity, the icon, count, item and broadcast are all left as they were.
        if (hostActivity != null) {
            var likeCount = 0
            if (isLiked) {
                likeButton!!.tag = "likedAdded"
                likeCount = updateLikeCount(likeCountText!!, true)
                UiHelper.tintLikedIcon(hostActivity)
                likeButton!!.setImageResource(R.drawable.content_liked)
                feedItem!!.setIsLiked(true)
            } else {
                likeButton!!.tag = "likedempty"
                likeCount = updateLikeCount(likeCountText!!, false)
                likeButton!!.setImageResource(R.drawable.content_like)
                UiHelper.setIconAlpha(R.drawable.content_like, hostActivity)
                feedItem!!.setIsLiked(false)
            }
            // A count of 0 hides the label and clears its accessibility text.
            if (likeCount > 0) {
                likeCountText!!.text = likeCount.toString()
                likeCountText!!.visibility = View.VISIBLE
                likeCountText!!.contentDescription = getString(R.string.accessibility_like_count, "" + likeCount)
            } else {
                likeCountText!!.text = likeCount.toString()
                likeCountText!!.visibility = View.GONE
                likeCountText!!.contentDescription = ""
            }
            // The new count is stored on the item before broadcasting, so listeners get the
            // updated value.
            feedItem!!.setLikeCount(likeCount)
            publishFeedUpdate(feedItem!!)
        }
    }

    fun publishFeedUpdate(feedItem: FeedItem2) {
        val progressSub = FeedUpdate()
        progressSub.postId = postId
        // Clears the link on the passed item itself. From updateLikeState that is this fragment's
        // own feedItem.
        feedItem.setExternalLink(null)
        if (feedItem.postedOn != null && UiHelper.isNonEmptyString(feedItem.postedOn.id)) progressSub.postedOnId = feedItem.postedOn.id
        // The post type is copied onto the item only for "contentItem". postType must be non-null.
        if (postType!!.equals("contentItem", ignoreCase = true)) feedItem.setPostType(postType)
        progressSub.feedItem = feedItem
        // Double-checked creation, so threads racing here share a single bus instance.
        if (FeedUpdateBus.instance == null) {
            synchronized(FeedUpdateBus::class.java) {
                if (FeedUpdateBus.instance == null) {
                    FeedUpdateBus.instance = FeedUpdateBus()
                }
            }
        }
        (FeedUpdateBus.instance!!.subject as PublishSubject<Any>).onNext(progressSub)
    }

    /**
     * Backspace loads recent people instead of searching. While isCancelled is set, typing starts
     * no search, until hideMentionLayout clears it.
     */
    final override fun getMentionedData(mentionedtext: String, isbackspaceclicked: Boolean) {
        this.mentionedPeopleQuery = mentionedtext
        if (isbackspaceclicked) {
            val viewModel = mentionViewModel!!
            RecentItemSaveTask(viewModel, 3, 0).execute()
            viewModel.recentPeople.f(this, campaignObserver)
        } else if (!isCancelled) {
            val filterCountry = mentionSettings!!.getPeopleOrSiteNoSuggestionsString()
            // The server search runs only when the settings allow suggestions for this query.
            val isLoad = mentionSettings!!.isToLoadSuggestion(mentionedtext, filterCountry)
            if (isLoad) mentionViewModel!!.searchPeople(mentionedtext).f(this, mediaObserver)
        }
    }

    /**
     * Same flow as people mentions, using the topic lists, observers and no-suggestion string.
     */
    final override fun getMentionedTopic(mentionedtext: String, isbackspaceclicked: Boolean) {
        this.mentionedTopicQuery = mentionedtext
        if (isbackspaceclicked) {
            val viewModel = mentionViewModel!!
            RecentItemSaveTask(viewModel, 4, 0).execute()
            viewModel.recentTopics.f(this, topicMentionObserver)
        } else if (!isCancelled) {
            val filterCountry = mentionSettings!!.topicNoSuggestionString
            val isLoad = mentionSettings!!.isToLoadSuggestion(mentionedtext, filterCountry)
            if (isLoad) mentionViewModel!!.searchTopics(mentionedtext).f(this, shareObserver)
        }

    }

    fun handleMediaSelection(attachmentFile: AttachedFileItem, filePathUri: Uri?) {
        // Set for every file type, before the type is checked.
        isMediaSelected = true
        val mimeTypeString = AppUtils.getFileExtension(context, filePathUri)
        if (attachmentFile.isVideo()) {
            MediaUploadHelper.uploadVideo(attachmentFile)
        } else if (attachmentFile.isImage()) {
            // Conversion runs on the io scheduler and its result arrives on the main thread. The
            // subscription is kept in disposables so it can be disposed with the others.
            val imageConverter = ImageConverter(7)
            val targetPath = AppUtils.createTempFile(ImageConverter.compressFormatFor(mimeTypeString)).path
            val disposable: Disposable = Flowable.defer(ImageConversionCallable(imageConverter, context, filePathUri, mimeTypeString, targetPath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ReplyAttachmentConsumer(this, attachmentFile, 0), ReplyErrorConsumer(this, 0))
            disposables.add(disposable)
        } else {
            // Other files are handled on a later pass of the current thread's looper. The caller
            // must be on a looper thread, or myLooper() is null and this throws.
            Handler(Looper.myLooper()!!).post(IndexedRunnable(20, this, attachmentFile))
        }
    }

    final override fun handleLinkClick(link: String?, part: Int) {
        // The "dummyUrl" placeholder, in any case, is ignored.
        if (UiHelper.isNonEmptyString(link) && link.equals("dummyUrl", ignoreCase = true)) return
        var part = part
        // -1 means use defaultLinkIndex. That index starts at -1, so until it is set such clicks
        // do nothing.
        if (part == -1) part = defaultLinkIndex
        // -2 targets the main post. Non-negative indexes pick a recent comment, and out-of-range
        // ones are ignored.
        if (part == -2) handleLinkAction(-2, link, feedItem) else {
            if (recentComments != null && part >= 0 && recentComments!!.size > part) handleLinkAction(part, link, recentComments!![part] as FeedContent)
        }
    }
}
