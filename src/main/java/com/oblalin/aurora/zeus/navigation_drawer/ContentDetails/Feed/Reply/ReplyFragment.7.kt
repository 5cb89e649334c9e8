package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.v2_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import actionmodes.SelectionActionModeCallback
import app.context.BaseApplication
import attachments.AttachmentAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.internal.e_2
import com.makeramen.roundedimageview.RoundedImageView
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout
import com.oblalin.aurora.zeus.model.MentionSettings
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedFragment
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedPostOptionAction
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.RecyclerViewDataAdapter.ImageCallBack
import com.oblalin.aurora.zeus.uploadvideo.listner.UploadMediaState
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.zeus.utils.DialogUtil.CallBackDialogUtil
import com.oblalin.aurora.zeus.utils.ExpandCollapseTextView.LinksClickInterface
import com.oblalin.aurora.zeus.utils.spans.SharedPostSpan.SharedSpanClickInterface
import com.oblalin.aurora.zeus.views.MentionTextWatcher
import com.oblalin.aurora.zeus.views.ObservableWebView
import com.oblalin.aurora.zeus.views.PostMentionTopicEditText
import composerviewmodels.MentionViewModel
import composerviewmodels.UploadFileViewModel
import app.eventdetail.ui.ErrorConsumer
import app.tasks.Utils
import feedviewmodels.FeedLinkViewModel
import feedviewmodels.FeedPollViewModel
import app.devicetoken.AppDialogs
import kotlinx.coroutines.AppUtils
import app.devicetoken.DialogHelper
import helpers.ExpandCollapseHelper
import app.feedback.ErrorLogConsumer
import io.SurveyAlertPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference
import java.util.ArrayList
import livedata.ListUtils
import app.videoupload.MediaUploadHelper
import app.adapters.ListingAdapter
import app.viewmodel.RepositoryViewModelFactory
import polls.PollVoteFunction
import postfunctions.LikeFavoriteFunction
import postfunctions.WritePostFunction
import app.core.AnimationUpdateHelper
import app.core.SignOutHandler
import replykotlin.KotlinReplyViewModel
import replyviewmodels.FeedViewModel
import replyviewmodels.LikeFavoriteViewModel
import replyviewmodels.RecentCommentsLoader
import replyviewmodels.WritePostViewModel
import app.dispatch2.StateActionRunnable
import rxbus.RxBus
import app.tracking.ChildEventVisitor
import app.social.campaign.ScrollListener
import switchfunctions.LinkPreviewFunction
import switchfunctions.UploadFileFunction
import app.webview2.WebClientHandler

/**
 * The fragment acts as the listener or callback for its own adapters, dialogs, edit text and
 * upload helper, so those objects call back into it directly.
 */
class ReplyFragment : BaseFragment(), View.OnClickListener, LinksClickInterface,ImageCallBack, ReplyAdapter.LinkClicked, PostMentionTopicEditText.MentionCallbacks, MentionPeopleNewAdapter.MentionSelection,SharedSpanClickInterface,CallBackDialogUtil, UploadMediaState , FeedPostOptionAction, FlexBoxLayout.FlexLabelClickCallback {

