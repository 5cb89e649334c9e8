package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply

import analytics.ApiResponse
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.b0_2
import androidx.lifecycle.h0_2
import app.context.BaseApplication
import attachment.AttachmentAdapter
import cache.MemoryCache
import com.facebook.shimmer.ShimmerFrameLayout
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.c0_2
import com.squareup.picasso.f0_2
import com.squareup.picasso.k0_2
import com.squareup.picasso.k_2
import com.squareup.picasso.x
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ReplyClickListener
import com.oblalin.aurora.zeus.model.feed.AttachedFileItem
import com.oblalin.aurora.zeus.model.feed.FeedAttachment
import com.oblalin.aurora.zeus.model.feed.FeedItem2
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedPostOptionAction
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.FilesCategoryListing
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.RecyclerViewDataAdapter.ImageCallBack
import com.oblalin.aurora.zeus.uploadvideo.listner.UploadMediaState
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.zeus.utils.DialogUtil.CallBackDialogUtil
import com.oblalin.aurora.zeus.utils.ExpandCollapseTextView.LinksClickInterface
import com.oblalin.aurora.zeus.utils.spans.SharedPostSpan.SharedSpanClickInterface
import com.oblalin.aurora.zeus.views.PostMentionTopicEditText
import helpers.AttachmentLimitChecker
import helpers.CommonUtils
import helpers.ExpandableTextHelper
import helpers.FeedHelper
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import kotlinx.coroutines.a0_2
import app.image.DialogHolder
import request.ActivityRequest
import app.videoupload.MediaUploadHelper
import viewmodel.FeedViewModel

class ReplyFragment : BaseFragment, View.OnClickListener, LinksClickInterface, ImageCallBack, ReplyAdapter.LinkClicked, PostMentionTopicEditText.MentionCallbacks, MentionPeopleNewAdapter.MentionSelection, SharedSpanClickInterface, CallBackDialogUtil, UploadMediaState, FeedPostOptionAction, FlexBoxLayout.FlexLabelClickCallback {

    var contentType = ""
    var allCommentsLoaded = false
    var isUpdating = false

    @JvmField
    var mentionItems = arrayListOf<Any>()

    // Picasso instance backed by the shared OkHttp client
    val picasso: c0_2 = run {
        val context = BaseApplication.appContext
            ?: throw IllegalArgumentException("Context must not be null.")
        val applicationContext = context.applicationContext
        val downloader = x(CommonUtils.getOkHttpClient())
        val cache = MemoryCache(applicationContext)
        val executorService = f0_2()
        val transformer = Picasso.RequestTransformer.l1
        val stats = k0_2(cache)
        val dispatcher = k_2(applicationContext, executorService, c0_2.m, downloader, cache, stats)
        c0_2(applicationContext, dispatcher, cache, null, transformer, stats)
    }

    var showComments = false
    var hasMoreItems = false
    var postId = ""
    var contentId = ""
    val selectedFiles = ArrayList<Any>()
    var isFirstPage = true
    var isEditable = false
    var highlightedCommentIndex = -1
    var feedType = ""
    var comingFrom = ""
    val attachmentItems = ArrayList<Any>()
    var isPosting = false

    val maxAttachments = 1 // at most one attachment per reply

    var highlightedId = ""
    var allowShare = true
    var isFirstLoad = true
    val attachmentLimitChecker = AttachmentLimitChecker()
    val feedHelper = FeedHelper()
    var postType = ""
    val disposables = CompositeDisposable()
    var commentsRequested = false
    var defaultLinkIndex = -1
    var initialPollPosition = -1
    val requestCode = 333

    lateinit var feedRepository: FeedViewModel
    lateinit var attachedFiles: ArrayList<Any>
    lateinit var hostActivity: b0_2
    var recentComments: ArrayList<Any>? = null
    var shimmerLayout: ShimmerFrameLayout? = null

    // Attachment list and adapter
    lateinit var attachmentList: ArrayList<FeedAttachment>
    lateinit var attachmentAdapter: AttachmentAdapter

    lateinit var analyticsTracker: MediaUploadHelper
    lateinit var quickCommentLayout: LinearLayout
    lateinit var viewRef: WeakReference<View>
    lateinit var commentEditText: PostMentionTopicEditText

    var feedItem: FeedItem2? = null

    lateinit var expandableTextHelper: ExpandableTextHelper

