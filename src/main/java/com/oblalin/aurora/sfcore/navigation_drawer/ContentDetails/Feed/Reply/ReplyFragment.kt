package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config2.AppPreferences
import app.controllers.WebViewFactoryAdapter
import app.feed2.FeedCommentReplyPoster
import app.feed2.FeedLoader
import app.feed2.ReplyLoader
import app.files.FileUtils
import app.home.LocalDataRepository
import app.navigation.ProfileLauncher
import app.awaresites.AwareSitesModule
import app.ui.AppUtils
import app.util4.AppUtils.Companion.buildGlideUrl
import app.ui.FeedDialogs
import app.ui.ViewUtils
import app.ui.ReplyDeleteClickListener
import app.ui.ReportPostClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.SfFeedPostOptionBinding
import colleagues.ColleagueSearchViewModel
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.oblalin.aurora.commons.model.feed.AuthoredBy
import com.oblalin.aurora.commons.model.report.ToxicityResult
import com.oblalin.aurora.sfcore.model.feed.AttachedFile
import com.oblalin.aurora.sfcore.model.feed.FeedComment
import com.oblalin.aurora.sfcore.model.feed.FeedFile
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import com.oblalin.aurora.sfcore.model.feed.FeedItem2
import com.oblalin.aurora.sfcore.model.feed.FeedResponseWrapper
import com.oblalin.aurora.sfcore.model.feed.fileUpload.UploadedFileResponse
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.LinkVideosViewActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.MediaPicker
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.utils.DialogUtil
import com.oblalin.aurora.sfcore.views.PostMentionTopicEditText
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import io.SurveyAlertPresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import links.ExternalLink
import livedata.LiveDataTransformations
import logging.Logger
import network3.HttpSuccessResponse
import network3.RequestData
import network3.ResponseHolder
import org.json.JSONObject
import repository.UploadFileAttachmentViewModel
import viewmodel.UploadAttachmentFunction
import viewmodel2.PostViewModel
import viewmodel2.ToxicityViewModel
import java.io.File
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.WeakHashMap

/**
 * App type 1's post screen: the post (author, text, poll, link preview, picture) over its replies,
 * and the composer that replies to it, with pictures and files attached. The arguments name the
 * post (feedId) and whether the keyboard opens at once (showKeyboard). Its helpers (listeners,
 * targets, callbacks of this package) reach the views and state below by these names.
 */