    /**
     * Read once, at the end of view creation, to decide whether to schedule the delayed edit-mode
     * action. It must be set before the view is created.
     */
    var isEditable:Boolean = false
    var postId: String? = null
    var commentTextView: TextView? = null
    var authorNameView: TextView? = null
    var linkTypeView: TextView? = null
    var linkTitleView: TextView? = null
    var sharedByView: TextView? = null
    var countText: TextView? = null
    var likeCountText: TextView? = null
    var imageCountText: TextView? = null
    var likeButton: ImageView? = null
    var favoriteLayout: RelativeLayout? = null
    var likeLayout: RelativeLayout? = null
    var plusIcon: ImageView? = null
    var moreButton: ImageView? = null
    var optionsButton: ImageView? = null
    var contentDetailNotificationLayout: View? = null
    val helper: DialogHelper = DialogHelper()
    var videoBackgroundLayout: RelativeLayout? = null
    var videoPlayButton: ImageView? = null
    var singleImageLayout: RelativeLayout? = null
    var singleImagePlay: ImageView? = null
    var firstImagePlay: ImageView? = null
    var secondImagePlay: ImageView? = null
    var firstImageOfThreePlay: ImageView? = null
    var secondImageOfThreePlay: ImageView? = null
    var thirdImagePlay: ImageView? = null
    var singleImage: ImageView? = null
    var firstImage: ImageView? = null
    var secondImage: ImageView? = null
    var completeLinkLayout: LinearLayout? = null
    var twoImagesParentView: LinearLayout? = null
    var threeImagesParentView: LinearLayout? = null
    var imagesParentLayout: View? = null
    var fileParentLayout: View? = null
    var commentFailedLayout: LinearLayout? = null
    var commentEditText: PostMentionTopicEditText? = null
    var snackbarTextView: TextView? = null
    var postButton: ImageButton? = null
    var attachedFilesLayout: LinearLayout? = null
    var photosLayout: LinearLayout? = null
    var commentsContainer: LinearLayout? = null
    var commentsLayout: LinearLayout? = null
    var attachedFilesRecyclerview: RecyclerView? = null
    var mentionRecyclerView: RecyclerView? = null
    var repliesCountText: TextView? = null
    var showMoreRepliesText: TextView? = null
    var attachedCountText: TextView? = null
    var linearLayoutComment: LinearLayout? = null
    var expandableTextHelper: ExpandCollapseHelper? = null
    var contentTitle: TextView? = null
    var commentsRecyclerView: RecyclerView? = null
    var firstImageOfThree: ImageView? = null
    var secondImageOfThree: ImageView? = null
    var thirdImage: ImageView? = null
    var firstImageParent: FrameLayout? = null
    var mentionAdapter:ListingAdapter? = null
    /**
     * Read only when the replies adapter is built, so later changes do not reach that adapter
     * through this field.
     */
    var hasMoreItems:Boolean = false
    var linearLayoutTitleUrl: LinearLayout? = null
    var linkPreview: View? = null
    var placeholderLinkPreview: RelativeLayout? = null
    var placeholderLinkPreviewCampaign: RelativeLayout? = null
    var linkImagePreviewImage: ImageView? = null
    var linkTitle: TextView? = null
    var externalLinkView: TextView? = null
    var linkImagePreview: RoundedImageView? = null
    var linkImagePreviewCampaign: RoundedImageView? = null
    var facebookContainer: View? = null
    var twitterContainer: View? = null
    var linkedinContainer: View? = null
    var facebookSharedIcon: ImageView? = null
    var hasSharedTwitter: ImageView? = null
    var hasSharedLinkedin: ImageView? = null
    var linkUrlCampaign: TextView? = null
    var linkTitleCampaign: TextView? = null
    var shareCampaignButton: TextView? = null
    var linkPreviewCampaignLayout: View? = null
    var noImageCampaignParent: LinearLayout? = null
    var linkLayoutCampaignParent: LinearLayout? = null
    var likeParentLayout: LinearLayout? = null
    var awardedToContainer: FrameLayout? = null
    var sharedPostLayout: View? = null
    var sharedPostImage: ImageView? = null
    var sharedPostViewPlaceholder: ImageView? = null
    /**
     * Assigned in onCreateView; reading any of these before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var awardRootLayout: ConstraintLayout
    lateinit var awardDetailsLayout:ConstraintLayout
    lateinit var awardCard : ImageView
    lateinit var awardDecorEnd : ImageView
    lateinit var awardIcon : ImageView
    lateinit var awardNameText : TextView
    lateinit var awardDescriptionText : TextView
    lateinit var awardedToText : TextView
    lateinit var loadingShimmer: ShimmerFrameLayout
    lateinit var shimmerLayout: ShimmerFrameLayout
    lateinit var analyticsTracker: MediaUploadHelper
    var eventTimeView: TextView? = null
    var nestedScrollView : NestedScrollView? = null
    lateinit var errorFileUpload : ImageView
    lateinit var recentComments: ArrayList<Any>
    lateinit var feedRepository: FeedViewModel
    lateinit var kotlinReplyViewModel : KotlinReplyViewModel
    lateinit var loadMoreViewModel: RecentCommentsLoader
    lateinit var likeFavoriteViewModel: LikeFavoriteViewModel
    lateinit var writePostViewModel: WritePostViewModel
    lateinit var mentionViewModel: MentionViewModel
    lateinit var feedLinkViewModel: FeedLinkViewModel
    lateinit var feedPollViewModel: FeedPollViewModel
    lateinit var uploadFileViewModel: UploadFileViewModel
    var loadMoreObserver: FetchResponse? = null
    var likeFavoriteObserver: FetchResponse? = null
    var linkViewObserver: FetchResponse? = null
    var pollVoteObserver: FetchResponse? = null
    var topicMentionObserver: FetchResponse? = null
    var replyObserver: FetchResponse? = null
    var campaignObserver: FetchResponse? = null
    var shareObserver: FetchResponse? = null
    var uploadFileObserver: FetchResponse? = null
    var writePostObserver: FetchResponse? = null
    var mediaObserver: FetchResponse? = null
    var mentionSettings: MentionSettings? = null

    var attachmentAdapter:AttachmentAdapter? = null
    var attachedFiles: ArrayList<Any>? = null
    var postContainer: RelativeLayout? = null
    lateinit var javaScriptWebView: ObservableWebView
    var replyLayoutManager: LinearLayoutManager? = null
    var hostActivity: FragmentActivity? = null
    var dateLayout: View? = null
    /**
     * Holds the root view weakly; every view lookup during setup goes through it.
     */
    lateinit var viewRef: WeakReference<Any>
    lateinit var display: Display
    lateinit var commentsAdapter: ReplyListAdapter
    var headerTextView: TextView? = null
    var noResultsTextView: TextView? = null
    var noDataLayout: RelativeLayout? = null
    var transparentView: View? = null
    var dayText: TextView? = null
    var horizontalImagesRecycler:RecyclerView? = null
    var attachmentList:ArrayList<Any>? = null
    lateinit var progressDialog: ProgressDialog
    var postButtonProgress: ProgressBar? = null
    var showMoreRepliesProgress: ProgressBar? = null
    var pollContainer: LinearLayout? = null
    lateinit var flexBoxLayout: FlexBoxLayout