    var isSiteFeed = false

    /**
     * highlightedId is kept only when it is non-null and non-empty, otherwise it stays "". A
     * pageName containing "Content" or "FeedItem" (for example "ContentDetail") marks the source
     * as contentFeed; anything else is homeFeed.
     */
    constructor(isEditable: Boolean, contentId: String, pageName: String, feedType: String, postId: String, hasMoreComments: Boolean, showComments: Boolean, highlightedId: String?) : super() {
        if (highlightedId != null&&highlightedId.isNotEmpty()) {
            this.highlightedId = highlightedId
        }
        comingFrom = if (pageName.contains("Content") || pageName.contains("FeedItem")) {
            "contentFeed"
        } else {
            "homeFeed"
        }
        this.isEditable = isEditable
        this.postId = postId
        this.feedType = feedType
        this.hasMoreItems = hasMoreComments
        this.showComments = showComments

        expandableTextHelper = ExpandableTextHelper(this, 4, BaseApplication.appContext!!.getString(R.string.common_see_more))
    }

    constructor(isEditable: Boolean, highlightedId: String, feedModuleCount: FeedItem2, pageName: String?) : super() {
        this.comingFrom = "homeFeed"
        // Here the highlighted id is stored only when pageName is non-null and non-empty;
        // highlightedId itself is not checked.
        if (pageName != null && pageName.isNotEmpty()) {
            this.highlightedId = highlightedId
        }
        setData(feedModuleCount)
        feedItem = feedModuleCount
        // postType falls back to "" when the item's postType is not a non-empty string.
        postType = if (CommonUtils.isNonEmptyString(feedItem!!.postType)) feedItem!!.postType else ""

        // initialPollPosition stays -1 when the item has no poll.
        if (feedItem!!.poll != null) {
            initialPollPosition = feedItem!!.poll.selectedPollPosition
        }
        feedModuleCount.createdSite
        this.isEditable = isEditable
        this.postId = feedItem!!.id
        expandableTextHelper = ExpandableTextHelper(this, 4, BaseApplication.appContext!!.getString(R.string.common_see_more))
    }

    // For content feed
    constructor(isEditable: Boolean, postId: String, feedModuleCount: FeedItem2, highlightedId: String?, contentType: String) : super() {

        if (highlightedId != null && highlightedId.isNotEmpty()) {
            this.highlightedId = highlightedId
        }
        this.comingFrom = "contentFeed"
        this.isSiteFeed = isSiteFeed
        setData(feedModuleCount)
        feedItem = feedModuleCount

        this.isEditable = isEditable
        this.contentType = contentType
        this.postId = feedItem!!.id

        expandableTextHelper = ExpandableTextHelper(this, 4, BaseApplication.appContext!!.getString(R.string.common_see_more))
    }

    fun setImageClickListener(imageView: ImageView?, position: Int, imagesData: ArrayList<Any>?) {
        // Throws NullPointerException when imageView is null.
        imageView!!.setOnClickListener(ReplyClickListener(this, imagesData, position, 6))
    }

    override fun flexItemClicked(mediaClicked: Boolean, imagesData: ArrayList<Any>) {
        // The media preview opens only when mediaClicked is false.
        if (!mediaClicked) {
            DialogHolder.DEFAULT_SPEC.showMediaPreview(hostActivity, imagesData)
        }
    }

    override fun startCameraIntent() {
        a0_2.z0(activity, this)

    }

    override fun startCameraVideoIntent() {
        a0_2.A0(activity, this)

    }

    override fun selectFromPhotos() {
        a0_2.s0(activity, this, false)

    }

    override fun selectPhotosVideo() {
        a0_2.t0(activity, this, false)

    }

    override fun attachFiles() {
        // The result arrives under request code 233, which differs from the requestCode field
        // (333).
        startActivityForResult(Intent(activity, FilesCategoryListing::class.java), 233)
    }

    override fun canceled(who: String?) {
    }

    override fun ok(who: String?) {
    }

    override fun postFromDialogCallback() {
    }

    override fun favoriteUnFavoriteFeed(position: Int) {
        updateFavorite(position)
    }

    fun isInputEmpty(): Boolean {
        // Trims every character up to and including a space, so text made only of spaces or
        // control characters counts as empty.
        val comment = commentEditText!!.text.toString().trim { it <= ' ' }

        // True only when the trimmed text is empty and no attachment is pending.
        return !(comment.isNotEmpty() || attachmentItems.size > 0)
    }