class ReplyFragment : BaseFragment(), ReplyAdapter.LinkClicked, DialogUtil.CallBackDialogUtil,
    com.oblalin.aurora.sfcore.navigation_drawer.feed.ReplyOptionAction {

    companion object {
        /** The status the helpers read when they start; no state is kept in it. */
        const val defaultStatus = 0

        /** Replies fetched a page at a time. */
        private const val PAGE_SIZE = 10

        /** The attachments one reply may carry. */
        private const val MAX_ATTACHMENTS = 10

        /** Widest size, in dp, a picture is shown at its own width. */
        private const val MAX_IMAGE_DP = 300

        /** Request code of the attached-files screen, which answers with the same code. */
        private const val ATTACHED_FILES = 250
    }

    /** The author's picture; shown once it loads, in place of [contentLayout2]. */
    lateinit var avatarImage2: ImageView

    /** The author's initials, shown while there is no picture. */
    lateinit var contentLayout2: TextView
    lateinit var authorName: TextView
    lateinit var dateText: TextView
    lateinit var bodyText: TextView

    /** The content the post was made on; a tap opens it. */
    lateinit var postedOnText: TextView
    lateinit var pollLayout: View
    lateinit var pollGroup: RadioGroup
    lateinit var pollVoteButton: TextView

    /** The link preview: its picture area, picture, placeholder and loading view. */
    lateinit var linkPreview: View
    lateinit var completeLinkLayout: View
    lateinit var attachmentIcon3: ImageView
    lateinit var actionsLayout: View
    lateinit var contentLayout4: View

    /** The link's title; its tag is the link's URL. */
    lateinit var countLabel2: TextView
    lateinit var linkUrlText: TextView

    /** The shared link's title, for a post that shares a link; its tag is that URL. */
    lateinit var countLabel8: TextView

    /** The post's picture, in its frame. */
    lateinit var attachmentIcon13: ImageView
    lateinit var singleImageLayout: View

    /** The post's picture grid (two pictures or more, those past three counted) and its other files' rows, as a reply's row has them. */
    lateinit var tripleImageContainer: View
    lateinit var gridImages: List<ImageView>
    lateinit var moreCount: TextView
    lateinit var filesList: RecyclerView
    lateinit var likeCountText: TextView
    lateinit var replyCountText: TextView

    /** The survey alert bar. */
    lateinit var countLabel7: View
    lateinit var showPreviousText: TextView
    lateinit var noResultsText: TextView
    lateinit var repliesList: RecyclerView
    lateinit var commentEditText: PostMentionTopicEditText

    /** The attach button and the composer's border, which the attachment balloon anchors on. */
    lateinit var attachmentIcon4: ImageView
    lateinit var divider10: View
    lateinit var postButton: TextView
    lateinit var attachedCountText: TextView
    lateinit var hostActivity: FragmentActivity

    /** The screen's root view. */
    lateinit var activityRef: WeakReference<View>

    /** Shown while a picked file is prepared for upload. */
    lateinit var progressDialog: Dialog
    lateinit var replyAdapter: ReplyFeedAdapter

    /** The content moderation check a reply goes through first, when the org asks for it. */
    lateinit var replyViewModel: ColleagueSearchViewModel

    /** Sends replies (and failed ones again): each request is posted by FeedCommentReplyPoster. */
    lateinit var commentComposer: ToxicityViewModel

    /** Uploads the attached files. */
    @JvmField
    var pollHelper: UploadFileAttachmentViewModel? = null

    @JvmField
    var feedItem: FeedItem2? = null

    @JvmField
    val replies = ArrayList<FeedComment>()

    /** The files attached to the reply being written, uploaded or uploading. */
    @JvmField
    val attachments = ArrayList<AttachedFile>()

    /** The attached files that aren't pictures, listed on the attached-files screen. */
    @JvmField
    val attachedFiles = ArrayList<AttachedFile>()

    /** People and topics picked in the reply being written. */
    @JvmField
    val mentionableUsers = ArrayList<AuthoredBy>()

    /** The post the reply being sent answers. */
    @JvmField
    var cursorEnd: String? = null

    /** True while an attachment still uploads: the reply waits for it. */
    @JvmField
    var hasMore = false

    /** Whether the screen's window has focus, so a popup may show over it. */
    @JvmField
    var isVisible = false

    /** The too-large-file alert is on screen. */
    @JvmField
    var isSubmitting = false

    /** The unsupported-format alert is on screen. */
    @JvmField
    var hasFormatError = false

    /** The poll answer picked, by position; -1 for none. */
    @JvmField
    var defaultPollPosition = -1

    /** Whether picking pictures skips the org's upload policy (null: it applies). */
    @JvmField
    var attachmentUri: Boolean? = null

    @JvmField
    val alertHelper = ReplyAlerts()

    /** The attachment balloon (tablets). */
    @JvmField
    val dataHelper = FeedDialogs()

    @JvmField
    val eventHelper = LinkPreviews()

    @JvmField
    val feedViewModel = PollVotes()

    private lateinit var postViewModel: PostViewModel
    private lateinit var picasso: Picasso
    private var nextPageToken: String? = null
    private val disposables = CompositeDisposable()
    private var focusListener: ReplyWindowFocusListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sf_reply_fragment, container, false)
        hostActivity = requireActivity()
        activityRef = WeakReference(view)
        avatarImage2 = view.findViewById(R.id.imageUserProfile)
        contentLayout2 = view.findViewById(R.id.userInitials)
        authorName = view.findViewById(R.id.textViewUserName)
        dateText = view.findViewById(R.id.textViewUserDate)
        bodyText = view.findViewById(R.id.commentTextView)
        postedOnText = view.findViewById(R.id.postedOnTitle)
        pollLayout = view.findViewById(R.id.pollLayout)
        pollGroup = view.findViewById(R.id.pollGroup)
        pollVoteButton = view.findViewById(R.id.pollVoteButton)
        linkPreview = view.findViewById(R.id.linkPreview)
        completeLinkLayout = view.findViewById(R.id.linkImageArea)
        attachmentIcon3 = view.findViewById(R.id.linkImage)
        actionsLayout = view.findViewById(R.id.linkPlaceholder)
        contentLayout4 = view.findViewById(R.id.linkProgress)
        countLabel2 = view.findViewById(R.id.linkTitle)
        linkUrlText = view.findViewById(R.id.linkUrl)
        countLabel8 = view.findViewById(R.id.sharedLinkTitle)
        attachmentIcon13 = view.findViewById(R.id.singleImage)
        singleImageLayout = view.findViewById(R.id.singleImageLayout)
        tripleImageContainer = view.findViewById(R.id.tripleImageContainer)
        gridImages = listOf(R.id.gridImage1, R.id.gridImage2, R.id.gridImage3).map { view.findViewById(it) }
        moreCount = view.findViewById(R.id.moreCount)
        filesList = view.findViewById(R.id.filesRecycler)
        likeCountText = view.findViewById(R.id.likeCount)
        replyCountText = view.findViewById(R.id.commentCount)
        countLabel7 = view.findViewById(R.id.surveyAlertInDetails)
        showPreviousText = view.findViewById(R.id.showpreviousTextView)
        noResultsText = view.findViewById(R.id.noresultstextview)
        repliesList = view.findViewById(R.id.repliesRecyclerView)
        commentEditText = view.findViewById(R.id.postCommentEditText)
        attachmentIcon4 = view.findViewById(R.id.plusIcon)
        divider10 = view.findViewById(R.id.messageInputBorder)
        postButton = view.findViewById(R.id.postButtonTextView)
        attachedCountText = view.findViewById(R.id.attachedFileTextView)
        progressDialog = ProgressDialog(hostActivity).apply { setCancelable(false) }

        val feedId = arguments?.getString("feedId") ?: ""
        cursorEnd = feedId
        replyAdapter = ReplyFeedAdapter(
            hostActivity, this, replies, repliesList, hostActivity.windowManager.defaultDisplay,
            feedId, this, arguments?.getString("feedCommentId") != null
        )
        picasso = replyAdapter.picasso
        repliesList.layoutManager = LinearLayoutManager(hostActivity)
        repliesList.adapter = replyAdapter

        postButton.setOnClickListener(ReplyClickListener2(this, 1))
        attachmentIcon4.setOnClickListener(ReplyClickListener2(this, 4))
        postedOnText.setOnClickListener(ReplyClickListener2(this, 5))
        attachedCountText.setOnClickListener(ReplyClickListener2(this, 0))
        showPreviousText.setOnClickListener { loadPreviousReplies() }
        dataHelper.callBackDialogUtil = this
        focusListener = ReplyWindowFocusListener(this, 0).also { view.viewTreeObserver.addOnWindowFocusChangeListener(it) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner = viewLifecycleOwner
        replyViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T =
                ColleagueSearchViewModel(AwareSitesModule(LocalDataRepository().restApiService)) as T
        })[ColleagueSearchViewModel::class.java]
        replyViewModel.searchUserList.observe(owner) { result -> onModerated(result) }

        commentComposer = ToxicityViewModel(FeedCommentReplyPoster.getInstance())
        commentComposer.requestLiveData.switchMap { request ->
            val data = request as RequestData
            FeedCommentReplyPoster.getInstance().fetchData(data.body, data.params, null)
        }.observe(owner) { answer -> onReplyAnswer(answer as? ResponseHolder) }

        postViewModel = PostViewModel(ReplyLoader.getInstance())
        postViewModel.requestLiveData.switchMap { request ->
            ReplyLoader.getInstance().fetchData((request as RequestData).body, null, null)
        }.observe(owner) { answer -> onPreviousReplies(answer as? ResponseHolder) }

        val upload = ViewModelProvider(this)[UploadFileAttachmentViewModel::class.java]
        pollHelper = upload
        @Suppress("UNCHECKED_CAST")
        (LiveDataTransformations.switchMap(upload.loadListInput, UploadAttachmentFunction(upload)) as androidx.lifecycle.LiveData<Any?>)
            .observe(owner) { answer -> onUploaded(answer as? ResponseHolder) }

        SurveyAlertPresenter(countLabel7, this).show()
        loadPost()
        if (arguments?.getBoolean("showKeyboard") == true) commentEditText.postDelayed(ReplyRunnable(this, 1), 300)
    }

    override fun onDestroyView() {
        focusListener?.let { view?.viewTreeObserver?.removeOnWindowFocusChangeListener(it) }
        focusListener = null
        disposables.clear()
        if (progressDialog.isShowing) progressDialog.dismiss()
        super.onDestroyView()
    }

    /** Loads the post again with its latest replies. */
    fun refreshReplies() = loadPost()

    private fun loadPost() {
        val feedId = arguments?.getString("feedId") ?: return
        val params = WeakHashMap<String, String>()
        params["data"] = JSONObject().put("feedElementId", feedId).put("size", PAGE_SIZE).toString()
        FeedLoader.getInstance().fetchData("", params, null).observe(viewLifecycleOwner) { answer ->
            val success = (answer as? ResponseHolder)?.response as? HttpSuccessResponse
            val post = (success?.data as? List<*>)?.firstOrNull() as? FeedItem
            if (post == null) {
                noResultsText.setText(R.string.common_no_list_item)
                noResultsText.visibility = View.VISIBLE
                return@observe
            }
            noResultsText.visibility = View.GONE
            val item = convert(post, FeedItem2::class.java)
            feedItem = item
            cursorEnd = item.id
            nextPageToken = item.recentComments?.nextPageToken // the earlier replies' token, the post's own
            replies.clear()
            item.recentComments?.listOfRecentComments?.filterNotNull()?.let { replies.addAll(it) }
            highlight(arguments?.getString("feedCommentId"))
            replyAdapter.notifyDataSetChanged()
            bindPost(item)
        }
    }

    /** A post as the reply screen reads it, from the plain post the feed answers with. */
    private fun <T> convert(item: Any, type: Class<T>): T {
        val gson = Gson()
        return gson.fromJson(gson.toJson(item), type)
    }

    /** The reply named by a notification shows highlighted for a few seconds. */
    private fun highlight(replyId: String?) {
        if (replyId.isNullOrEmpty()) return
        replies.firstOrNull { it.id == replyId }?.highlight = true
        repliesList.postDelayed(ReplyRunnable(this, 2), 3000)
    }

    private fun bindPost(item: FeedItem2) {
        val author = item.authoredBy
        authorName.text = author?.name ?: ""
        authorName.setOnClickListener { author?.peopleId?.let { ProfileLauncher.openProfile(hostActivity, it) } }
        contentLayout2.text = author?.name?.split(" ")?.filter { it.isNotEmpty() }?.take(2)
            ?.joinToString("") { it.substring(0, 1).uppercase() } ?: ""
        if (!author?.img.isNullOrEmpty()) {
            picasso.load(author!!.img).into(avatarImage2, FragmentLoadCallback(this, 0))
        }
        dateText.text = AppUtils.formatDateWithTime(dateText.context, item.createdAt, true)
        // The body's links (mentions, topics, addresses) are tapped through the app's see-more helper.
        app.ui.ExpandableTextHelper({ link, _ -> handleLinkClick(link, -2) }, 4, "").setLinkedText(bodyText, item.body ?: "")
        val postedOn = item.postedOn
        postedOnText.visibility = if (postedOn?.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        postedOnText.text = postedOn?.title ?: ""
        likeCountText.text = getString(R.string.feed_like_count, item.likeCount)
        replyCountText.text = getString(R.string.feed_reply_count, item.recentComments?.total ?: replies.size)
        showPreviousText.visibility = if (nextPageToken.isNullOrEmpty()) View.GONE else View.VISIBLE
        bindPoll(item)
        bindLink(item.externalLink)
        bindPicture(item)
    }

    private fun bindPoll(item: FeedItem2) {
        val poll = item.poll
        if (poll == null || poll.listOfAnswers.isNullOrEmpty()) {
            pollLayout.visibility = View.GONE
            return
        }
        pollLayout.visibility = View.VISIBLE
        pollGroup.setOnCheckedChangeListener(null)
        pollGroup.removeAllViews()
        poll.listOfAnswers.forEachIndexed { index, answer ->
            val option = RadioButton(hostActivity)
            option.id = index
            option.text = if (poll.hasVoted) "${answer.title}  ${answer.percentage}%" else answer.title
            option.isEnabled = !poll.hasVoted
            pollGroup.addView(option)
        }
        if (poll.hasVoted) {
            pollVoteButton.visibility = View.GONE
        } else {
            pollVoteButton.visibility = View.VISIBLE
            pollVoteButton.background = createBorderDrawable(false)
            pollGroup.setOnCheckedChangeListener(PollCheckedListener(this, pollVoteButton, poll))
            pollVoteButton.setOnClickListener(listeners.FeedbackObserverFunction(10, this, poll, item))
        }
    }

    /** Shows the poll again after a vote, with each answer's share. */
    fun refreshPoll() {
        feedItem?.let { bindPoll(it) }
    }

    /** The border of a poll's vote button: the brand colour once an answer is picked. */
    fun createBorderDrawable(selected: Boolean): Drawable {
        val drawable = GradientDrawable()
        drawable.cornerRadius = AppUtils.dpToPixels(4f).toFloat()
        drawable.setStroke(AppUtils.dpToPixels(1f), if (selected) AppPreferences.getBrandColor() else Color.LTGRAY)
        return drawable
    }

    private fun bindLink(link: ExternalLink?) {
        if (link == null || link.url.isNullOrEmpty()) {
            linkPreview.visibility = View.GONE
            return
        }
        linkPreview.visibility = View.VISIBLE
        completeLinkLayout.visibility = View.VISIBLE
        contentLayout4.visibility = View.VISIBLE
        setLinkPreview(link, false)
        val image = if (link.type.equals("video", true)) link.thumbnailUrl else link.thumbnailUrl ?: link.url
        if (image.isNullOrEmpty()) {
            contentLayout4.visibility = View.GONE
            return
        }
        @Suppress("UNCHECKED_CAST")
        val listener = ImageLoadListener(0, this, link) as com.bumptech.glide.request.RequestListener<Drawable>
        Glide.with(this).load(image).listener(listener).into(ResourceSizeTarget(this, MAX_IMAGE_DP, link, 1))
    }

    /**
     * Shows the link's texts; the title and the preview open the link (a video plays). [shared]
     * fills the shared link's title instead.
     */
    fun setLinkPreview(link: ExternalLink, shared: Boolean) {
        contentLayout4.visibility = View.GONE
        val title = if (shared) countLabel8 else countLabel2
        title.text = if (link.title.isNullOrEmpty()) link.url else link.title
        title.tag = link.url
        title.visibility = View.VISIBLE
        if (!shared) linkUrlText.text = link.providerName ?: Uri.parse(link.url ?: "").host ?: ""
        val open = ReplyItemClickListener(this, link, if (shared) 1 else 0)
        title.setOnClickListener(open)
        if (!shared) linkPreview.setOnClickListener(open)
    }

    /**
     * The post's files as a reply's row splits them (ReplyFeedAdapter): pictures and native videos to the
     * picture grid, each opening the viewer at it; the other files to file rows (ReplyAdapter), each opening its file.
     */
    private fun bindPicture(item: FeedItem2) {
        val (pictures, files) = item.listOfFiles.orEmpty().partition { it.isImage || it.context.equals("native_video", true) }
        val images = ArrayList(pictures)
        singleImageLayout.visibility = if (images.size == 1) View.VISIBLE else View.GONE
        tripleImageContainer.visibility = if (images.size > 1) View.VISIBLE else View.GONE
        if (images.size == 1) Glide.with(this).load(pictureUrl(images[0])).into(ReplyImageTarget(this, MAX_IMAGE_DP))
        replyAdapter.setImageClickListener(attachmentIcon13, 0, images)
        gridImages.forEachIndexed { i, view ->
            view.visibility = if (i < images.size) View.VISIBLE else View.INVISIBLE
            if (images.size > 1 && i < images.size) Glide.with(this).load(pictureUrl(images[i])).centerCrop().into(view)
            replyAdapter.setImageClickListener(view, i, images)
        }
        moreCount.visibility = if (images.size > 3) View.VISIBLE else View.GONE
        moreCount.text = "+" + (images.size - 3)
        filesList.visibility = if (files.isEmpty()) View.GONE else View.VISIBLE
        filesList.layoutManager = LinearLayoutManager(hostActivity)
        filesList.adapter = ReplyAdapter(ArrayList(files), true)
    }

    /** A picture's address as a reply's row loads it: the file's content on the org's instance. */
    private fun pictureUrl(file: FeedFile) = buildGlideUrl(AppUtils.buildFileContentUrl(file.id, AppUtils.extractVersionId(file.thumbnail)))

    /** Plays a video link in the app's player. */
    fun playVideo(link: ExternalLink) {
        startActivity(
            Intent(hostActivity, LinkVideosViewActivity::class.java)
                .putExtra("url", link.url)
                .putExtra("imageUrl", link.thumbnailUrl ?: "")
        )
    }

    /** A link of the post's text (-2) or of reply [position]'s is read against that text's own mentions and topics. */
    override fun handleLinkClick(link: String, position: Int) {
        val text = if (position >= 0) replies.getOrNull(position) else feedItem
        ProfileLauncher.openPostLink(hostActivity, link, text?.listOfMentions.orEmpty(), text?.listOfTopics.orEmpty())
    }

    private fun loadPreviousReplies() {
        val token = nextPageToken ?: return
        showPreviousText.isEnabled = false
        postViewModel.fetchPostPage(PAGE_SIZE, token, feedItem?.id ?: return)
    }

    private fun onPreviousReplies(answer: ResponseHolder?) {
        showPreviousText.isEnabled = true
        val result = (answer?.response as? HttpSuccessResponse)?.data as? FeedResponseWrapper.Result ?: return
        val older = result.listOfItems.orEmpty().map { convert(it, FeedComment::class.java) }
        replies.addAll(0, older)
        replyAdapter.notifyDataSetChanged() // the rows shown move down: each is bound again to its new place
        nextPageToken = result.nextPageToken
        showPreviousText.visibility = if (nextPageToken.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** The moderation verdict: toxic text asks the user first, other text is sent with it. */
    private fun onModerated(result: ToxicityResult?) {
        if (result == null) return
        if (result.isToxic) {
            ViewUtils.showContentModerationDialog(hostActivity, result.reasons, ToxicityAlertCallback(this, result, 0))
        } else {
            addComment(commentEditText.text.toString(), result)
        }
    }

    /**
     * Sends [text] with the attached files as a reply to the post. The reply shows at once, marked
     * as sending, and is matched to its answer by its request id. An empty reply is not sent.
     */
    fun addComment(text: String, toxicityResult: ToxicityResult?) {
        val post = feedItem ?: return
        if (text.isBlank() && attachments.isEmpty()) return
        val requestId = (System.currentTimeMillis() and 0x7fffffff).toInt()
        val files = ArrayList(attachments)
        val reply = FeedComment()
        reply.id = ""
        reply.body = text
        reply.bodyRealText = text
        reply.postType = "post"
        reply.requestId = requestId
        reply.attachedImagesFiles = files
        reply.toxicityResult = toxicityResult
        reply.authoredBy = AuthoredBy().apply {
            peopleId = AppPreferences.getPeopleId()
            id = peopleId
            userId = AppPreferences.getSfUserId()
            name = AppPreferences.getUserName()
        }
        replies.add(reply)
        replyAdapter.notifyItemInserted(replies.size - 1)
        commentComposer.fetchToxicity(text, ArrayList(mentionableUsers), post.id, files, requestId, toxicityResult)
        commentEditText.setText("")
        mentionableUsers.clear()
        attachments.clear()
        attachedFiles.clear()
        updateAttachmentCount()
        AppUtils.hideKeyboard(commentEditText)
    }

    private fun onReplyAnswer(answer: ResponseHolder?) {
        val response = answer?.response ?: return
        val headers = (response as? HttpSuccessResponse)?.headers ?: (response as? network3.HttpResponseData)?.headers
        val requestId = headers?.get("requestId") as? Int
        val index = replies.indexOfFirst { it.requestId == requestId && it.id.isNullOrEmpty() }
        if (index < 0) return
        if (response is HttpSuccessResponse) {
            val saved = (response.data as? Map<*, *>)?.get("result") ?: response.data
            val reply = try {
                convert(saved!!, FeedComment::class.java)
            } catch (e: RuntimeException) {
                null
            }
            if (reply?.id.isNullOrEmpty()) {
                replies[index].postType = "uploaded"
            } else {
                reply!!.postType = "uploaded"
                replies[index] = reply
            }
            feedItem?.recentComments?.let { it.total += 1 }
            replyCountText.text = getString(R.string.feed_reply_count, feedItem?.recentComments?.total ?: replies.size)
        } else {
            replies[index].postType = "postfailed"
        }
        replyAdapter.notifyItemChanged(index)
    }

    /**
     * Reports the post ([action] "reportFeed") or the reply at [position] ("reportComment") with
     * the reason picked.
     */
    fun reportPost2(position: Int, reason: String, action: String) {
        val id = if (action == "reportComment") replies.getOrNull(position)?.id else feedItem?.id
        if (id.isNullOrEmpty()) return
        val data = JSONObject().put("feedElementId", id).put("reason", reason).toString()
        FeedLoader.getInstance().replyItems.reportFeedElement(action, data)
            .enqueue(object : retrofit2.Callback<com.google.gson.JsonObject> {
                override fun onResponse(
                    call: retrofit2.Call<com.google.gson.JsonObject>,
                    response: retrofit2.Response<com.google.gson.JsonObject>
                ) {
                    if (isAdded && response.isSuccessful) {
                        Toast.makeText(hostActivity, R.string.feed_reply_reported, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: retrofit2.Call<com.google.gson.JsonObject>, t: Throwable) {
                    Logger.logException(t)
                    if (isAdded) showNetworkError()
                }
            })
    }

    /** The options sheet of the reply at [position]: edit and delete for the user's own, report for others'. */
    fun showReplyOptions(position: Int) {
        val reply = replies.getOrNull(position) ?: return
        if (reply.id.isNullOrEmpty()) return
        val own = reply.authoredBy?.let { it.peopleId == AppPreferences.getPeopleId() || it.userId == AppPreferences.getSfUserId() } == true
        val sheet = BottomSheetDialog(hostActivity)
        val options = SfFeedPostOptionBinding.inflate(layoutInflater)
        options.close.setOnClickListener { sheet.dismiss() }
        ViewUtils.hideView(options.favButton)
        ViewUtils.hideView(options.favView)
        if (own) {
            ViewUtils.showView(options.editButton)
            options.editButton.setText(R.string.feed_reply_edit_title) // the sheet says "Edit post"; here it edits a reply
            ViewUtils.hideView(options.reportButton)
            ViewUtils.hideView(options.reportView)
        } else {
            ViewUtils.hideView(options.deleteButton)
            ViewUtils.hideView(options.deleteLine)
        }
        options.editButton.setOnClickListener { sheet.dismiss(); editReply(reply) }
        options.deleteButton.setOnClickListener(ReplyDeleteClickListener(hostActivity, sheet, this, position, 1))
        options.reportButton.setOnClickListener(ReportPostClickListener(false, this, position, sheet, 1))
        sheet.setContentView(options.root)
        sheet.show()
    }

    /** Asks the reason, then reports the reply at [position] with it. */
    override fun reportPost(position: Int) {
        pickReportReason { reason -> reportPost2(position, reason, "reportComment") }
    }

    private fun pickReportReason(chosen: (String) -> Unit) {
        val reasons = intArrayOf(
            R.string.report_reason_spam, R.string.report_reason_harassment,
            R.string.report_reason_inappropriate, R.string.report_reason_other
        ).map { getString(it) }.toTypedArray()
        AlertDialog.Builder(hostActivity)
            .setTitle(R.string.report_pick_reason)
            .setItems(reasons) { _, which -> chosen(reasons[which]) }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    /** Edits the text of the user's [reply]; an empty text is not saved. */
    private fun editReply(reply: FeedComment) {
        val input = EditText(hostActivity)
        input.setText(reply.bodyRealText ?: android.text.Html.fromHtml(reply.body ?: "", android.text.Html.FROM_HTML_MODE_COMPACT).toString())
        AlertDialog.Builder(hostActivity)
            .setTitle(R.string.feed_reply_edit_title)
            .setView(input)
            .setPositiveButton(R.string.common_ok) { _, _ ->
                val text = input.text.toString().trim()
                if (text.isEmpty()) return@setPositiveButton
                val data = JSONObject().put("id", reply.id).put("body", "<p>$text</p>").put("textBody", "<p>$text</p>").toString()
                FeedLoader.getInstance().replyItems.updateComment(data).enqueue(replyChange {
                    reply.body = "<p>$text</p>"
                    reply.bodyRealText = text
                    val index = replies.indexOf(reply)
                    if (index >= 0) replyAdapter.notifyItemChanged(index)
                })
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    /** Deletes the user's reply at [position]. */
    override fun deleteReply(position: Int) {
        val reply = replies.getOrNull(position) ?: return
        FeedLoader.getInstance().replyItems.deleteFeedElement(JSONObject().put("id", reply.id).toString())
            .enqueue(replyChange {
                val index = replies.indexOf(reply)
                if (index >= 0) {
                    replies.removeAt(index)
                    replyAdapter.notifyItemRemoved(index)
                    replyAdapter.notifyItemRangeChanged(index, replies.size - index) // the rows below move up: each is bound again to its new place
                }
                feedItem?.recentComments?.let { it.total = maxOf(0, it.total - 1) }
                replyCountText.text = getString(R.string.feed_reply_count, feedItem?.recentComments?.total ?: replies.size)
            })
    }

    /** A reply change sent to the server: [applied] runs once it is taken, a failure is shown. */
    private fun replyChange(applied: () -> Unit) = object : retrofit2.Callback<Any> {
        override fun onResponse(call: retrofit2.Call<Any>, response: retrofit2.Response<Any>) {
            if (!isAdded) return
            if (response.isSuccessful) applied() else showError(hostActivity, R.string.feed_reply_failed)
        }

        override fun onFailure(call: retrofit2.Call<Any>, t: Throwable) {
            Logger.logException(t)
            if (isAdded) showNetworkError()
        }
    }

    /** Leaves the post screen. */
    fun goBack() {
        val activity = hostActivity
        if (activity is BaseActivity) activity.navigateBack(true) else activity.onBackPressed()
    }

    /** Shows or hides the row of attached files. */
    fun toggleAttachmentLayout() {
        attachedCountText.visibility =
            if (attachedCountText.visibility == View.VISIBLE || attachments.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun updateAttachmentCount() {
        hasMore = attachments.any { it.fileId.isNullOrEmpty() }
        attachedCountText.visibility = if (attachments.isEmpty()) View.GONE else View.VISIBLE
        attachedCountText.text = resources.getQuantityString(R.plurals.feed_reply_attachments, attachments.size, attachments.size)
    }

    // The attachment pickers' choices.
    override fun selectFromPhotos() = MediaPicker.selectFromPhotos(hostActivity, this, true)

    override fun selectPhotosVideo() = MediaPicker.selectPhotosVideo(hostActivity, this, true)

    override fun startCameraIntent() = MediaPicker.startCamera(hostActivity, this)

    override fun startCameraVideoIntent() = MediaPicker.startCameraVideo(hostActivity, this)

    override fun attachFiles() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(intent, MediaPicker.PICK_MEDIA)
    }

    override fun ok(message: String?) {}

    override fun canceled(message: String?) {}

    override fun postFromDialogCallback() {}

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ATTACHED_FILES && resultCode == ATTACHED_FILES) {
            val removed = Gson().fromJson(data?.getStringExtra("fileresultRemoved"), Array<String>::class.java).orEmpty()
            attachments.removeAll { it.uniqueId in removed || it.fileId in removed }
            attachedFiles.removeAll { it.uniqueId in removed || it.fileId in removed }
            updateAttachmentCount()
            return
        }
        if (resultCode != Activity.RESULT_OK) return
        val picked = ArrayList<Uri>()
        when (requestCode) {
            MediaPicker.PICK_MEDIA -> {
                val clip = data?.clipData
                if (clip != null) {
                    for (i in 0 until clip.itemCount) picked.add(clip.getItemAt(i).uri)
                } else {
                    data?.data?.let { picked.add(it) }
                }
            }
            MediaPicker.CAPTURE_PHOTO -> MediaPicker.imageUri?.let { picked.add(it) }
            MediaPicker.CAPTURE_VIDEO -> MediaPicker.videoUri?.let { picked.add(it) }
            else -> return
        }
        if (attachments.size + picked.size > MAX_ATTACHMENTS) {
            alertHelper.showAttachmentLimitAlert(hostActivity)
            return
        }
        picked.forEach { attach(it) }
    }

    /** Adds the file at [uri] to the reply and uploads it. */
    private fun attach(uri: Uri) {
        val type = hostActivity.contentResolver.getType(uri) ?: ""
        val file = AttachedFile()
        file.uniqueId = UUID.randomUUID().toString()
        file.isImage = type.startsWith("image")
        file.isVideo = type.startsWith("video")
        file.isLocal = true
        attachments.add(file)
        if (!file.isImage) attachedFiles.add(file)
        updateAttachmentCount()
        progressDialog.show()
        val context = hostActivity.applicationContext
        disposables.add(
            Observable.fromCallable { FileUtils.getFilePath(context, uri) ?: "" }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(FileUploadObserver(this, file, 0))
        )
    }

    private fun onUploaded(answer: ResponseHolder?) {
        val response = answer?.response as? HttpSuccessResponse
        val uploaded = response?.data as? UploadedFileResponse
        val headers = response?.headers ?: (answer?.response as? network3.HttpResponseData)?.headers
        val file = (headers as? Map<*, *>)?.get("attachedFileObject") as? AttachedFile
        if (uploaded?.id == null || file == null) {
            if (!isSubmitting) {
                isSubmitting = true
                AlertDialog.Builder(hostActivity).setMessage(R.string.feed_reply_upload_failed)
                    .setPositiveButton(R.string.common_ok, PermissionDialogListener(this, 1)).show()
            }
            if (file != null) {
                attachments.removeAll { it === file }
                attachedFiles.removeAll { it === file }
            } else {
                attachments.removeAll { it.fileId.isNullOrEmpty() }
                attachedFiles.removeAll { it.fileId.isNullOrEmpty() }
            }
        } else {
            file.fileId = uploaded.id
            file.name = uploaded.name
            file.title = uploaded.title
            file.url = uploaded.url
            file.provider = "intranet" // an uploaded file is the intranet's, as the post request names it
        }
        updateAttachmentCount()
    }

    /** The alerts of the reply screen. */
    inner class ReplyAlerts {

        /** Tells the user the feed is turned off and leaves the post. */
        fun showPopup(activity: Activity?, title: String?, message: String?) {
            if (activity == null || activity.isFinishing) return
            AlertDialog.Builder(activity)
                .setTitle(title ?: activity.getString(R.string.feed_disabled_title))
                .setMessage(message ?: activity.getString(R.string.feed_disabled_message))
                .setCancelable(false)
                .setPositiveButton(R.string.common_ok) { _, _ -> goBack() }
                .show()
        }

        /** A reply holds at most MAX_ATTACHMENTS files. */
        fun showAttachmentLimitAlert(activity: Activity?) {
            if (activity == null || activity.isFinishing) return
            AlertDialog.Builder(activity)
                .setTitle(R.string.feed_composed_attachment_limit_reached_title)
                .setMessage(R.string.feed_composed_reply_attachment_limit_reached_subtitle)
                .setPositiveButton(R.string.common_ok, null)
                .show()
        }

        /**
         * The attachment choices as a list (phones): camera, photo library (with videos when
         * [videoEnabled]) and files. Picture choices follow the org's upload policy unless
         * [skipPolicy].
         */
        fun showAttachmentPicker(activity: Activity?, editText: EditText?, skipPolicy: Boolean?, videoEnabled: Boolean) {
            if (activity == null || activity.isFinishing) return
            val noPictures = skipPolicy != true && WebViewFactoryAdapter.getFileUploadAllowed().contains("none") &&
                !AppPreferences.isAppManager() && !AppPreferences.isSysAdmin()
            val labels = ArrayList<String>()
            val actions = ArrayList<() -> Unit>()
            if (!noPictures) {
                labels.add(activity.getString(R.string.common_attached_from_camera))
                actions.add { startCameraIntent() }
                labels.add(activity.getString(if (videoEnabled) R.string.feed_compose_attach_photo_video_from_photos else R.string.feed_composed_attach_from_photos))
                actions.add { if (videoEnabled) selectPhotosVideo() else selectFromPhotos() }
            }
            labels.add(activity.getString(R.string.feed_reply_pick_attachment))
            actions.add { attachFiles() }
            editText?.let { AppUtils.hideKeyboard(it) }
            AlertDialog.Builder(activity)
                .setItems(labels.toTypedArray()) { _, which -> actions[which]() }
                .show()
        }
    }

    /** Previews of the links in replies, fetched as the rows that show them are bound. */
    inner class LinkPreviews {

        /** Fetches the preview of [url] for the reply at [position], whose request id is [uniqueId]. */
        fun fetchLinkPreview(position: Int, url: String, uniqueId: String) {
            val data = JSONObject().put("url", url).toString()
            FeedLoader.getInstance().replyItems.getLinkPreview(data)
                .enqueue(object : retrofit2.Callback<com.oblalin.aurora.sfcore.model.base.BaseResponse<ExternalLink>> {
                    override fun onResponse(
                        call: retrofit2.Call<com.oblalin.aurora.sfcore.model.base.BaseResponse<ExternalLink>>,
                        response: retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<ExternalLink>>
                    ) {
                        val link = response.body()?.result ?: return
                        if (!isAdded) return
                        // The row may have moved since; it is found again by its request id.
                        val index = replies.indexOfFirst { it.externalLinkUniqueId == uniqueId }
                        if (index < 0) return
                        replies[index].externalLink = link
                        replyAdapter.notifyItemChanged(index)
                    }

                    override fun onFailure(
                        call: retrofit2.Call<com.oblalin.aurora.sfcore.model.base.BaseResponse<ExternalLink>>,
                        t: Throwable
                    ) {
                        Logger.logException(t)
                    }
                })
        }
    }

    /** Votes in the post's poll. */
    inner class PollVotes {

        fun sendPollVote(feedId: String?, answerId: String?) {
            if (feedId == null || answerId == null) return
            val params = HashMap<String, String>()
            params["data"] = JSONObject().put("feedElementId", feedId).put("optionId", answerId).toString()
            FeedLoader.getInstance().replyItems.postVoteOnPoll(params).enqueue(object : retrofit2.Callback<Any> {
                override fun onResponse(call: retrofit2.Call<Any>, response: retrofit2.Response<Any>) {}

                // The vote shows already; a failed one is only logged.
                override fun onFailure(call: retrofit2.Call<Any>, t: Throwable) {
                    Logger.logException(t)
                }
            })
        }
    }
}