    /**
     * One container per fragment instance, shared by every bus subscription made during view
     * creation.
     */
    val disposables = CompositeDisposable()

    /**
     * Cursor offsets used while typing mentions and hashtags; reset to 0 each time the view is
     * created.
     */
    var mentionStart: Int = 0
    var mentionEnd: Int = 0
    var hashStart: Int = 0
    var hashEnd: Int = 0

    val attachmentLimitChecker: AppDialogs = AppDialogs()

    var mentionItems: ArrayList<Any>? = null
    lateinit var noResultsText : TextView
    var highlightedId: String? = null
    lateinit var glideRequestManager: RequestManager
    /**
     * Must be assigned before onCreateView, which reports postId through it immediately.
     */
    lateinit var callbacks: FeedFragment.CallBacksForReply

    // Finds the views, builds the drawables and adapters, creates the view models and subscribes the observers.
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreate(savedInstanceState)

        hostActivity = activity
        // callbacks is lateinit and must be assigned before the view is created, or this line
        // throws. postId may still be null here and is passed through unchanged.
        callbacks.setReplyPostId(postId)
        attachmentLimitChecker.context = this
        helper.callBackDialogUtil = this

        // The cast uses activity, which is the same object just stored in hostActivity, so the
        // type check above covers it.
        if (hostActivity is Home_BaseActivity) {
            (activity as Home_BaseActivity).bottombar.setVisibility(View.GONE)
        }
        // activity!! throws if the fragment is not attached at this point.
        display = activity!!.windowManager.defaultDisplay
        // Glide is bound to the application instance, so image loads follow the application
        // lifecycle rather than this fragment's. They are not paused or cleared when the fragment
        // stops.
        glideRequestManager = Glide.with(BaseApplication.instance)
        val rootView = inflater.inflate(R.layout.reply_feed_fragment, container, false)
        // Every later lookup goes through viewRef.get(), but the local rootView keeps a strong
        // reference until this method returns, so get() cannot return null while the view is being
        // built here.
        viewRef = WeakReference<Any>(rootView)
        // On tablets, the top spacer is shown only when the feed column is narrower than the
        // screen. For example, a feed width of 800 px on a 1200 px screen shows it, and 1200 px on
        // 1200 px hides it.
        if (AppUtils.isTablet()) {
            val context: Context = getContext()!!
            val topMargin: View = (viewRef.get() as View).findViewById<View>(R.id.top_padding_tablet)
            val displaymetrics = DisplayMetrics()
            (context as Activity).windowManager.defaultDisplay.getMetrics(displaymetrics)
            val layoutWidth: Int = AppUtils.feedWidth
            if (AppUtils.isTablet() && layoutWidth < displaymetrics.widthPixels) {
                topMargin.setVisibility(View.VISIBLE)

            } else {
                topMargin.setVisibility(View.GONE)

            }
        }

        AppUtils.tintIconGray1(R.drawable.favourites_profile_unselected, hostActivity)
        AppUtils.tintIconBlack90(R.drawable.arrow_right, hostActivity)
        AppUtils.tintIconGray2(R.drawable.more_dots, hostActivity)
        AppUtils.setIconAlpha(R.drawable.content_comment, hostActivity)
        AppUtils.tintIconGray2(R.drawable.link_placeholder_feed, hostActivity)
        AppUtils.setIconAlpha(R.drawable.url_placeholder, hostActivity)
        AppUtils.tintIconGray2(R.drawable.sites, hostActivity)

        transparentView = (viewRef.get() as View).findViewById(R.id.transparent_view)
        attachedFiles = ArrayList<Any>()
        snackbarTextView = (viewRef.get() as View).findViewById(R.id.snackbarTextView)
        shimmerLayout = (viewRef.get() as View).findViewById(R.id.skeletonLayout)
        val clrStCompat = ColorStateList.valueOf(e_2.g())

        progressDialog = ProgressDialog(activity)
        // mutate() gives this drawable its own state, so the color filter below does not spread to
        // other ProgressBars that share the same indeterminate drawable.
        val drawable: Drawable = ProgressBar(activity).indeterminateDrawable.mutate()
        drawable.setColorFilter(e_2.g(),
            PorterDuff.Mode.SRC_IN)
        progressDialog.setIndeterminateDrawable(drawable)

