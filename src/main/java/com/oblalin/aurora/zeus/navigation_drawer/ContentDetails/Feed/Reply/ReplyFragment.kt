package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply

import analytics.AnalyticsEvent
import android.app.ProgressDialog
import android.content.Context
import android.view.Display
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.b0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.BaseApplication
import cache.ImageCache
import com.bumptech.glide.q_2
import com.facebook.shimmer.ShimmerFrameLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso.RequestTransformer
import com.squareup.picasso.c0_2
import com.squareup.picasso.f0_2
import com.squareup.picasso.k0_2
import com.squareup.picasso.k_2
import com.squareup.picasso.x
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout
import com.oblalin.aurora.zeus.model.MentionSettings
import com.oblalin.aurora.zeus.model.feed.FeedContent
import com.oblalin.aurora.zeus.model.feed.FeedItem2
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedFragment
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedPostOptionAction
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.RecyclerViewDataAdapter.ImageCallBack
import com.oblalin.aurora.zeus.uploadvideo.listner.UploadMediaState
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.zeus.utils.DialogUtil.CallBackDialogUtil
import com.oblalin.aurora.zeus.utils.ExpandCollapseTextView.LinksClickInterface
import com.oblalin.aurora.zeus.utils.spans.SharedPostSpan.SharedSpanClickInterface
import com.oblalin.aurora.zeus.views.ObservableWebView
import com.oblalin.aurora.zeus.views.PostMentionTopicEditText
import commentsviewmodel.RecentCommentsLoader
import commentsviewmodel.TopicMentionViewModel
import feedviewmodel.FeedLinkViewModel
import feedviewmodel.FeedPollViewModel
import feedviewmodel.LikeFavoriteViewModel
import feedviewmodel.WritePostViewModel
import app.devicetoken.AppDialogs
import helpers.AppUtils
import app.devicetoken.DialogHelper
import helpers.FeedHelper
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import app.core2.ErrorLogger
import mention.MentionPeopleNewViewModel
import org.json.JSONObject
import recognition.RecognitionViewModel
import replyviewmodel.ReplyViewModel
import skeleton.SkeletonScreen
import tracking.AnalyticsTracker
import uploadviewmodel.MediaViewModel
import uploadviewmodel.UploadFileViewModel
import app.videoupload.MediaUploadHelper

/**
 * Shows a feed post with its replies and a reply input. The fragment is itself the listener for
 * clicks, links, mentions, uploads, dialogs and topic labels, so all those callbacks land on this
 * instance.
 */
open class ReplyFragment : BaseFragment(), View.OnClickListener, LinksClickInterface, ImageCallBack, ReplyAdapter.LinkClicked, PostMentionTopicEditText.MentionCallbacks, MentionPeopleNewAdapter.MentionSelection, SharedSpanClickInterface, CallBackDialogUtil, UploadMediaState, FeedPostOptionAction, FlexBoxLayout.FlexLabelClickCallback {