    fun loadReplies() {
        isFirstPage = true
        if (!allCommentsLoaded) {
            // Throws if the view behind viewRef is gone. The shimmer only shows while the fragment
            // is added.
            viewRef.get()!!.findViewById<View>(R.id.lmainLayout).visibility = View.GONE
            if (shimmerLayout != null && isAdded) {
                shimmerLayout!!.visibility = View.VISIBLE
                shimmerLayout!!.d()
            }
        }
        // Page size is 25 while more replies exist, none were requested yet and not all are
        // loaded. Otherwise it is 10 when at least 3 recent comments are held, else 3. For
        // example, hasMoreItems false with 5 recent comments gives 10; with recentComments null it
        // gives 3.
        val price = if (hasMoreItems && !commentsRequested && !allCommentsLoaded) {
            25
        } else {
            if (recentComments != null && recentComments!!.size >= 3) 10 else 3
        }
        // Created only when absent, so an existing instance and its observers are kept.
        if (feedRepository.repliesLiveData == null) {
            feedRepository.repliesLiveData = h0_2()
        }
        val activityRequest = ActivityRequest()
        activityRequest.term = ""
        activityRequest.sort = "activity"
        activityRequest.size = price
        activityRequest.filter = "all"
        activityRequest.postId = postId

        val requestState = feedRepository.replyRequestState
        requestState.request = activityRequest
        feedRepository.requestTrigger.m(requestState)
    }

    override fun uploadFileFailed(attachedFileItem: AttachedFileItem?) {
        // Only the first entry whose uniqueId matches, ignoring case, is marked failed. A null
        // argument throws only when the list is non-empty.
        for (i in attachmentList.indices) {
            val attachedFileItem2 = attachmentList[i]
            if (attachedFileItem2.uniqueId.equals(attachedFileItem!!.uniqueId, ignoreCase = true)) {
                attachedFileItem2.setUploadingFailed(true)
                attachmentList[i] = attachedFileItem2
                attachmentAdapter.d()
                break
            }
        }

        // Runs whether or not a matching entry was found.
        analyticsTracker.refreshUploadState()
    }


    override fun uploadedFileSucessfully(attachedFileItem: AttachedFileItem) {

        isPosting = false

        analyticsTracker.onUploadCompleted(attachedFileItem)
        analyticsTracker.refreshUploadState()

        // Every matching entry is replaced and tracked, with no early exit. An item that is not an
        // AttachedFileItem throws ClassCastException.
        for (item in 0 until attachmentItems.size) {
            val fileItem = attachmentItems[item] as AttachedFileItem
            if (fileItem.uniqueId.equals(attachedFileItem.uniqueId, ignoreCase = true)) {
                attachmentItems[item] = attachedFileItem
                trackAttachmentEvent(ApiResponse.postCreateVideoAttach, attachedFileItem.entryId, "" + attachedFileItem.size)
            }
        }
        updateMediaProgress(attachedFileItem)
        updateSendState()
    }

    fun canAddAttachments(size: Int): Boolean {
        val maxCount = maxAttachments

        // With maxAttachments at 1 and nothing attached, size 1 passes and size 2 is rejected. Any
        // existing attachment rejects every further size.
        if (size > 0) {
            val existingCount = attachmentList.size + attachedFiles.size
            if (existingCount >= maxCount || size > maxCount || attachmentList.size + attachedFiles.size + size > maxCount) {
                attachmentLimitChecker.showAttachmentLimitDialog(activity)
                return false
            }
        } else {
            // A size of zero or less only checks whether the limit is already reached. Both
            // branches show the limit dialog before returning false.
            val existingCount = attachmentList.size + attachedFiles.size
            if (existingCount >= maxCount) {
                attachmentLimitChecker.showAttachmentLimitDialog(activity)
                return false
            }
        }
        return true
    }

    companion object {
        @JvmStatic
        fun newInstance(contentId: String, pageName: String, feedType: String, postId: String, highlightedId: String?, isEditable: Boolean, hasMoreComments: Boolean, showComments: Boolean): ReplyFragment {
            return ReplyFragment(isEditable, contentId, pageName, feedType, postId, hasMoreComments, showComments, highlightedId)
        }
    }
}