        linkPreviewCampaignLayout = (viewRef.get() as View).findViewById(R.id.linkPreview_campaign)
        twitterContainer = (viewRef.get() as View).findViewById(R.id.twitter_layout)
        facebookContainer = (viewRef.get() as View).findViewById(R.id.facebook_layout)
        linkedinContainer = (viewRef.get() as View).findViewById(R.id.linkedin_layout)
        hasSharedLinkedin = (viewRef.get() as View).findViewById<View>(R.id.hasSharedlinkedin) as ImageView
        hasSharedTwitter = (viewRef.get() as View).findViewById(R.id.hasSharedTwitter)
        facebookSharedIcon = (viewRef.get() as View).findViewById(R.id.hasSharedFacebook)
        shareCampaignButton = (viewRef.get() as View).findViewById(R.id.shareCampaignButton)
        linkUrlCampaign = (viewRef.get() as View).findViewById(R.id.linkUrl_campaign)
        linkTitleCampaign = (viewRef.get() as View).findViewById(R.id.linkTitle_campaign)
        linkImagePreviewCampaign = (viewRef.get() as View).findViewById(R.id.linkImagePreview_campaign)
        placeholderLinkPreviewCampaign = (viewRef.get() as View).findViewById(R.id.placeholderlinkPreview_campaign)
        noImageCampaignParent = (viewRef.get() as View).findViewById(R.id.noImageCampaignParent)
        linkLayoutCampaignParent = (viewRef.get() as View).findViewById(R.id.linkLayout_campaign_parent)
        val titleUrlCampaignLayout = (viewRef.get() as View).findViewById<View>(R.id.linearlayouttitleurl_campaign) as RelativeLayout
        val campaignImage = (viewRef.get() as View).findViewById<ImageView>(R.id.campaignPlacehoder)
        flexBoxLayout = (viewRef.get() as View).findViewById(R.id.flexboxLayout)
        val shapeDrawableCampaign = Utils.createGradientDrawable(0)
        shapeDrawableCampaign.setStroke(AppUtils.dpToPxScaled(1.0f), e_2.g())
        val cornerRadius = (AppUtils.dpToPxScaled(4.0f)).toFloat()
        // GradientDrawable takes eight values here: an x and a y radius for each corner, starting
        // at top-left and going clockwise. All eight are the same 4 dp value, so every corner is
        // evenly rounded.
        shapeDrawableCampaign.cornerRadii = floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius)
        shapeDrawableCampaign.shape = GradientDrawable.RECTANGLE
        shareCampaignButton!!.background = shapeDrawableCampaign
        shareCampaignButton!!.setTextColor(e_2.g())
        shareCampaignButton!!.setOnClickListener(this)

        val shapeDrawableCampaign1 = GradientDrawable()
        shapeDrawableCampaign1.gradientType = GradientDrawable.LINEAR_GRADIENT
        shapeDrawableCampaign1.setStroke(AppUtils.dpToPxScaled(1.0f), e_2.g())
        shapeDrawableCampaign1.cornerRadii = floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius)
        shapeDrawableCampaign1.shape = GradientDrawable.RECTANGLE
        shapeDrawableCampaign1.setColor(e_2.g())
        // Shares cornerRadius with the button above, so the campaign card and the share button
        // have matching corners.
        noImageCampaignParent!!.background = shapeDrawableCampaign1

        awardRootLayout = (viewRef.get() as View).findViewById<ConstraintLayout>(R.id.recognitionLayout) as ConstraintLayout
        awardDetailsLayout = (viewRef.get() as View).findViewById<ConstraintLayout>(R.id.awardLayout) as ConstraintLayout
        awardedToContainer = (viewRef.get() as View).findViewById<FrameLayout>(R.id.peopleContainer) as FrameLayout
        awardNameText = (viewRef.get() as View).findViewById<TextView>(R.id.txtRecognitionTitle) as TextView
        awardDescriptionText = (viewRef.get() as View).findViewById<TextView>(R.id.txtRecognitionDesc) as TextView
        awardedToText = (viewRef.get() as View).findViewById<TextView>(R.id.txtUsers) as TextView
        loadingShimmer = (viewRef.get() as View).findViewById<ShimmerFrameLayout>(R.id.shimmer) as ShimmerFrameLayout
        awardCard = (viewRef.get() as View).findViewById<ImageView>(R.id.img1) as ImageView
        awardDecorEnd = (viewRef.get() as View).findViewById<ImageView>(R.id.img2) as ImageView
        awardIcon = (viewRef.get() as View).findViewById<ImageView>(R.id.imgRecognition) as ImageView

        linkPreview = (viewRef.get() as View).findViewById(R.id.linkPreview)

        linearLayoutTitleUrl = (viewRef.get() as View).findViewById(R.id.linearlayouttitleurl)
        videoPlayButton = (viewRef.get() as View).findViewById<View>(R.id.videoplay_button) as ImageView
        linkImagePreview = (viewRef.get() as View).findViewById(R.id.linkImagePreview)
        linkImagePreviewImage = (viewRef.get() as View).findViewById(R.id.linkImagePreviewImage)
        videoBackgroundLayout = (viewRef.get() as View).findViewById(R.id.videoLayout)
        placeholderLinkPreview = (viewRef.get() as View).findViewById(R.id.placeholderlinkPreview)
        externalLinkView = (viewRef.get() as View).findViewById(R.id.linkUrl)
        linkTitle = (viewRef.get() as View).findViewById(R.id.linkTitle)
        postButtonProgress = (viewRef.get() as View).findViewById(R.id.postButtonProgressbar)
        // All three tint lists use the same color, so the bar, its track and the indeterminate
        // spinner all look the same.
        postButtonProgress!!.progressTintList = clrStCompat
        postButtonProgress!!.backgroundTintList = clrStCompat
        postButtonProgress!!.indeterminateTintList = clrStCompat
        attachedCountText = (viewRef.get() as View).findViewById(R.id.attachedFileTextView)
        attachedFilesLayout = (viewRef.get() as View).findViewById(R.id.attachedfilesLinearLayout)
        attachmentList = ArrayList()
        horizontalImagesRecycler = (viewRef.get() as View).findViewById<View>(R.id.images_recyclerview_horizontal) as RecyclerView
        // Fixed size tells RecyclerView that adapter changes never change its own dimensions, so
        // adding or removing attachments does not trigger a relayout of the strip.
        horizontalImagesRecycler!!.setHasFixedSize(true)
        attachmentAdapter = AttachmentAdapter(this, attachmentList!!)
        val gridLayoutManager =
            LinearLayoutManager(this@ReplyFragment.activity, LinearLayoutManager.HORIZONTAL, false)
        horizontalImagesRecycler!!.layoutManager = gridLayoutManager
        horizontalImagesRecycler!!.adapter = attachmentAdapter
        photosLayout = (viewRef.get() as View).findViewById(R.id.photosLayout)
        errorFileUpload = (viewRef.get() as View).findViewById(R.id.errorFileUpload)
        mentionSettings = MentionSettings()
        // Created only once per fragment instance, so a recreated view reuses the existing helper.
        // It is configured with 4 and the localized see-more label.
        if (expandableTextHelper == null) {
            val seeMoreString = getString(R.string.common_see_more)
            expandableTextHelper = ExpandCollapseHelper(this, 4, seeMoreString)
        }


        attachedFilesLayout!!.setOnClickListener(ReplyClickListener(this, 0))


        contentDetailNotificationLayout = (viewRef.get() as View).findViewById<View>(R.id.contentdetailNotificationLayout)
        plusIcon = (viewRef.get() as View).findViewById(R.id.plusIcon)
        javaScriptWebView = (viewRef.get() as View).findViewById(R.id.wb_place_holder_web_view_for_java_script)

        // The client is set before loading so it receives the callbacks for this first load. The
        // same e_2.e() value is used as both the base URL and the history URL.
        javaScriptWebView.webViewClient = WebClientHandler(this@ReplyFragment, 12)
        javaScriptWebView.loadDataWithBaseURL(e_2.e(), AppUtils.blankIfLocalFile(AppUtils.getJavaScriptHtml()), "text/html", "utf-8", e_2.e())
        contentTitle = (viewRef.get() as View).findViewById(R.id.contentTitle)
        repliesCountText = (viewRef.get() as View).findViewById(R.id.shownReplies)
        postContainer = (viewRef.get() as View).findViewById(R.id.rl_post_container)
        postButton = (viewRef.get() as View).findViewById(R.id.postButtonTextView)
        commentEditText = (viewRef.get() as View).findViewById(R.id.postCommentEditText)
        // The localized placeholder gets "..." appended to it, not substituted into it.
        commentEditText!!.hint = getString(R.string.feed_composed_reply_placeholder) + "..."
        noResultsTextView = (viewRef.get() as View).findViewById(R.id.noresultstextview)
        noResultsText = (viewRef.get() as View).findViewById(R.id.noresultstextviewText)
        commentEditText!!.setHighlightColor(AppUtils.getHighlightColor())

        // These offsets live on the fragment, which outlives its view, so they are zeroed on every
        // view creation so that no stale span positions carry over.
        mentionStart = 0
        mentionEnd = 0
        hashStart = 0
        hashEnd = 0

        // Text watchers run in the order they were added, so this one runs before the mention
        // watcher registered below.
        commentEditText!!.addTextChangedListener(v2_2(this, 14))
        val mentionEditText = commentEditText!!
        mentionEditText.mentionCallbacks = this
        mentionEditText.expandCollapseHelper = expandableTextHelper
        mentionEditText.customSelectionActionModeCallback = SelectionActionModeCallback(1)
        val mentionTextWatcher = MentionTextWatcher(mentionEditText)
        // The watcher is stored on the edit text and also registered as a listener. The stored
        // reference alone would not receive text changes.
        mentionEditText.mentionTextWatcher = mentionTextWatcher
        mentionEditText.addTextChangedListener(mentionTextWatcher)
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.OVAL
        shape.gradientType = GradientDrawable.LINEAR_GRADIENT
        // The post button background is a 23 dp circle filled with the same color as its stroke.
        shape.setSize(AppUtils.dpToPxInt(23.0f), AppUtils.dpToPxInt(23.0f))
        shape.setStroke(0, e_2.g())
        shape.setColor(e_2.g())
        shape.cornerRadius = 10f
        postButton!!.background = shape
        postButton!!.setOnClickListener(ReplyClickListener(this, 3))
        showMoreRepliesProgress = (viewRef.get() as View).findViewById(R.id.progress_showMoreReplies)
        val colorStateList = ColorStateList.valueOf(e_2.g())
        showMoreRepliesProgress!!.progressTintList = colorStateList
        showMoreRepliesProgress!!.backgroundTintList = colorStateList
        showMoreRepliesProgress!!.indeterminateTintList = colorStateList
        showMoreRepliesProgress!!.isIndeterminate = true
        noDataLayout = (viewRef.get() as View).findViewById(R.id.rLayoutNodataAvailable)
        val toolbar: Toolbar = (viewRef.get() as View).findViewById(R.id.toolbar)
        toolbar.setBackgroundColor(e_2.g())
        val backArrowLayout: RelativeLayout = (viewRef.get() as View).findViewById(R.id.backbutton_action)
        headerTextView = (viewRef.get() as View).findViewById(R.id.textviewHeader)
        backArrowLayout.setOnClickListener(ReplyClickListener(this, 5))
        commentsRecyclerView = (viewRef.get() as View).findViewById<View>(R.id.repliesRecyclerView) as RecyclerView
        mentionRecyclerView = (viewRef.get() as View).findViewById<View>(R.id.mentionRecyclerView) as RecyclerView
        sharedPostLayout = (viewRef.get() as View).findViewById(R.id.shared_post)
        sharedPostLayout!!.setOnClickListener(this)
        dateLayout = (viewRef.get() as View).findViewById(R.id.ll_date_layout)
        linkTypeView = (viewRef.get() as View).findViewById<View>(R.id.tv_shared_post_type) as TextView
        linkTitleView = (viewRef.get() as View).findViewById<View>(R.id.tv_shared_post_title) as TextView
        sharedByView = (viewRef.get() as View).findViewById<View>(R.id.tv_shared_post_category_and_date) as TextView
        dayText = (viewRef.get() as View).findViewById<View>(R.id.tv_day) as TextView
        eventTimeView = (viewRef.get() as View).findViewById<View>(R.id.tv_month) as TextView
        sharedPostImage = (viewRef.get() as View).findViewById<View>(R.id.iv_shared_post_view) as ImageView
        sharedPostViewPlaceholder = (viewRef.get() as View).findViewById<View>(R.id.iv_shared_post_view_placeholder) as ImageView
        nestedScrollView = (viewRef.get() as View).findViewById<View>(R.id.nestedscrollView) as NestedScrollView
        nestedScrollView!!.setOnScrollChangeListener(ScrollListener(this, 1))
        replyLayoutManager = LinearLayoutManager(this@ReplyFragment.activity, LinearLayoutManager.VERTICAL, false)
        val mentionLayoutManager = LinearLayoutManager(this@ReplyFragment.activity, LinearLayoutManager.VERTICAL, false)
        mentionRecyclerView!!.setLayoutManager(mentionLayoutManager)
        commentsRecyclerView!!.layoutManager = replyLayoutManager
        // Scrolling is left to the enclosing NestedScrollView, so the list moves together with the
        // post header above it.
        commentsRecyclerView!!.isNestedScrollingEnabled = false

        // With no item animator, updates to a single row are redrawn in place and are not
        // cross-faded.
        commentsRecyclerView!!.itemAnimator = null
        // This list must exist before the adapter below is built from it. Because the property is
        // lateinit, building the adapter earlier would throw.
        recentComments = ArrayList()


        commentTextView = (viewRef.get() as View).findViewById(R.id.commentTextView)
        commentTextView!!.tag = -2
        authorNameView = (viewRef.get() as View).findViewById(R.id.textViewUserName)
        countText = (viewRef.get() as View).findViewById(R.id.textViewUserDate)
        likeCountText = (viewRef.get() as View).findViewById(R.id.likeCount)
        imageCountText = (viewRef.get() as View).findViewById(R.id.imageCount)
        pollContainer = (viewRef.get() as View).findViewById(R.id.pollnotsupported)
        showMoreRepliesText = (viewRef.get() as View).findViewById(R.id.showpreviousTextView)
        likeButton = (viewRef.get() as View).findViewById(R.id.likeDImage)
        val favoriteImage = (viewRef.get() as View).findViewById<ImageView>(R.id.favriouiteImage)
        moreButton = (viewRef.get() as View).findViewById(R.id.morebutton)
        optionsButton = (viewRef.get() as View).findViewById(R.id.imageUserProfile)
        singleImagePlay = (viewRef.get() as View).findViewById(R.id.singleImageViewPlay)
        firstImagePlay = (viewRef.get() as View).findViewById(R.id.firstImagePlay)
        secondImagePlay = (viewRef.get() as View).findViewById(R.id.secondImagePlay)
        firstImageOfThreePlay = (viewRef.get() as View).findViewById(R.id.firstImageofthreePlay)
        secondImageOfThreePlay = (viewRef.get() as View).findViewById(R.id.secondImageofthreePlay)
        thirdImagePlay = (viewRef.get() as View).findViewById(R.id.thirdImagePlay)
        singleImage = (viewRef.get() as View).findViewById(R.id.singleImageView)
        firstImage = (viewRef.get() as View).findViewById(R.id.firstImage)
        secondImage = (viewRef.get() as View).findViewById(R.id.secondImage)
        firstImageOfThree = (viewRef.get() as View).findViewById(R.id.firstImageofthree)
        secondImageOfThree = (viewRef.get() as View).findViewById(R.id.secondImageofthree)
        thirdImage = (viewRef.get() as View).findViewById(R.id.thirdImage)
        val favoriteParentLayout = (viewRef.get() as View).findViewById<RelativeLayout>(R.id.favoriteParentLayout)
        favoriteLayout = (viewRef.get() as View).findViewById<RelativeLayout>(R.id.favoriteLayout)
        val profileLayout = (viewRef.get() as View).findViewById<RelativeLayout>(R.id.userLayout)
        likeLayout = (viewRef.get() as View).findViewById(R.id.lLayoutLike)
        commentsContainer = (viewRef.get() as View).findViewById(R.id.lastreplyparentlayout_reply)
        val replyLayout = (viewRef.get() as View).findViewById<RelativeLayout>(R.id.commentsLayout)
        singleImageLayout = (viewRef.get() as View).findViewById(R.id.singleImageLayout)
        completeLinkLayout = (viewRef.get() as View).findViewById(R.id.completeLinkLayout)
        commentsLayout = (viewRef.get() as View).findViewById(R.id.showPreviousReplieslayout)
        firstImageParent = (viewRef.get() as View).findViewById(R.id.firstImageParent)
        twoImagesParentView = (viewRef.get() as View).findViewById(R.id.twoImagesParentView)
        likeParentLayout = (viewRef.get() as View).findViewById(R.id.likeParentLayout)
        val bottomLayout = (viewRef.get() as View).findViewById<LinearLayout>(R.id.bottomlines)
        linearLayoutComment = (viewRef.get() as View).findViewById(R.id.linearLayoutComment)
        threeImagesParentView = (viewRef.get() as View).findViewById(R.id.threeImagesParentView)
        commentFailedLayout = (viewRef.get() as View).findViewById(R.id.layoutCommentFailed)
        imagesParentLayout = (viewRef.get() as View).findViewById(R.id.imagesParentLayout)
        fileParentLayout = (viewRef.get() as View).findViewById(R.id.fileParentLayout)
        attachedFilesRecyclerview = (viewRef.get() as View).findViewById(R.id.filesRecyclerView)
        commentFailedLayout!!.setOnClickListener(this)
        optionsButton!!.setOnClickListener(this)
        likeLayout!!.setOnClickListener(this)
        favoriteLayout!!.setOnClickListener(this)
        videoPlayButton!!.setOnClickListener(this)
        moreButton!!.setOnClickListener(this)
        linearLayoutComment!!.setOnClickListener(this)
        showMoreRepliesText!!.setOnClickListener(this)
        repliesCountText!!.setOnClickListener(this)

        // The adapter depends on display (set near the top of this method) and on postId. It also
        // takes hasMoreItems as it stands at this point.
        commentsAdapter = ReplyListAdapter(activity, this, recentComments, commentsRecyclerView, display, postId, this, hasMoreItems)
        commentsRecyclerView!!.adapter = commentsAdapter

        // Each view model is built through its own RepositoryViewModelFactory with a distinct name
        // string, and every view model's response is observed separately below.
        feedRepository = androidx.appcompat.app.f(viewModelStore, RepositoryViewModelFactory("replyRepository", 2)).B(FeedViewModel::class.java)
        kotlinReplyViewModel = androidx.appcompat.app.f(this, RepositoryViewModelFactory("replyRepositoryKotlin", 2)).B(KotlinReplyViewModel::class.java)


        loadMoreViewModel = androidx.appcompat.app.f(viewModelStore, RepositoryViewModelFactory("replyLoadMoreRepository", 2)).B(RecentCommentsLoader::class.java)
        likeFavoriteViewModel = androidx.appcompat.app.f(viewModelStore, RepositoryViewModelFactory("replyLikeFavorite", 2)).B(LikeFavoriteViewModel::class.java)
        writePostViewModel = androidx.appcompat.app.f(viewModelStore, RepositoryViewModelFactory("replyWritePost", 2)).B(WritePostViewModel::class.java)
        mentionViewModel = androidx.appcompat.app.f(viewModelStore, RepositoryViewModelFactory("mentionRepository", 2)).B(MentionViewModel::class.java)
        feedLinkViewModel = androidx.appcompat.app.f(viewModelStore, RepositoryViewModelFactory("feedLinkView", 2)).B(FeedLinkViewModel::class.java)
        // Each observer is assigned before the observe call that uses it, because that call
        // unwraps it with !! and would throw if the order were swapped.
        linkViewObserver = FetchResponse(this, 10)
        feedPollViewModel = androidx.appcompat.app.f(viewModelStore, RepositoryViewModelFactory("feedPollVote", 2)).B(FeedPollViewModel::class.java)

        pollVoteObserver = FetchResponse(this, 5)

        val pollData = ListUtils.switchMap(
            feedPollViewModel.feedPollTrigger,
            PollVoteFunction(feedPollViewModel, 8)
        )
        // Observing with viewLifecycleOwner ties the observer to the view, not the fragment, so
        // recreating the view does not add a second observer to the same data.
        pollData.observe(viewLifecycleOwner, pollVoteObserver!!)

        // The mapped data is stored back on the view model as its response before this fragment
        // observes it.
        ListUtils.switchMap(feedLinkViewModel.trigger, LinkPreviewFunction(feedLinkViewModel))
            .also { feedLinkViewModel.response = it }
            .observe(viewLifecycleOwner, linkViewObserver!!)

        loadMoreObserver = FetchResponse(this, 2)
        topicMentionObserver = FetchResponse(this, 3)
        shareObserver = FetchResponse(this, 4)
        campaignObserver = FetchResponse(this, 6)
        mediaObserver = FetchResponse(this, 7)
        loadReplies()


        // mentionItems may still be null at this point and is passed as-is.
        mentionAdapter = ListingAdapter(mentionItems, this)
        mentionRecyclerView!!.adapter = mentionAdapter


        setUpReplyViews()
        isInputEmpty()


        replyObserver = FetchResponse(this, 11)
        writePostObserver = FetchResponse(this, 0)
        likeFavoriteObserver = FetchResponse(this, 1)

        analyticsTracker = MediaUploadHelper.INSTANCE
        // highlightedId may still be null when the fragment registers here.
        MediaUploadHelper.register(this, highlightedId)

        ListUtils.switchMap(feedRepository.trigger, SignOutHandler(feedRepository))
            .also { feedRepository.response = it }
            .observe(viewLifecycleOwner, replyObserver!!)

        ListUtils.switchMap(loadMoreViewModel.trigger, AnimationUpdateHelper(loadMoreViewModel))
            .also { loadMoreViewModel.response = it }
            .observe(viewLifecycleOwner, loadMoreObserver!!)

        ListUtils.switchMap(likeFavoriteViewModel.trigger, LikeFavoriteFunction(likeFavoriteViewModel))
            .also { likeFavoriteViewModel.response = it }
            .observe(viewLifecycleOwner, likeFavoriteObserver!!)

        ListUtils.switchMap(writePostViewModel.trigger, WritePostFunction(writePostViewModel))
            .also { writePostViewModel.response = it }
            .observe(viewLifecycleOwner, writePostObserver!!)

        uploadFileViewModel =
            androidx.appcompat.app.f(viewModelStore, RepositoryViewModelFactory("uploadFileAttachmentRepository", 2)).B(UploadFileViewModel::class.java)
        uploadFileObserver = FetchResponse(this, 8)
        // The progress observer is not kept in a field; it stays alive only as long as it is
        // registered with viewLifecycleOwner.
        uploadFileViewModel.progress.observe(viewLifecycleOwner, FetchResponse(this, 9))


        // Unlike the other view models, the upload result is not stored back on
        // uploadFileViewModel. Only uploadFileObserver receives it.
        ListUtils.switchMap(
            uploadFileViewModel.trigger, UploadFileFunction(
                uploadFileViewModel
            )
        ).observe(viewLifecycleOwner, uploadFileObserver!!
        )

        (viewRef.get() as View).viewTreeObserver.addOnWindowFocusChangeListener(WindowFocusListener(this, 0))

        // The target is cast unchecked to PublishSubject<Any>, so this throws ClassCastException
        // if the bus exposes another type. The subscription goes into disposables so it can be
        // disposed together with the others.
        val d: Disposable = (ChildEventVisitor.getInstance().target as PublishSubject<Any>).subscribe(PeopleListAdapter(this, 3))
        disposables.add(d)

        // Only in edit mode: the action is posted on the edit text and runs on the UI thread about
        // one second later, after layout has had a chance to settle.
        if (isEditable) {
            commentEditText!!.postDelayed(
                StateActionRunnable(21, this, backArrowLayout), 1000)
        }

        disposables.add(
            (AnimationUpdateHelper.getInstance().target as PublishSubject<Any>).subscribe(
                PeopleListAdapter(this, 1),
                PeopleListAdapter(this, 2)
            )
        )

        disposables.add(
            (RxBus.getInstance().target as PublishSubject<Any>).subscribe(
                ErrorConsumer(this, 7),
                ErrorLogConsumer(14)
            )
        )

        SurveyAlertPresenter(
            (viewRef.get() as View).findViewById<View>(R.id.surveyAlertInDetails), this).setup()

        // On wide tablets, both the scroll view and the mention list get a 1 dp padding and a
        // border drawable. These are the same views found earlier, looked up again.
        if (AppUtils.isTabletWide(hostActivity)) {
            val widescreenView: NestedScrollView = (viewRef.get() as View).findViewById(R.id.nestedscrollView)
            val padding = AppUtils.dpToPxInt(1f)
            widescreenView.setPadding(padding, padding, padding, padding)
            widescreenView.setBackgroundResource(R.drawable.toplayoutborder)
            val mentionRecyclerView: RecyclerView = (viewRef.get() as View).findViewById(R.id.mentionRecyclerView)
            mentionRecyclerView.setPadding(padding, padding, padding, padding)
            mentionRecyclerView.setBackgroundResource(R.drawable.toplayoutborder)
        }
        // This changes the soft input mode of the whole activity window, not just this fragment,
        // so it stays in effect after the fragment is gone unless something resets it.
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the reply box stays above
        // it.
        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Non-null here for the same reason: rootView is still strongly held by this method.
        return viewRef.get() as View
    }

}