    lateinit var authorAvatar: ImageView
    lateinit var commentTextView: TextView
    lateinit var linkImagePreview: RoundedImageView
    lateinit var moreButton: ImageView
    lateinit var thirdImage: ImageView
    lateinit var replyLayoutManager: LinearLayoutManager
    lateinit var secondImageOfThree: ImageView
    lateinit var firstImageOfThree: ImageView
    lateinit var scrollView: NestedScrollView
    lateinit var mentionSettings: MentionSettings
    lateinit var secondImage: ImageView
    lateinit var placeholderView: View
    lateinit var mentionStart: String
    lateinit var firstImage: ImageView
    var commentPage = 0
    lateinit var mentionEnd: String
    lateinit var singleImage: ImageView
    lateinit var replyObserver: FetchResponse
    lateinit var feedPollViewModel: FeedPollViewModel
    lateinit var attachedFiles: ArrayList<Any>
    lateinit var firstImageOfThreePlay: ImageView
    lateinit var uploadFileObserver: FetchResponse
    lateinit var replyViewModel: ReplyViewModel
    lateinit var secondImageOfThreePlay: ImageView
    lateinit var mediaObserver: FetchResponse
    lateinit var feedLinkViewModel: FeedLinkViewModel
    lateinit var thirdImagePlay: ImageView
    lateinit var likeFavoriteObserver: FetchResponse
    lateinit var writePostViewModel: WritePostViewModel
    lateinit var firstImagePlay: ImageView
    lateinit var shareObserver: FetchResponse
    lateinit var likeFavoriteViewModel: LikeFavoriteViewModel
    lateinit var skeletonScreen: SkeletonScreen
    lateinit var secondImagePlay: ImageView
    lateinit var linkViewObserver: FetchResponse
    lateinit var mediaViewModel: MediaViewModel
    lateinit var singleImagePlay: ImageView
    lateinit var loadMoreObserver: FetchResponse
    lateinit var uploadFileViewModel: UploadFileViewModel
    lateinit var hostActivity: b0_2
    lateinit var likeButton: ImageView
    lateinit var loadMoreViewModel: RecentCommentsLoader
    /**
     * Stays null until replies are loaded. The companion helpers check for null before touching
     * it.
     */
    var recentComments: ArrayList<FeedContent>? = null
    lateinit var errorFileUpload: ImageView
    lateinit var topicMentionViewModel: TopicMentionViewModel
    lateinit var dateLayout: View
    lateinit var linkImage: ImageView
    lateinit var pollVoteObserver: FetchResponse
    lateinit var transparentView: View
    lateinit var hasSharedLinkedin: ImageView
    lateinit var loadingShimmer: ShimmerFrameLayout
    lateinit var linkPreview: View
    lateinit var hasSharedTwitter: ImageView
    lateinit var twitterContainer: View
    lateinit var likeParentLayout: LinearLayout
    lateinit var facebookSharedIcon: ImageView
    lateinit var linkedinContainer: View
    lateinit var imageAttachmentLayout: LinearLayout
    lateinit var dayText: TextView
    lateinit var topicMentionObserver: FetchResponse
    lateinit var facebookContainer: View
    lateinit var threeImagesParentView: LinearLayout
    lateinit var authorNameView: TextView
    lateinit var campaignObserver: FetchResponse
    lateinit var contentDetailNotificationLayout: View
    lateinit var twoImagesParentView: LinearLayout
    lateinit var attachedFilesLayout: LinearLayout
    lateinit var attachedCountText: TextView
    lateinit var errorLayout: LinearLayout
    lateinit var imageCountText: TextView
    lateinit var mentionItems: ArrayList<Any>
    lateinit var linkImagePreviewCampaign: RoundedImageView
    lateinit var emptyLayout: LinearLayout
    lateinit var countText: TextView
    lateinit var mediaUploadHelper: MediaUploadHelper
    lateinit var linkTitle: TextView
    lateinit var awardsPresenter: RecognitionViewModel
    lateinit var linkUrlCampaign: TextView
    var isFileTooLarge = false
    lateinit var linkTitleCampaign: TextView
    lateinit var glideRequestManager: q_2
    var isFormatNotSupported = false
    lateinit var likeCountText: TextView
    lateinit var awardDetailsLayout: ConstraintLayout
    lateinit var externalLinkView: TextView
    lateinit var writePostObserver: FetchResponse
    lateinit var awardRootLayout: ConstraintLayout
    lateinit var linkTypeView: TextView
    lateinit var awardedToContainer: FrameLayout
    lateinit var noResultsTextView: TextView
    lateinit var awardBadgeContainer: FrameLayout
    lateinit var linkLayoutCampaignParent: LinearLayout
    lateinit var noImageCampaignParent: LinearLayout
    lateinit var headerTextView: TextView
    lateinit var awardNameText: TextView
    lateinit var contentTitle: TextView
    lateinit var awardDescriptionText: TextView
    lateinit var showMoreRepliesText: TextView
    lateinit var display: Display
    lateinit var awardedToText: TextView
    lateinit var sharedByView: TextView
    lateinit var shimmerLayout: ShimmerFrameLayout
    lateinit var campaignActiveView: TextView
    lateinit var mentionViewModel: MentionPeopleNewViewModel
    lateinit var eventTimeView: TextView
    lateinit var awardCard: ImageView
    lateinit var commentsRecyclerView: RecyclerView
    lateinit var awardIcon: ImageView
    lateinit var mentionRecyclerView: RecyclerView
    lateinit var javaScriptWebView: ObservableWebView
    lateinit var awardDecorEnd: ImageView
    lateinit var pollContainer: LinearLayout
    lateinit var horizontalImagesRecycler: RecyclerView
    lateinit var topicsLayout: FlexBoxLayout
    lateinit var commentLayout: RelativeLayout
    lateinit var filesRecyclerView: RecyclerView
    var fileFooter = 0
    lateinit var commentFailedLayout: LinearLayout
    lateinit var favoriteLayout: RelativeLayout
    var loadingProgress: ProgressBar? = null
    var screenWidth = 0
    lateinit var replyInputLayout: LinearLayout
    lateinit var likeLayout: RelativeLayout
    var postButtonProgress: ProgressBar? = null
    var screenHeight = 0
    lateinit var singleImageLayout: RelativeLayout
    lateinit var progressDialog: ProgressDialog
    var imageSize = 0
    lateinit var placeholderLinkPreviewCampaign: RelativeLayout
    lateinit var activityReference: WeakReference<*>
    lateinit var callbacks: FeedFragment.CallBacksForReply
    lateinit var noDataLayout: RelativeLayout
    lateinit var attachmentPreviewLayout: LinearLayout
    lateinit var campaignContainer: View
    lateinit var postContainer: RelativeLayout
    lateinit var postButton: ImageButton
    lateinit var imagesParentLayout: View
    lateinit var mentionLayout: LinearLayout
    lateinit var videoBackgroundLayout: RelativeLayout
    lateinit var commentEditText: PostMentionTopicEditText
    lateinit var linkContainer: View
    lateinit var attachmentIcon: ImageView
    lateinit var snackbarTextView: TextView
    lateinit var imageView: ImageView
    lateinit var openGalleryAction: TextView
    lateinit var closeButton: ImageView
    lateinit var helpTextView: TextView
    lateinit var sharedPostViewPlaceholder: ImageView
    lateinit var commentsAdapter: ReplyListAdapter
    lateinit var linkTitleView: TextView
    var contentId: String = ""
    var isDisplayed: Boolean = false
    var isEditable = false
    var attachmentList: ArrayList<Any> = ArrayList()
    val picasso: c0_2
    var isPosting = false
    var isCommentPosted = false
    var mentionedPeopleQuery: String = ""
    var mentionedTopicQuery: String = ""
    val selectedFiles = arrayListOf<Any>()
    var isFirstLoad = true
    var isLastPage = false
    var highlightedCommentIndex: Int = -1
    var feedType: String = ""
    var comingFrom: String = ""
    val attachmentItems = arrayListOf<Any>()
    var isLoadingMore = false
    val maxAttachments = 1
    var highlightedId: String = ""
    var allowComments = true
    var allowShare = true
    val dialogHelper: DialogHelper = DialogHelper()
    val appDialogs: AppDialogs = AppDialogs()
    var features: String = ""
    val compositeDisposable: CompositeDisposable = CompositeDisposable()
    var isCancelled: Boolean = false
    var initialPollPosition = -1
    var selectedPosition = -1
    val requestCode = 333
    lateinit var feedItem: FeedItem2
    lateinit var feedHelper: FeedHelper
    var isSiteFeed = false

    /**
     * Builds a picasso instance for this fragment from the application context, so the downloader,
     * cache and dispatcher do not keep the fragment or its activity alive. Every new ReplyFragment
     * builds its own instance.
     */
    init {
        val context: Context? = BaseApplication.instance
        // Construction fails with IllegalArgumentException when BaseApplication.instance is not
        // yet set, so this fragment must not be created before the application object exists.
        if (context == null) {
            throw IllegalArgumentException("Context must not be null.")
        }
        val appContext = context.applicationContext
        val okHttp3Downloader = x(AppUtils.createOkHttpClient())
        // The same cache object is passed to the stats object, the dispatcher and the picasso
        // instance, so all three work on one set of cached images.
        val lruCache = ImageCache(appContext)
        val picassoExecutorService = f0_2()
        val defaultRequestTransformer = RequestTransformer.l1
        val stats = k0_2(lruCache)
        val picassoDispatcher = k_2(appContext, picassoExecutorService, c0_2.m, okHttp3Downloader, lruCache, stats)
        picasso = c0_2(appContext, picassoDispatcher, lruCache, null, defaultRequestTransformer, stats)
    }

    companion object {
        const val INITIAL_STATE = 0

        // Drops recent comments whose id is not valid.
        @JvmStatic
        fun removeInvalidRecentComments(feedItem: FeedItem2?) {
            // A null item, missing recent comments or a missing list make this a no-op. The list
            // is edited in place, so anything holding the same list sees the removal.
            if (feedItem != null && feedItem.recentComments != null && feedItem.recentComments.listOfRecentComments != null) {
                val listOfRecentComments: MutableList<FeedContent> = feedItem.recentComments.listOfRecentComments
                if (listOfRecentComments.size > 0) {
                    // Removal goes through the list iterator. Removing from the list inside a for
                    // loop would raise a ConcurrentModificationException.
                    val iterator = listOfRecentComments.listIterator()
                    while (iterator.hasNext()) {
                        if (!AppUtils.isValidId(iterator.next().id)) {
                            iterator.remove()
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun trackPostAction(event: AnalyticsEvent, postId: String?, postType: String?, isSelected: Boolean) {
            // Any event other than postLike or postFavorite is sent with an empty action.
            val properties = JSONObject()
            try {
                // With org.json, putting a null value removes the key, so a null postId or
                // postType leaves that property out instead of sending null.
                properties.put("post_id", postId)
                properties.put("post_type", postType)
                var action = ""
                if (event == AnalyticsEvent.postLike) {
                    action = if (isSelected) "like" else "unlike"
                } else if (event == AnalyticsEvent.postFavorite) {
                    action = if (isSelected) "favorite" else "unfavorite"
                }
                properties.put("action", action)
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorLogger.logException(e)
            }
            AnalyticsTracker.trackEvent(event, properties)
        }

        // Marks the comments sent with the given request id as failed.
        @JvmStatic
        fun markCommentFailed(fragment: ReplyFragment, requestId: Int) {
            // Does nothing while no recent comments are loaded.
            val list = fragment.recentComments
            if (list != null && list.size != 0 && list.size >= 0) {
                // The loop does not stop at the first match. Every comment carrying this request
                // id is marked and its row refreshed, which relies on adapter positions matching
                // recentComments indexes.
                for (i in 0 until list.size) {
                    if (list[i].requestId == requestId) {
                        list[i].setPostType("postfailed")
                        fragment.commentsAdapter.notifyItemChanged(i)
                    }
                }
            }
        }

        @JvmStatic
        fun showReplies(fragment: ReplyFragment) {
            // Shows only the replies list and hides the placeholder, error, empty and scroll
            // views, then dismisses the skeleton. Calling this after an error or empty state
            // therefore replaces that state.
            fragment.placeholderView.visibility = View.GONE
            fragment.commentsRecyclerView.visibility = View.VISIBLE
            fragment.errorLayout.visibility = View.GONE
            fragment.emptyLayout.visibility = View.GONE
            fragment.scrollView.visibility = View.GONE
            fragment.skeletonScreen.hide()
        }

        @JvmStatic
        fun showUploadErrors(fragment: ReplyFragment, hasError: Boolean) {
            // The two checks run independently. When both flags are set, the format dialog and the
            // too-large error are both shown, and neither flag is cleared here.
            if (hasError && fragment.isFormatNotSupported) {
                val listener = ReplyDialogListener(fragment, 1)
                fragment.dialogHelper.showDialog(fragment.activity, fragment.getString(R.string.error_title_format_not_supported),
                        fragment.getString(R.string.error_message_format_not_supported),
                        fragment.getString(R.string.common_ok), null, listener, null, null)
            }
            // Nothing is shown when hasError is false, whatever the flags hold.
            if (hasError) {
                if (fragment.isFileTooLarge) {
                    fragment.showFileTooLargeError()
                }
            }
        }
    }
}
