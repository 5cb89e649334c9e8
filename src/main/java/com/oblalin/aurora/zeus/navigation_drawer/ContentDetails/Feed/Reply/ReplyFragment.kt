/*
 * Shows one feed post with its replies and a composer for writing a new reply, with attachments
 * and @ and # mentions. A constructor stores the post, or only its id, together with some flags.
 * onCreateView then finds every view through viewRef, builds the adapters and view models, links
 * each view model's trigger through ListUtils.switchMap to a FetchResponse observer, and calls
 * loadReplies, while bindView draws the post header from feedItem. recentComments is shared with
 * ReplyListAdapter and attachmentList with AttachmentAdapter, so every change to those lists needs
 * a notify call on that adapter, and selectedAttachments holds the matching upload records, paired
 * by uniqueId. Picker, camera and file results come back through onActivityResult and the
 * MediaUploadHelper callbacks, and updateSendState uses them to decide whether the post button
 * shows, while the picasso instance from init and the Rx subscriptions in disposables are released
 * in onDestroy.
 */
package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply

import analytics.events.AnalyticsEvent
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.BaseApplication
import fb.ImageCache
import com.facebook.shimmer.ShimmerFrameLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso.RequestTransformer
import com.squareup.picasso.c0_2
import com.squareup.picasso.f0_2
import com.squareup.picasso.k0_2
import com.squareup.picasso.k_2
import com.squareup.picasso.OkHttp3Downloader
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout
import com.oblalin.aurora.sfcore.model.MentionLayoutController as MentionSettings
import com.oblalin.aurora.zeus.model.feed.FeedContent
import com.oblalin.aurora.zeus.model.feed.FeedItem2
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedFragment
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedPostOptionAction
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.RecyclerViewDataAdapter.ImageCallBack
import com.oblalin.aurora.zeus.uploadvideo.listner.UploadMediaState
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.zeus.utils.DialogUtil.CallBackDialogUtil
import com.oblalin.aurora.zeus.utils.ExpandCollapseTextView.LinksClickInterface
import com.oblalin.aurora.sfcore.utils.spans.SharedPostSpan.SharedSpanClickInterface
import com.oblalin.aurora.commons.views.ObservableWebView
import com.oblalin.aurora.sfcore.views.PostMentionTopicEditText
import commentsviewmodel.RecentCommentsLoader
import commentsviewmodel.TopicMentionViewModel
import feedviewmodel.FeedLinkViewModel
import feedviewmodel.FeedPollViewModel
import feedviewmodel.LikeFavoriteViewModel
import feedviewmodel.WritePostViewModel
import app.devicetoken.AppDialogs
import app.ui.AppUtils
import app.devicetoken.DialogHelper
import helpers.FeedHelper
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import app.core2.ErrorLogger
import org.json.JSONObject
import recognition.RecognitionViewModel
import reply.ReplyViewModel
import skeleton.SkeletonScreen
import analytics.events.AnalyticsTracker
import uploadviewmodel.MediaViewModel
import uploadviewmodel.UploadFileViewModel
import app.videoupload.MediaUploadHelper
import app.analytics.AnalyticsLogger
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.c_2
import androidx.fragment.app.FragmentActivity
import com.google.gson.internal.e_2
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.model.feed.AuthoredBy
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.FeedClickListener
import com.oblalin.aurora.zeus.model.feed.Poll
import com.oblalin.aurora.zeus.model.feed.campaign.CampaignInfo
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.RecyclerViewDataAdapter
import com.oblalin.aurora.zeus.utils.DialogUtil
import com.oblalin.aurora.zeus.utils.ExpandCollapseTextView
import com.oblalin.aurora.sfcore.utils.spans.SharedPostSpan
import androidx.core.content.res.ResourcesCompat as DrawableLoader
import i2.FontCache
import ui.album.actions.ClickableLinkSpan
import posts.SharedPost
import styling.ThemeColors
import app.devicetoken.StringUtil
import java.net.URL
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import adapters.FileListAdapter
import app.util.CommonUtils
import android.graphics.BitmapFactory
import android.graphics.Point
import android.util.DisplayMetrics
import androidx.lifecycle.h0_2
import androidx.recyclerview.widget.DefaultItemAnimator
import com.bumptech.glide.load.model.GlideUrl
import mentionmodel.MentionItem
import com.oblalin.aurora.zeus.NetworkActivity
import com.oblalin.aurora.zeus.model.feed.FeedItem
import com.oblalin.aurora.zeus.model.feed.FeedPost
import app.tasks.Utils
import java.util.WeakHashMap
import okio.v
import app.util.ListUtils
import analytics.events.AnalyticsEvent as ApiResponse
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.oblalin.aurora.commons.model.recognition.RecognitionAwardedTo
import com.oblalin.aurora.zeus.model.feed.AttachedFileItem
import com.oblalin.aurora.zeus.model.feed.Mention
import com.oblalin.aurora.zeus.model.feed.Topic
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.LinkVideosViewActivity
import com.oblalin.aurora.sfcore.recognition.ui.RecognitionPeopleListBottomSheetDialog
import com.oblalin.aurora.zeus.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.zeus.views.customtextview.CustomTextView_Semibold
import app.devicetoken.MyUtility as UiUtils
import app.image.ImageRequest
import app.image.JsResultCallback
import java.text.DecimalFormat
import java.text.NumberFormat
import media.ContentItem
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Spannable
import android.util.Pair
import com.bumptech.glide.load.engine.t_2
import com.oblalin.aurora.zeus.model.feed.campaign.Metadata
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import app.recognition4.AwardsViewModel
import awards.FeedAwardLoader
import conversion.ImageConversionCallable
import events.FeedDeleteBus
import events.FeedUpdateBus
import feedupdate.FeedUpdate
import app.devicetoken.MyUtility as UiHelper
import imaging.PicassoProvider
import imaging.ImageConverter
import mention.MentionViewModel
import mention.RecentItemSaveTask
import repository.ReplyRepository
import repositoryimpl.ReplyRepositoryImpl
import app.mentions.MentionSpan
import tasks.IndexedRunnable
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.google.gson.Gson
import com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ShareCampaignActivity
import com.oblalin.aurora.zeus.model.feed.FeedAttachment
import app.devicetoken.ContentSource
import mentions.PeopleMentionSpan
import topics.TopicMentionSpan
import shared.ContentListBuilder
import files.SiteFileItem
import attachments.AttachmentAdapter
import textformat.CountFormatter as TextFormat
import kotlinx.coroutines.a0_2
import java.util.Arrays
import java.util.LinkedList
import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.v2_2
import actionmodes.SelectionActionModeCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.oblalin.aurora.zeus.views.MentionTextWatcher
import app.eventdetail.ui.ErrorConsumer
import app.feedback.ErrorLogConsumer
import io.SurveyAlertPresenter
import app.adapters.ListingAdapter
import app.viewmodel.RepositoryViewModelFactory
import polls.PollVoteFunction
import postfunctions.LikeFavoriteFunction
import postfunctions.WritePostFunction
import app.core.AnimationUpdateHelper
import app.core.SignOutHandler
import replykotlin.KotlinReplyViewModel
import replyviewmodels.FeedViewModel
import app.dispatch2.StateActionRunnable
import rxbus.RxBus
import app.tracking.ChildEventVisitor
import app.social.campaign.ScrollListener
import switchfunctions.LinkPreviewFunction
import switchfunctions.UploadFileFunction
import app.webview2.WebClientHandler
import android.app.AlertDialog
import android.content.pm.PackageManager
import com.oblalin.aurora.commons.database.zeus.tables.RecentMentions
import com.oblalin.aurora.commons.database.zeus.tables.RecentTopics
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import upload.KsFailedStatus
import upload.MediaProgressState
import upload.MediaUploadingState
import features.AppFeatureFlags
import cache.MemoryCache
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ReplyAdapter
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.FilesCategoryListing
import app.ui.ExpandableTextHelper
import app.image.DialogHolder
import requests.ActivityRequest

/**
 * Implements the callbacks of the adapters, dialogs, mention edit text and upload helper, so those
 * objects call straight back into this fragment's methods. Each secondary constructor delegates to
 * the empty primary one, so the init block builds picasso before any constructor body runs. A
 * fragment made through the empty constructor keeps every default below and gets its
 * expandableTextHelper later, in onCreateView.
 */
open class ReplyFragment() : BaseFragment(), View.OnClickListener, LinksClickInterface, ImageCallBack, ReplyAdapter.LinkClicked, PostMentionTopicEditText.MentionCallbacks, MentionPeopleNewAdapter.MentionSelection, SharedSpanClickInterface, CallBackDialogUtil, UploadMediaState, FeedPostOptionAction, FlexBoxLayout.FlexLabelClickCallback {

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
    var mentionStart: Int = 0
    lateinit var firstImage: ImageView
    /**
     * Page number passed to loadMoreViewModel.load with a page size of 10 when loadRecentComments
     * falls through to a server load.
     */
    var commentPage = 0
    var mentionEnd: Int = 0
    lateinit var singleImage: ImageView
    /**
     * Observes the switchMapped response of feedRepository.trigger, which carries the result of
     * the ActivityRequest built in loadReplies.
     */
    lateinit var replyObserver: FetchResponse
    lateinit var feedPollViewModel: FeedPollViewModel
    // Stores file attached by this commentator user through post.
    lateinit var attachedFiles: ArrayList<Any>
    lateinit var firstImageOfThreePlay: ImageView
    /**
     * Receives uploadFileViewModel results. A second FetchResponse, for its progress LiveData, is
     * created inline in onCreateView and is not kept in a field.
     */
    lateinit var uploadFileObserver: FetchResponse
    lateinit var replyViewModel: ReplyViewModel
    lateinit var secondImageOfThreePlay: ImageView
    lateinit var mediaObserver: FetchResponse
    lateinit var feedLinkViewModel: FeedLinkViewModel
    lateinit var thirdImagePlay: ImageView
    /**
     * Observes both the like request fired from onClick and the favorite request from
     * toggleFavorite. They share the one trigger of likeFavoriteViewModel and differ only in the
     * params map placed in the request's cache.
     */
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
    /**
     * Observes the paged load started by loadMoreViewModel.load in loadRecentComments.
     */
    lateinit var loadMoreObserver: FetchResponse
    lateinit var uploadFileViewModel: UploadFileViewModel
    lateinit var hostActivity: FragmentActivity
    lateinit var likeButton: ImageView
    lateinit var loadMoreViewModel: RecentCommentsLoader
    /**
     * Replaced once in onCreateView before ReplyListAdapter is built with it, so the adapter and
     * the fragment hold the same list. bindView, loadRecentComments and markCommentFailed change
     * it in place and notify the adapter, so assigning a new list later would leave the adapter
     * showing the old one.
     */
    @JvmField var recentComments: ArrayList<FeedContent> = ArrayList()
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
    /**
     * Receives the recent topics when the # query is erased with backspace. Typed topic searches
     * go to shareObserver instead.
     */
    lateinit var topicMentionObserver: FetchResponse
    lateinit var facebookContainer: View
    lateinit var threeImagesParentView: LinearLayout
    lateinit var authorNameView: TextView
    /**
     * Receives the recent people list in getMentionedData after a backspace. Typed people searches
     * go to mediaObserver.
     */
    lateinit var campaignObserver: FetchResponse
    lateinit var contentDetailNotificationLayout: View
    lateinit var twoImagesParentView: LinearLayout
    lateinit var attachedFilesLayout: LinearLayout
    lateinit var attachedCountText: TextView
    lateinit var errorLayout: LinearLayout
    lateinit var imageCountText: TextView
    /**
     * Backs the ListingAdapter built in onCreateView for the mention suggestion list. The same
     * list instance has to stay in place for that adapter to see updates.
     */
    var mentionItems = arrayListOf<MentionItem?>()
    lateinit var linkImagePreviewCampaign: RoundedImageView
    lateinit var emptyLayout: LinearLayout
    lateinit var countText: TextView
    lateinit var mediaUploadHelper: MediaUploadHelper
    lateinit var linkTitle: TextView
    lateinit var awardsPresenter: RecognitionViewModel
    lateinit var linkUrlCampaign: TextView
    /**
     * Read by showUploadErrors, which shows the too-large dialog when it is set. resetUploadState
     * clears it before an upload is retried.
     */
    var isFileTooLarge = false
    lateinit var linkTitleCampaign: TextView
    lateinit var glideRequestManager: RequestManager
    /**
     * Read by showUploadErrors for the format dialog. resetUploadState clears it together with
     * isFileTooLarge.
     */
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
    /**
     * Default display of the host window, taken in onCreateView. bindAttachments reads its width
     * and density to size the thumbnails, and the replies adapter receives it too.
     */
    lateinit var display: Display
    lateinit var awardedToText: TextView
    lateinit var sharedByView: TextView
    lateinit var shimmerLayout: ShimmerFrameLayout
    lateinit var campaignActiveView: TextView
    lateinit var mentionViewModel: MentionViewModel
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
    /**
     * Refers to the same view as showMoreRepliesProgress, since both are found by
     * progress_showMoreReplies, so showing or hiding one does the same to the other.
     */
    var loadingProgress: ProgressBar? = null
    var screenWidth = 0
    lateinit var replyInputLayout: LinearLayout
    lateinit var likeLayout: RelativeLayout
    var postButtonProgress: ProgressBar? = null
    var screenHeight = 0
    lateinit var singleImageLayout: RelativeLayout
    /**
     * Shown by handleMediaUri while the metadata of a picked item is read. It is built in
     * onCreateView with a tinted spinner.
     */
    lateinit var progressDialog: ProgressDialog
    var imageSize = 0
    lateinit var placeholderLinkPreviewCampaign: RelativeLayout
    lateinit var activityReference: WeakReference<*>
    /**
     * Set in onAttach from the host activity, which must implement this interface. onCreateView
     * uses it at once to report postId, so onAttach must already have run.
     */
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
    /**
     * Created in onCreateView with recentComments, the replies list view, display, postId and the
     * hasMoreItems value at that moment.
     */
    lateinit var commentsAdapter: ReplyListAdapter
    lateinit var linkTitleView: TextView
    @JvmField
    var contentId: String = ""
    var isDisplayed: Boolean = false
    var isEditable = false
    /**
     * Thumbnails shown in the horizontal recycler through AttachmentAdapter. Each entry matches a
     * record in selectedAttachments by uniqueId; removeImage, retryImage and the upload callbacks
     * look records up by that id.
     */
    var attachmentList: ArrayList<FeedAttachment> = ArrayList()
    /**
     * Assigned once in the init block and shut down in onDestroy. bindView and updateAwardSection
     * load the avatar, campaign thumbnail and awardee images through it.
     */
    val picasso: c0_2
    /**
     * While true, hidePostProgress, showPostProgress and updateSendState leave the post button and
     * its spinner as they are. uploadedFileSucessfully and the empty-composer branch of
     * updateSendState reset it to false.
     */
    var isPosting = false
    var isCommentPosted = false
    var mentionedPeopleQuery: String = ""
    var mentionedTopicQuery: String = ""
    /**
     * selectedFiles collects every AuthoredBy picked in setSelectedMention and is handed to
     * commentEditText.userMentionedList after each pick.
     */
    @JvmField
    val selectedFiles = arrayListOf<Any>()
    var isFirstLoad = true
    var isLastPage = false
    /**
     * -1 means no reply is highlighted. bindView sets it while marking the source list, then to
     * the lowest highlighted position in recentComments. It uses the value to choose the window in
     * getVisibleReplies and as the scroll target.
     */
    @JvmField var highlightedCommentIndex: Int = -1
    @JvmField var feedType: String = ""
    /**
     * Holds contentFeed or homeFeed as set by the constructors. Other code compares it ignoring
     * case to pick comment or post as the analytics item type, and to decide whether the content
     * notification bar may show.
     */
    var comingFrom: String = ""
    /**
     * Another name for selectedAttachments; both read the same list.
     */
    val attachmentItems get() = selectedAttachments
    /** The hosting activity, which opens the screens this reply screen starts. */
    val activityContext: android.content.Context get() = requireActivity()
    var isLoadingMore = false
    /**
     * Upper bound that canAddAttachments checks against attachmentList plus attachedFiles. With
     * the value 1, a reply carries one media item or one file, never both.
     */
    val maxAttachments = 1
    var highlightedId: String = ""
    var allowComments = true
    var allowShare = true
    val dialogHelper: DialogHelper = DialogHelper()
    val appDialogs: AppDialogs = AppDialogs()
    var features: String = ""
    val compositeDisposable: CompositeDisposable = CompositeDisposable()
    var isCancelled: Boolean = false
    /**
     * Captured by the second constructor from the poll's selectedPollPosition. bindView puts it
     * back when the poll's selection reads -1.
     */
    var initialPollPosition = -1
    var selectedPosition = -1
    /**
     * Request code used to start ShareCampaignActivity from onClick and matched in
     * onActivityResult. A RESULT_OK result with this code shows the campaign-shared dialog.
     */
    val requestCode = 333
    lateinit var feedItem: FeedItem2
    lateinit var feedHelper: FeedHelper
    var isSiteFeed = false

    lateinit var expandableTextHelper: ExpandableTextHelper
    lateinit var titleText: TextView
    lateinit var optionsButton: ImageView
    /**
     * True when the server holds more replies than the post carries. It is passed to the first
     * constructor or computed by setData. It decides whether bindView trims and highlights the
     * replies, whether loadRecentComments expands locally, and the page size in loadReplies.
     */
    @JvmField var hasMoreItems = false

    /**
     * While false, loadReplies shows the skeleton shimmer, and bindView and loadRecentComments may
     * take their local branches.
     */
    var allCommentsLoaded = false

    /**
     * Set when loadRecentComments starts a server page load. After that, bindView no longer
     * scrolls to the highlighted reply, and loadReplies asks for 10 or 3 replies instead of 25.
     */
    var commentsRequested: Boolean = false
    lateinit var commentsContainer: LinearLayout
    lateinit var fileParentLayout: View
    lateinit var firstImageParent: FrameLayout
    lateinit var contentLayout: LinearLayout
    lateinit var relativeContainer: RelativeLayout
    lateinit var commentsLayout: LinearLayout
    var contentType = ""
    //region variables
    var postId = ""
    var isMediaSelected: Boolean = false
    /**
     * Reply position that handleLinkClick uses when a link arrives with part -1. It starts at -1,
     * which matches no reply, so such a tap does nothing until the value changes.
     */
    var defaultLinkIndex = -1
    /**
     * Holds the MediaUploadHelper object assigned in onCreateView. It is used to cancel, retry and
     * refresh uploads and is released in onDestroy.
     */
    lateinit var analyticsTracker: MediaUploadHelper
    /**
     * View model whose trigger loadReplies fires and whose repository deleteFeed uses for the
     * delete call.
     */
    lateinit var feedRepository: FeedViewModel
    val attachmentLimitChecker: AppDialogs = AppDialogs()
    var postType = ""
    lateinit var flexBoxLayout: FlexBoxLayout
    /**
     * Scroll container for the post and its replies. increaseBottomMargin replaces its layout
     * params, and hideMentionLayout shows it again after the suggestions close.
     */
    @JvmField var nestedScrollView: NestedScrollView? = null
    var containerLayout: LinearLayout? = null
    var repliesCountText: TextView? = null
    var mediaOverlay: RelativeLayout? = null
    /**
     * Collects the Rx subscriptions made in onCreateView and handleMediaSelection. onDestroy
     * disposes all of them in one call.
     */
    val disposables = CompositeDisposable()
    /**
     * Both size flags are set to false in onActivityResult before a picked item is handed to
     * handleMediaUri.
     */
    var isSizeValidated: Boolean = true
    var isUploadMediaSizeValidated: Boolean = true
    lateinit var detailTextView: TextView
    lateinit var replyProgressLayout: RelativeLayout
    /**
     * Upload records for every pending attachment, media and files alike. Media records pair with
     * attachmentList entries by uniqueId. updateSendState allows posting only when each record has
     * a fileId or a kalturaFileObject.
     */
    val selectedAttachments = ArrayList<AttachedFileItem>()
    var replyId: String? = null
    var plusIcon: ImageView? = null
    val helper: DialogHelper = DialogHelper()
    var videoPlayButton: ImageView? = null
    @JvmField var completeLinkLayout: LinearLayout? = null
    var photosLayout: LinearLayout? = null
    var attachedFilesRecyclerview: RecyclerView? = null
    var linearLayoutComment: LinearLayout? = null
    var mentionAdapter:ListingAdapter? = null
    var linearLayoutTitleUrl: LinearLayout? = null
    var placeholderLinkPreview: RelativeLayout? = null
    @JvmField
    var linkImagePreviewImage: ImageView? = null
    var shareCampaignButton: TextView? = null
    var linkPreviewCampaignLayout: View? = null
    var sharedPostLayout: View? = null
    var sharedPostImage: ImageView? = null
    lateinit var kotlinReplyViewModel : KotlinReplyViewModel
    lateinit var attachmentAdapter: AttachmentAdapter
    /**
     * Weak reference to the root view built in onCreateView. Every lookup there and in loadReplies
     * goes through viewRef.get() as View, and casting a null result throws.
     */
    lateinit var viewRef: WeakReference<Any>
    var showMoreRepliesProgress: ProgressBar? = null
    /**
     * Range of the #topic being typed, set through setHashStartandEnd. setSelectedMention uses it
     * the same way as mentionStart and mentionEnd are used for people.
     */
    var hashStart: Int = 0
    var hashEnd: Int = 0
    lateinit var noResultsText : TextView
    lateinit var emptyBodyText: TextView
    var isUpdating = false

    var showComments = false
    var isFirstPage = true
    lateinit var quickCommentLayout: LinearLayout

    /**
     * Builds a picasso instance for this fragment from the application context, so the downloader,
     * cache and dispatcher do not keep the fragment or its activity alive. Every new ReplyFragment
     * builds its own instance, shut down in onDestroy.
     */
    init {
        // Construction fails with IllegalArgumentException when BaseApplication.instance is null,
        // so a ReplyFragment cannot be created before the application instance is set.
        val context: Context? = BaseApplication.instance
        if (context == null) {
            throw IllegalArgumentException("Context must not be null.")
        }
        val appContext = context.applicationContext
        val okHttp3Downloader = OkHttp3Downloader(AppUtils.createOkHttpClient())
        val lruCache = ImageCache(appContext)
        val picassoExecutorService = f0_2()
        val defaultRequestTransformer = RequestTransformer.IDENTITY
        val stats = k0_2(lruCache)
        val picassoDispatcher = k_2(appContext, picassoExecutorService, c0_2.m, okHttp3Downloader, lruCache, stats)
        picasso = c0_2(appContext, picassoDispatcher, lruCache, null, defaultRequestTransformer, stats)
    }


    /**
     * Used by newInstance. It stores only flags and ids, so feedItem stays uninitialized and
     * setUpReplyViews skips bindView. highlightedId is kept only when it is non-null and
     * non-empty; otherwise the empty default stays.
     */
    constructor(isEditable: Boolean, contentId: String, pageName: String, feedType: String, postId: String, hasMoreComments: Boolean, showComments: Boolean, highlightedId: String?) : this() {
        if (highlightedId != null&&highlightedId.isNotEmpty()) {
            this.highlightedId = highlightedId
        }
        // The match is a case-sensitive substring test: a pageName of ContentDetail or
        // FeedItemView gives contentFeed, while contentDetail or Home gives homeFeed.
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

        // Built here so that the isInitialized check in onCreateView finds it and builds no second
        // one. BaseApplication.appContext must already be set, or the !! throws.
        expandableTextHelper = ExpandableTextHelper(this, 4, BaseApplication.appContext!!.getString(R.string.common_see_more))
    }


    /**
     * Used when the whole post is handed over. comingFrom is always homeFeed here, hasMoreItems
     * comes from setData, and the poll selection present at this point is saved in
     * initialPollPosition so bindView can restore it.
     */
    constructor(isEditable: Boolean, highlightedId: String, feedModuleCount: FeedItem2, pageName: String?) : this() {
        this.comingFrom = "homeFeed"
        if (pageName != null && pageName.isNotEmpty()) {
            this.highlightedId = highlightedId
        }
        setData(feedModuleCount)
        feedItem = feedModuleCount
        // postType is copied only when non-empty. publishFeedUpdate writes it back onto the item
        // when it is contentItem.
        postType = if (CommonUtils.isNonEmptyString(feedItem!!.postType)) feedItem!!.postType else ""

        if (feedItem!!.poll != null) {
            initialPollPosition = feedItem!!.poll.selectedPollPosition
        }
        feedModuleCount.createdSite
        this.isEditable = isEditable
        this.postId = feedItem!!.id
        expandableTextHelper = ExpandableTextHelper(this, 4, BaseApplication.appContext!!.getString(R.string.common_see_more))
    }


    // For content feed
    constructor(isEditable: Boolean, postId: String, feedModuleCount: FeedItem2, highlightedId: String?, contentType: String) : this() {

        // Content-feed variant, like the second constructor except that comingFrom is contentFeed
        // and contentType is stored. trackAttachmentEvent reports contentType in lower case as the
        // source.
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


    // Binds the feed item to the reply header: link preview, author line, likes,
    // campaign, recent comments and poll.
    fun bindView() {
        // Case-sensitive match, unlike most postType checks below: only the exact value
        // recognition fills the award section.
        if (feedItem.postType.equals("recognition")){
            updateAwardSection()
        }

        // Replaces the click listener that onCreateView set to this fragment, since a view keeps
        // only one click listener.
        optionsButton.setOnClickListener(AnchorMenuListener(this@ReplyFragment,1))

        // A poll whose selection reads -1 gets back the position captured by the constructor. A
        // selection already present is kept.
        if (feedItem.poll != null) {
            if (feedItem.poll.selectedPollPosition == -1) {
                feedItem.poll.selectedPollPosition = initialPollPosition
            }
        }

        // The content notification bar needs three things: more replies on the server, a
        // comingFrom other than homefeed in any case, and a postedOn title. The title becomes the
        // bar's text and its tap handler. Every other case hides the bar.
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
            // Shared content link: the card shows the type, title, site with date and an image or
            // date block. The author name is read here for the blog case below, with an empty
            // string when the link has no authoredBy.
            if (feedItem.link != null && feedItem.link.type != null) {
                linkContainer.visibility = View.VISIBLE
                var linkAuthor: String?
                linkAuthor = if (feedItem.link.authoredBy != null) {
                    feedItem.link.authoredBy.name
                } else {
                    ""
                }
                // A blogpost label comes from a string resource, upper-cased for the default
                // locale. Any other type is shown as the raw type string.
                if (feedItem.link.type.equals("blogpost", ignoreCase = true)) {
                    linkTypeView.text = resources.getString(R.string.content_list_type_blog_post).uppercase(
                        Locale.getDefault()
                    )
                } else {
                    linkTypeView.text = feedItem.link.type
                }
                linkTitleView.text = feedItem.link.title
                // The shared-by line joins the site name, empty when there is no site, with a
                // formatted creation date. For blog posts, the when below replaces it with the
                // author line.
                var site: String?
                site = if (feedItem.link.site != null) {
                    feedItem.link.site.name
                } else {
                    ""
                }
                val `time` = feedItem.link.createdAt
                val date = AppUtils.formatDateWithTime(activity, `time`, false)
                sharedByView.text = getString(R.string.feed_shared_content, site, date)
                // This local feedType shadows the fragment's feedType field until the end of this
                // block, so the when below compares the lower-cased link type and not the field.
                val feedType = feedItem.link.type.lowercase(Locale.getDefault())
                val pageImageUrl = feedItem.link.imgTHUMB720BY480URL
                dateLayout.visibility = View.GONE
                linkImage.visibility = View.VISIBLE
                // page, album and blog types get a placeholder and a thumbnail request through
                // setMediaImage, and both blogpost and blog_post count as blog. event swaps the
                // image for the date block. Any other type leaves linkImage visible without
                // starting a load here.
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
                        sharedByView.text =
                            hostActivity.getString(R.string.common_share_by, linkAuthor)
                        setMediaImage(
                            R.drawable.blog_placeholder_content,
                            pageImageUrl
                        )
                    }
                }

                // dayText receives the month abbreviation and eventTimeView the day of the month,
                // both taken from startsAt.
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
            // The preview card belongs to external links, so it stays hidden for a shared content
            // link.
            linkPreview.visibility = View.GONE
        } else if (feedItem.listOfLinks != null && feedItem.listOfLinks.size > 0
            && AppUtils.isNonEmptyString(feedItem.listOfLinks[0] as String?)
        ) {
            // External link branch: only the first entry of listOfLinks is previewed. A unique id
            // made from the current time in milliseconds is stored on the item, the link is kept
            // in externalLinkView's tag, and the fetched preview comes back through
            // linkViewObserver.
            linkContainer.visibility = View.GONE
            val link: String = feedItem.listOfLinks[0] as String
            linkPreview.visibility = View.GONE
            val uId = "" + Date().time
            feedItem.setExternalLinkUniqueId("" + uId)
            feedLinkViewModel.fetchPreview(0,
                link,
                "replyPost")

            externalLinkView.tag = link
        } else {
            linkContainer.visibility = View.GONE
            linkPreview.visibility = View.GONE
        }
        // getReplyBody is called up to three times here, so it must give the same text each time
        // for visibility and content to agree.
        if (getReplyBody(feedItem) != null && !getReplyBody(feedItem)!!.isEmpty()) {
            commentTextView.visibility = View.VISIBLE
        } else {
            commentTextView.visibility = View.GONE
        }
        commentTextView.setLinksClickable(true)
        // The tag -2 matches the value that handleLinkClick reads as the post itself rather than a
        // reply position. onCreateView sets the same tag.
        commentTextView.tag = -2
        if (getReplyBody(feedItem) != null) {
            expandableTextHelper.setTruncatedText(hostActivity,
                commentTextView,
                4,
                resources.getString(R.string.common_see_more),
                true,
                getReplyBody(feedItem))
        }
        // LinkMovementMethod lets the spans in the body receive taps; without it, links are drawn
        // but taps on them do nothing.
        commentTextView.setMovementMethod(LinkMovementMethod.getInstance())
        val authoredBy: AuthoredBy? = feedItem.getAuthoredBy()
        // The avatar is loaded into optionsButton, the imageUserProfile view. When the device is
        // offline or the author has no image, a fixed fallback address is passed instead, so the
        // view always gets a load call.
        if (AppUtils.isNetworkAvailable() && authoredBy != null && AppUtils.isNotEmpty(authoredBy.img)) {
            AppUtils.loadProfileImage(authoredBy.img, hostActivity, optionsButton, picasso)
        } else {
            AppUtils.loadProfileImage("https://company.example", hostActivity, optionsButton, picasso)
        }
        // Every branch below replaces this plain name with a spanned author line, except a
        // postedOn post without a site.
        if (authoredBy != null && AppUtils.isNotEmpty(authoredBy.name)) {
            authorNameView.visibility = View.VISIBLE
            authorNameView.text = feedItem.getAuthoredBy().name
        } else {
            authorNameView.visibility = View.GONE
        }
        // Author line: the author's name plus where or to whom the post was made, each as a clickable span
        if (feedItem.postedOn != null) {
            // siteId is empty when the post has no site. The page span still links to postedOn's
            // title, id, type and url, but its range below is found by searching for the site's
            // name.
            val siteId: String?
            siteId = if (feedItem.site != null) feedItem.site.siteId else ""
            val pageTitleSpan = ThemeColors.createContentShare(feedItem.postedOn.title,
                feedItem.postedOn.id,
                feedItem.postedOn.type,
                feedItem.postedOn.url,
                siteId)
            val userTitleSpan = ThemeColors.createPeopleShare(feedItem.authoredBy.userId)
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
                ThemeColors.applySpanStyle(userSpan,
                    ss,
                    0,
                    feedItem.authoredBy.name.length,
                    hostActivity.resources.getColor(R.color.black_90),
                    FontCache.getInstance(hostActivity).getTypeface("Roboto-Bold.ttf"))
                // indexOf gives the first place the site name occurs in the full text, and the
                // span runs from there for the name's length. For example, if the resource gives
                // Ann posted in Sales, the author span covers 0 to 3 and the site span 14 to 19.
                val indexOfPageTitle = text.indexOf(feedItem.postedOn.site.name)
                val startIndexHeading = text.indexOf(feedItem.postedOn.site.name)
                ThemeColors.applySpanStyle(pageSpan,
                    ss,
                    indexOfPageTitle,
                    startIndexHeading + feedItem.postedOn.site.name.length,
                    hostActivity.resources.getColor(R.color.black_90),
                    FontCache.getInstance(hostActivity).getTypeface("Roboto-Bold.ttf"))
                androidx.fragment.app.q_2.v(authorNameView, ss)
            }
        } else if (feedItem.site != null && AppUtils.isNonEmptyString(feedItem.site.name)) {
            val userTitleSpan = ThemeColors.createPeopleShare(feedItem.authoredBy.userId)
            val siteTitleSpan = ThemeColors.createSiteShare(feedItem.site.name,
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
            ThemeColors.applySpanStyle(userSpan,
                ss,
                0,
                feedItem.authoredBy.name.length,
                hostActivity.resources.getColor(R.color.black_90),
                FontCache.getInstance(hostActivity).getTypeface("Roboto-Bold.ttf"))
            val indexOfPageTitle = text.indexOf(feedItem.site.name)
            val startIndexHeading = text.indexOf(feedItem.site.name)
            ThemeColors.applySpanStyle(siteSpan,
                ss,
                indexOfPageTitle,
                startIndexHeading + feedItem.site.name.length,
                hostActivity.resources.getColor(R.color.black_90),
                FontCache.getInstance(hostActivity).getTypeface("Roboto-Bold.ttf"))
            androidx.fragment.app.q_2.v(authorNameView, ss)
        } else if (feedItem.originalPost != null) {
            // Shared post: the text is the sharer's name followed by feed_shared_post formatted
            // with the original author's name. The post span runs from the original author's name
            // to the end of the text, so it overlaps that author's span on the same characters.
            val userTitleSpan1 = ThemeColors.createPeopleShare(feedItem.authoredBy.userId)
            val userTitleSpan2 = ThemeColors.createPeopleShare(feedItem.originalPost.authoredBy.userId)
            val postTitleSpan = ThemeColors.createPostShare(feedItem.originalPost.id)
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
            // The search starts after the sharer's name. When both names are equal it restarts at
            // 1. For example, in "Ann shared Ann's post" the second span starts at 11, not 0.
            var startIndexUser2 = text.indexOf(user2, user1.length)
            if (user1 == user2) {
                startIndexUser2 = text.indexOf(user2, 1)
            }
            val ss = SpannableString(text)
            ThemeColors.applySpanStyle(userSpan1,
                ss,
                0,
                user1.length,
                hostActivity.resources.getColor(R.color.black_90),
                FontCache.getInstance(hostActivity).getTypeface("Roboto-Bold.ttf"))
            ThemeColors.applySpanStyle(userSpan2,
                ss,
                startIndexUser2,
                startIndexUser2 + user2.length,
                hostActivity.resources.getColor(R.color.black_90),
                FontCache.getInstance(hostActivity).getTypeface("Roboto-Bold.ttf"))
            ThemeColors.applySpanStyle(postSpan,
                ss,
                startIndexUser2,
                ss.length,
                hostActivity.resources.getColor(R.color.black_90),
                FontCache.getInstance(hostActivity).getTypeface("Roboto-Bold.ttf"))
            androidx.fragment.app.q_2.v(authorNameView, ss)
        } else if (feedItem.createdSite != null) {
            // Site creation: the text uses the fragment's getString with the new site's name, and
            // the site span is built from createdSite.id.
            val userTitleSpan = ThemeColors.createPeopleShare(feedItem.authoredBy.userId)
            val siteTitleSpan = ThemeColors.createSiteShare(feedItem.createdSite.name,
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
            ThemeColors.applySpanStyle(userSpan,
                ss,
                0,
                feedItem.authoredBy.name.length,
                hostActivity.resources.getColor(R.color.black_90),
                FontCache.getInstance(hostActivity).getTypeface("Roboto-Bold.ttf"))
            val indexOfPageTitle = text.indexOf(feedItem.createdSite.name)
            val startIndexHeading = text.indexOf(feedItem.createdSite.name)
            ThemeColors.applySpanStyle(siteSpan,
                ss,
                indexOfPageTitle,
                startIndexHeading + feedItem.createdSite.name.length,
                hostActivity.resources.getColor(R.color.black_90),
                FontCache.getInstance(hostActivity).getTypeface("Roboto-Bold.ttf"))
            androidx.fragment.app.q_2.v(authorNameView, ss)
        } else if (feedItem.addressedTo != null) {
            // Post addressed to a person: both spans open people profiles, the second one by
            // addressedTo.id.
            val userTitleSpan = ThemeColors.createPeopleShare(feedItem.authoredBy.userId)
            val userTitleSpan2 = ThemeColors.createPeopleShare(feedItem.addressedTo.id)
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
            ThemeColors.applySpanStyle(userSpan1,
                ss,
                0,
                feedItem.authoredBy.name.length,
                hostActivity.resources.getColor(R.color.black_90),
                FontCache.getInstance(hostActivity).getTypeface("Roboto-Bold.ttf"))
            val indexOfPageTitle = text.indexOf(feedItem.addressedTo.name)
            val startIndexHeading = text.indexOf(feedItem.addressedTo.name)
            ThemeColors.applySpanStyle(userSpan2,
                ss,
                indexOfPageTitle,
                startIndexHeading + feedItem.addressedTo.name.length,
                hostActivity.resources.getColor(R.color.black_90),
                FontCache.getInstance(hostActivity).getTypeface("Roboto-Bold.ttf"))
            androidx.fragment.app.q_2.v(authorNameView, ss)
        } else {
            // Fallback: only the author's name, as a single span over the whole text.
            val userTitleSpan = ThemeColors.createPeopleShare(feedItem.authoredBy.userId)
            val userSpan = ClickableLinkSpan(userTitleSpan,
                this,
                hostActivity.resources.getColor(R.color.black_90),
                3)
            val ss = SpannableString(feedItem.authoredBy.name)
            ThemeColors.applySpanStyle(userSpan,
                ss,
                0,
                feedItem.authoredBy.name.length,
                hostActivity.resources.getColor(R.color.black_90),
                FontCache.getInstance(hostActivity).getTypeface("Roboto-Bold.ttf"))
            androidx.fragment.app.q_2.v(authorNameView, ss)
        }
        // countText shows the formatted creation time, not a count, and is hidden when createdAt
        // is empty.
        if (AppUtils.isNotEmpty(feedItem.createdAt)) {
            countText.visibility = View.VISIBLE
            val createdAt = feedItem.createdAt
            countText.text = AppUtils.formatDateWithTime(activity, createdAt, true)
        } else {
            countText.visibility = View.GONE
        }

        // The tag set here is what a tap on the like row reads: likedempty makes the next tap a
        // like and likedAdded an unlike. updateLikeState rewrites it together with the icon.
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
        // The count text is always the plain number, even when hidden at zero, because
        // updateLikeState parses it back through adjustCount to compute the next value.
        val likeCount = feedItem.likeCount.toString()
        likeCountText.text = likeCount
        if (feedItem.likeCount > 0) {
            likeCountText.visibility = View.VISIBLE
            likeCountText.contentDescription = getString(R.string.accessibility_like_count,
                "" + feedItem.likeCount)
        } else {
            likeCountText.visibility = View.GONE
            likeCountText.contentDescription = ""
        }

        // Attachments are bound after the like row and before the campaign block. bindAttachments
        // reads only feedItem and display.
        bindAttachments()

        /*
        * Show campaign data
        * */
        if (feedItem.metadata != null && feedItem.metadata.campaignInfo != null) {
            // Each of the three network rows shows when the campaign names that network, and its
            // shared mark shows when isHasShared is true for it. A campaign without networks
            // leaves the rows as they were.
            campaignContainer.visibility = View.VISIBLE
            val campaignInfo: CampaignInfo = feedItem.metadata.campaignInfo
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
            // The share button shows only when e_2.v() returns true and the campaign is active.
            if (campaignInfo != null && campaignInfo.urlPreview != null) {
                val urlPreview_ = campaignInfo.urlPreview
                if (e_2.v()) {
                    if (campaignInfo.isActive) {
                        shareCampaignButton!!.visibility = View.VISIBLE
                    } else {
                        shareCampaignButton!!.visibility = View.GONE
                    }
                } else {
                    shareCampaignButton!!.visibility = View.GONE
                }
                try {
                    noImageCampaignParent.visibility = View.GONE
                    linkLayoutCampaignParent.visibility = View.VISIBLE
                    val urlCampaign = URL(campaignInfo.campaignUrl)
                    val campaignHost = urlCampaign.host.replace("WWW.", "").replace("www.", "")
                    linkUrlCampaign.text = campaignHost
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
                // A thumbnail url starts a load into the campaign image; with only a title, the
                // image is replaced by the placeholder block.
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
                // Without a url preview, the campaign shows the no-image block, filled with the
                // shape built in onCreateView.
                noImageCampaignParent.visibility = View.VISIBLE
                linkLayoutCampaignParent.visibility = View.GONE
            }
        } else {
            campaignContainer.visibility = View.GONE
        }
        // Replies show only when the post reports a positive total, and the list is rebuilt from
        // scratch each time bindView runs.
        if (feedItem.recentComments != null && feedItem.recentComments.total > 0) {

            commentsContainer.visibility = View.VISIBLE
            recentComments.clear()
            // Highlight branch, taken only while more replies exist than the post carries. Each
            // reply whose id equals feedType, ignoring case, is marked highlighted, its source
            // index is stored and a refresh is scheduled, while every other reply is unmarked. The
            // walk runs from the end, so the lowest matching index is stored last.
            if (hasMoreItems && feedType != null && feedType!!.isNotEmpty() && !allCommentsLoaded) {
                var i = feedItem.recentComments.listOfRecentComments.size - 1
                while (i >= 0) {
                    val item: FeedContent = feedItem.recentComments.listOfRecentComments[i]
                    if (feedType != null && feedType!!.isNotEmpty() && feedItem.recentComments.listOfRecentComments[i].id.equals(
                            feedType,
                            ignoreCase = true)) {
                        item.setHighlight(true)
                        highlightedCommentIndex = i
                        scheduleRefresh()
                    } else {
                        item.setHighlight(false)
                    }
                    i--
                }
                // The adapter is told about a range that starts at 0 and has the size of a second
                // getVisibleReplies call, so that call must return the same list as the one added.
                recentComments.addAll(getVisibleReplies(highlightedCommentIndex,
                    feedItem.recentComments.listOfRecentComments))
                commentsAdapter.notifyItemRangeInserted(0,
                    getVisibleReplies(highlightedCommentIndex,
                        feedItem.recentComments.listOfRecentComments).size
                )
            } else {
                // Without more replies on the server, every carried reply is shown and the adapter
                // redraws everything.
                recentComments.addAll(feedItem.recentComments.listOfRecentComments)
                commentsAdapter.notifyDataSetChanged()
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
            // getVisibleReplies can move items away from their source indices. With no highlighted
            // item the previous value stays.
            val highlightPosition = highlightedCommentIndex
            // The scroll is posted with a 1000 ms delay, and once a server page load has been
            // requested the screen no longer moves to the highlight.
            if (highlightPosition >= 0 && !commentsRequested && highlightPosition != -1) {
                try {
                    commentsRecyclerView.postDelayed({
                        commentsRecyclerView.scrollToPosition(highlightPosition)
                    },
                        1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ErrorLogger.logException(e)
                }
            }
            // For example, 3 replies shown out of a total of 20 makes updateRepliesCount show the
            // previous-replies row with the numbers 3 and 20.
            updateRepliesCount(recentComments.size,
                feedItem.recentComments.total)
        } else {
            commentsContainer.visibility = View.GONE
        }
        // The more menu needs an id; a post that failed to send has none.
        if (feedItem.id != null && !feedItem.id.isEmpty()) {
            moreButton.visibility = View.VISIBLE
        } else {
            moreButton.visibility = View.GONE
        }
        // A post that failed to send has an empty id and postType postfailed, the same marker that
        // markCommentFailed writes on replies.
        if (feedItem.id != null && feedItem.id.isEmpty() && feedItem.postType.equals(
                "postfailed",
                ignoreCase = true
            )
        ) {
            commentFailedLayout.visibility = View.VISIBLE
        } else {
            commentFailedLayout.visibility = View.GONE
        }
        // A voted poll shows its results through renderPoll; an unvoted one is rebuilt here as a
        // radio group with a vote button.
        if (feedItem.postType.equals("poll", ignoreCase = true)) {
            pollContainer.visibility = View.VISIBLE
            if (feedItem.poll != null) {
                if (feedItem.poll.hasVoted) {
                    renderPoll(pollContainer, feedItem)
                } else {
                    // Logged each time an unvoted poll is bound, so a rebind logs it again.
                    AnalyticsLogger.getInstance()
                    AnalyticsLogger.logPollDisplayed()
                    val viewGroup = pollContainer
                    val poll: Poll = feedItem.poll
                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT)
                    val margins = hostActivity.resources.getDimension(R.dimen.feed_poll_margin).toInt()
                    params.setMargins(margins, margins, margins, 0)
                    // The container is emptied, the radio group is added first, and the vote
                    // layout is inflated into the same container after it, so the vote button and
                    // count sit below the answers and a rebind does not stack copies.
                    viewGroup.removeAllViews()
                    val rgp = RadioGroup(hostActivity)
                    viewGroup.addView(rgp, params)
                    val layoutInflater = hostActivity.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    layoutInflater.inflate(R.layout.poll_vote_layout, viewGroup)
                    val pollVoteButton = viewGroup.findViewById<TextView>(R.id.tvtVoteButtom)
                    val pollVoteCount: TextView = viewGroup.findViewById(R.id.tvVoteCount)
                    var pluralityString = ""
                    // 1 vote reads singular, 0 and 2 or more read plural; a negative total would
                    // also read singular.
                    if (poll.totalVotes <= 1 && poll.totalVotes != 0) {
                        pluralityString = (poll.totalVotes.toString() + " "
                                + hostActivity.resources.getString(R.string.common_feed_vote_singular))
                    } else {
                        pluralityString = (poll.totalVotes.toString() + " "
                                + hostActivity.resources.getString(R.string.common_feed_vote_plural))
                    }
                    pollVoteCount.text = pluralityString
                    pollVoteCount.text = pluralityString
                    // The vote button looks active only when an answer is already selected.
                    // ActivityRefreshCoroutine receives later changes of the check.
                    if (poll.selectedPollPosition > -1) {
                        pollVoteButton.setTextColor(e_2.g())
                        pollVoteButton.background = buildStrokeDrawable(true)
                    } else {
                        pollVoteButton.background = buildStrokeDrawable(false)
                        pollVoteButton.setTextColor(e_2.a())
                    }
                    // Each radio button's id is its answer index, so rgp.check with
                    // selectedPollPosition and any checked id read back map straight onto
                    // listOfAnswers.
                    for ((i, answer) in poll.listOfAnswers.withIndex()) {
                        val radioButton = RadioButton(hostActivity)
                        // A drawable is loaded for each answer and its circle layer recoloured
                        // before it goes into the state list.
                        val buttonDrawableSelected: LayerDrawable =
                            hostActivity.resources.getDrawable(
                                R.drawable.radio_button_selected) as LayerDrawable
                        val gradientDrawable: GradientDrawable =
                            buttonDrawableSelected.findDrawableByLayerId(R.id.circle) as GradientDrawable
                        gradientDrawable.setColor(e_2.g())
                        val newStateSelector = StateListDrawable()
                        // Unchecked states, focused or not, show the unselected drawable, and
                        // checked states show the recoloured selected one.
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
                        rdparams.setMargins(0, 10, 0, 0)
                        radioButton.layoutParams = rdparams
                        radioButton.setPadding(30, 30, 30, 30)
                        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                        radioButton.setId(i)
                        radioButton.setBackgroundResource(R.drawable.poll_background)
                        radioButton.setText(answer.title)
                        rgp.addView(radioButton)
                    }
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
        // The like row is disabled for a post without an id, such as one that failed to send.
        likeParentLayout.isEnabled = AppUtils.isNonEmptyString(feedItem.id)
    }


    /**
     * Hides both the post button and its spinner and disables the button, leaving nothing to tap.
     * While a post is in flight it changes nothing.
     */
    fun hidePostProgress() {
        if (!isPosting) {
            postButton.isEnabled = false
            postButton.visibility = View.GONE
            postButtonProgress!!.visibility = View.GONE
        }
    }


    /**
     * Swaps the post button for its spinner while uploads are pending. When offline it hides both
     * through hidePostProgress, which again changes nothing while isPosting is true.
     */
    fun showPostProgress() {
        if (!isPosting && AppUtils.isNetworkAvailable()) {
            postButton.isEnabled = false
            postButton.visibility = View.GONE
            postButtonProgress!!.visibility = View.VISIBLE
        } else {
            hidePostProgress()
        }
    }


    /**
     * Returns the author of the reply at index only when that author's url equals accountUrl
     * exactly, case included. Negative or out-of-range indexes, such as -2 for the post, give
     * null. handleLinkClick3 uses it to recognise a tapped author name.
     */
    fun findAuthoredBy(index: Int, accountUrl: String?): AuthoredBy? {
        val comments = recentComments
        if (comments == null || index < 0 || comments.size <= index)
            return null
        val authoredBy = comments[index].getAuthoredBy()
        return if (authoredBy?.url != null && authoredBy.url.equals(accountUrl)) {
            authoredBy
        } else null
    }


    /**
     * Builds the vote button background: a rectangle with a 1 dp stroke and 2 dp corners.
     * cornerRadii needs eight values, an x and a y radius for each of the four corners, so the
     * same radius appears eight times.
     */
    fun buildStrokeDrawable(toSelect: Boolean): GradientDrawable {
        val gradientDrawable = Utils.createGradientDrawable(0)
        if (toSelect)
            gradientDrawable.setStroke(AppUtils.dpToPxScaled(1f), e_2.g())
        else
            gradientDrawable.setStroke(AppUtils.dpToPxScaled(1f), e_2.a())
        val radiusInt = AppUtils.dpToPxScaled(2f)
        gradientDrawable.cornerRadii = floatArrayOf(radiusInt.toFloat(), radiusInt.toFloat(),
                radiusInt.toFloat(), radiusInt.toFloat(), radiusInt.toFloat(), radiusInt.toFloat(),
                radiusInt.toFloat(), radiusInt.toFloat())
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        return gradientDrawable
    }


    /**
     * Reads the number shown in textView and returns it plus or minus one. For example 5 gives 6
     * or 4, and 0 on decrement gives 0. Empty or null text gives 0, and text that is not a whole
     * number, such as 1.2K, is logged and also gives 0.
     */
    fun adjustCount(textView: TextView?, increment: Boolean): Int {
        var adjustedCount = 0
        if (textView != null && textView.text.isNotEmpty()) {
            try {
                var count = textView.text.toString().trim().toInt()
                if (increment) {
                    count++
                } else {
                    if (!increment && count > 0)
                        count--
                    else
                        return adjustedCount
                }
                adjustedCount = count
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }
        }
        return adjustedCount
    }


    // Keeps the last three replies, or the last thirteen when loading more
    fun getVisibleReplies(index: Int, items: MutableList<FeedContent>): MutableList<FeedContent> {
        // Without a highlight, the last three items are taken while recentComments holds three or
        // fewer. bindView clears that list before its first call, so that call gets the last
        // three. The second call, made after those three were added, still sees three and returns
        // the same window.
        if (index == -1)
            return if (recentComments!!.size <= 3 && items!!.size >= 3) items.subList(items.size - 3, items.size) else items
        // With a highlight at index, the distance from the end picks the window. 10 items with
        // index 8 give the last 3, positions 7 to 9; 20 items with index 10 give the last 13,
        // positions 7 to 19; 20 items with index 5 give all 20. A window larger than the list
        // starts at 0. The result is a subList view of items.
        if (items!!.size - index <= 3)
            return items.subList(if (items.size - 3 < 0) 0 else items.size - 3,
                    items.size)
        else if (items.size - index > 3 && items.size - index <= 13)
            return items.subList(if (items.size - 13 < 0) 0 else items.size - 13, items.size)
        return items
    }


    /**
     * Builds the post body text. With a link type, a body of only <p></p> becomes empty so the
     * body view hides. With a url but no type, an anchor is appended: body <p>Hi</p>, url u and
     * title T give <p>Hi</p><p></p><a href='u'>T</a>. Otherwise the body is returned unchanged.
     */
    fun getReplyBody(feedItem: FeedItem): String? {
        return if (feedItem.link?.type != null) {
            if (feedItem.body != null && feedItem.body!!.equals("<p></p>", ignoreCase = true))
                ""
            else
                feedItem.body
        } else if (feedItem.link?.url != null) {
            feedItem.body + "<p></p><a href='" + feedItem.link?.url + "'>" + feedItem.link?.title + "</a>"
        } else feedItem.body
    }


    /**
     * Flips isFavorited on the post before the request is sent. The request is a params map with
     * action, id, type feedpost and request favorite, set as favoriteRequest's cache and pushed
     * through the view model's trigger, and likeFavoriteObserver receives the reply.
     */
    fun toggleFavorite(position: Int) {
        if (AppUtils.isNetworkAvailable()) {
            val itemType = if (comingFrom.equals("contentFeed", ignoreCase = true)) {
                "comment"
            } else {
                "post"
            }

            val id = feedItem.id
            val isFavoritedNew = !feedItem!!.isFavorited

            AnalyticsLogger.getInstance()
            AnalyticsLogger.logFeedItemFavorite(id, isFavoritedNew, ContentSource.REPLY)
            if (hostActivity != null)
                feedItem.setIsFavorited(isFavoritedNew)
            val viewModel = likeFavoriteViewModel
            if (viewModel.favoriteLiveData == null) {
                viewModel.favoriteLiveData = h0_2()
            }
            // The action is favorite or unfavorite after the new state. The other keys are the
            // same for both, and request favorite separates this from a like on the shared
            // trigger.
            val params = WeakHashMap<String, String>()
            if (isFavoritedNew) {
                params["action"] = "favorite"
            } else {
                params["action"] = "unfavorite"
            }
            params["id"] = id
            params["type"] = "feedpost"
            params["request"] = "favorite"
            val request = viewModel.favoriteRequest
            request.cache = params
            viewModel.trigger.setValue(request)
            trackPostAction(ApiResponse.postFavorite, feedItem.id, itemType, !feedItem.isFavorited)
        } else if (!AppUtils.isNetworkAvailable()) {
            // When offline, the network error is shown only if the host is a NetworkActivity;
            // otherwise the tap is silently ignored.
            if (activity is NetworkActivity) {
                CommonUtils.showZeusNetworkError("ERROR_INTERNETCONNECTION", activity as NetworkActivity)
            }
        }
    }


    /**
     * Splits the post's files into a thumbnail group and a file list. An image with no provider or
     * with provider intranet, matched case-sensitively, goes to the thumbnails, and so does
     * anything whose provider is native_video in any case. Everything else, a null entry included,
     * goes to the file list.
     */
    fun bindAttachments() {
        if (feedItem.listOfFiles != null && feedItem.listOfFiles.size > 0) {
            val filteredImages = ArrayList<FeedItem>()
            val filteredFiles = ArrayList<FeedItem>()
            for (i in 0 until feedItem.listOfFiles.size) {
                if (feedItem.listOfFiles[i] != null && ((feedItem.listOfFiles[i].isImage
                                && (!AppUtils.isNonEmptyString(feedItem.listOfFiles[i].provider) || feedItem.listOfFiles[i].provider.equals("intranet")))
                                || (AppUtils.isNonEmptyString(feedItem.listOfFiles[i].provider)
                                && feedItem.listOfFiles[i].provider.equals("native_video", true)))) {
                    filteredImages.add(feedItem.listOfFiles[i])
                } else {
                    filteredFiles.add(feedItem.listOfFiles[i])
                }
            }
            AppUtils.tintIconGray2(R.drawable.album_detail_place_empty, hostActivity)
            if (filteredImages.size > 0) {
                val size = Point()
                display.getSize(size)
                val width = size.x
                val metrics = DisplayMetrics()
                display.getMetrics(metrics)
                val density = metrics.densityDpi
                e_2.b()
                imagesParentLayout!!.visibility = View.VISIBLE
                // One thumbnail: the single view gets a placeholder bitmap, and the image goes to
                // ZeusReplyImageTarget with the screen density. The request is built the same way
                // for video and image, from the thumbnail url, and only the play icon differs.
                if (filteredImages.size == 1) {
                    val asset: GlideUrl
                    if (AppUtils.isNonEmptyString(filteredImages[0].provider) && filteredImages[0].provider.equals("native_video", true)) {
                        singleImagePlay!!.visibility = View.VISIBLE
                        asset = app.util4.AppUtils.buildAuthenticatedGlideUrl(filteredImages[0].thumbnail)
                    } else {
                        singleImagePlay!!.visibility = View.GONE
                        asset = app.util4.AppUtils.buildAuthenticatedGlideUrl(filteredImages[0].thumbnail)
                    }
                    singleImage!!.visibility = View.VISIBLE
                    singleImage!!.setImageBitmap(BitmapFactory.decodeResource(hostActivity!!.resources, R.drawable.album_detail_place_empty))
                    threeImagesParentView!!.visibility = View.GONE
                    twoImagesParentView!!.visibility = View.GONE
                    firstImageParent!!.visibility = View.VISIBLE
                    val requestBuilder = glideRequestManager!!.load(asset).centerCrop().dontAnimate()
                    requestBuilder.into(ZeusReplyImageTarget(this, density))
                } else if (filteredImages.size == 2) {
                    // Two thumbnails share the width. If the screen is 1080 px wide and 25 dp come
                    // to 65 px, each square is (1080 - 65) / 2 = 507 px, used as both the minimum
                    // and the maximum size.
                    val calculatedImageWidth = (width - AppUtils.dpToPxWithDensity(25f, hostActivity).toInt()) / 2
                    singleImage!!.visibility = View.GONE
                    twoImagesParentView!!.visibility = View.VISIBLE
                    threeImagesParentView!!.visibility = View.GONE
                    firstImageParent!!.visibility = View.GONE
                    val asset: GlideUrl
                    if (AppUtils.isNonEmptyString(filteredImages[0].provider) && filteredImages[0].provider.equals("native_video", true)) {
                        firstImagePlay!!.visibility = View.VISIBLE
                        asset = app.util4.AppUtils.buildAuthenticatedGlideUrl(filteredImages[0].thumbnail)
                    } else {
                        firstImagePlay!!.visibility = View.GONE
                        asset = app.util4.AppUtils.buildAuthenticatedGlideUrl(filteredImages[0].thumbnail)
                    }
                    val asset1: GlideUrl
                    if (AppUtils.isNonEmptyString(filteredImages[1].provider) && filteredImages[1].provider.equals("native_video", true)) {
                        secondImagePlay!!.visibility = View.VISIBLE
                        asset1 = app.util4.AppUtils.buildAuthenticatedGlideUrl(filteredImages[1].thumbnail)
                    } else {
                        secondImagePlay!!.visibility = View.GONE
                        asset1 = app.util4.AppUtils.buildAuthenticatedGlideUrl(filteredImages[1].thumbnail)
                    }
                    firstImage!!.visibility = View.VISIBLE
                    firstImage!!.background = ListUtils.getDrawable(hostActivity, R.drawable.album_detail_place_empty)
                    firstImage!!.setMaxWidth(calculatedImageWidth)
                    firstImage!!.setMinimumWidth(calculatedImageWidth)
                    firstImage!!.setMaxHeight(calculatedImageWidth)
                    firstImage!!.setMinimumHeight(calculatedImageWidth)
                    firstImage!!.setScaleType(ImageView.ScaleType.CENTER_CROP)
                    secondImage!!.setMaxWidth(calculatedImageWidth)
                    secondImage!!.setMinimumWidth(calculatedImageWidth)
                    secondImage!!.setMaxHeight(calculatedImageWidth)
                    secondImage!!.setMinimumHeight(calculatedImageWidth)
                    secondImage!!.setScaleType(ImageView.ScaleType.CENTER_CROP)
                    glideRequestManager!!.load(asset).centerCrop().dontAnimate().into(firstImage)
                    secondImage!!.visibility = View.VISIBLE
                    secondImage!!.background = ListUtils.getDrawable(hostActivity, R.drawable.album_detail_place_empty)
                    glideRequestManager!!.load(asset1).centerCrop().dontAnimate().into(secondImage)
                } else {
                    singleImage!!.visibility = View.GONE
                    threeImagesParentView!!.visibility = View.VISIBLE
                    twoImagesParentView!!.visibility = View.GONE
                    firstImageParent!!.visibility = View.GONE
                    val asset: GlideUrl
                    if (AppUtils.isNonEmptyString(filteredImages[0].provider) && filteredImages[0].provider.equals("native_video", true)) {
                        firstImageOfThreePlay!!.visibility = View.VISIBLE
                        asset = app.util4.AppUtils.buildAuthenticatedGlideUrl(filteredImages[0].thumbnail)
                    } else {
                        firstImageOfThreePlay!!.visibility = View.GONE
                        asset = app.util4.AppUtils.buildAuthenticatedGlideUrl(filteredImages[0].thumbnail)
                    }
                    val asset1: GlideUrl
                    if (AppUtils.isNonEmptyString(filteredImages[1].provider) && filteredImages[1].provider.equals("native_video", true)) {
                        secondImageOfThreePlay!!.visibility = View.VISIBLE
                        asset1 = app.util4.AppUtils.buildAuthenticatedGlideUrl(filteredImages[1].thumbnail)
                    } else {
                        secondImageOfThreePlay!!.visibility = View.GONE
                        asset1 = app.util4.AppUtils.buildAuthenticatedGlideUrl(filteredImages[1].thumbnail)
                    }
                    val asset2: GlideUrl
                    if (AppUtils.isNonEmptyString(filteredImages[2].provider) && filteredImages[2].provider.equals("native_video", true)) {
                        thirdImagePlay!!.visibility = View.VISIBLE
                        asset2 = app.util4.AppUtils.buildAuthenticatedGlideUrl(filteredImages[2].thumbnail)
                    } else {
                        thirdImagePlay!!.visibility = View.GONE
                        asset2 = app.util4.AppUtils.buildAuthenticatedGlideUrl(filteredImages[2].thumbnail)
                    }
                    // Three columns: with 1080 px and 30 dp at 78 px, each square is (1080 - 78) /
                    // 3 = 334 px, and imageCountText gets the same minimum size as the third
                    // square.
                    val calculatedImageWidth = (width - AppUtils.dpToPxWithDensity(30f, hostActivity).toInt()) / 3
                    firstImageOfThree!!.visibility = View.VISIBLE
                    firstImageOfThree!!.background = ListUtils.getDrawable(hostActivity, R.drawable.album_detail_place_empty)
                    firstImageOfThree!!.setMaxWidth(calculatedImageWidth)
                    firstImageOfThree!!.setMinimumWidth(calculatedImageWidth)
                    firstImageOfThree!!.setMaxHeight(calculatedImageWidth)
                    firstImageOfThree!!.setMinimumHeight(calculatedImageWidth)
                    firstImageOfThree!!.setScaleType(ImageView.ScaleType.CENTER_CROP)
                    secondImageOfThree!!.setMaxWidth(calculatedImageWidth)
                    secondImageOfThree!!.setMinimumWidth(calculatedImageWidth)
                    secondImageOfThree!!.setMaxHeight(calculatedImageWidth)
                    secondImageOfThree!!.setMinimumHeight(calculatedImageWidth)
                    secondImageOfThree!!.setScaleType(ImageView.ScaleType.CENTER_CROP)
                    thirdImage!!.setMaxWidth(calculatedImageWidth)
                    thirdImage!!.setMinimumWidth(calculatedImageWidth)
                    thirdImage!!.setScaleType(ImageView.ScaleType.CENTER_CROP)
                    thirdImage!!.setMaxHeight(calculatedImageWidth)
                    thirdImage!!.setMinimumHeight(calculatedImageWidth)
                    imageCountText!!.setMinimumHeight(calculatedImageWidth)
                    imageCountText!!.setMinimumWidth(calculatedImageWidth)
                    glideRequestManager!!.load(asset).centerCrop().dontTransform().dontAnimate().into(firstImageOfThree)
                    secondImageOfThree!!.visibility = View.VISIBLE
                    secondImageOfThree!!.background = ListUtils.getDrawable(hostActivity, R.drawable.album_detail_place_empty)
                    glideRequestManager!!.load(asset1).centerCrop().dontTransform().dontAnimate().into(secondImageOfThree)
                    thirdImage!!.visibility = View.VISIBLE
                    thirdImage!!.background = ListUtils.getDrawable(hostActivity, R.drawable.album_detail_place_empty)
                    glideRequestManager!!.load(asset2).centerCrop().dontTransform().dontAnimate().into(thirdImage)
                    // +N counts the images beyond the three shown, so five images give +2.
                    if (filteredImages.size > 3) {
                        imageCountText!!.visibility = View.VISIBLE
                        imageCountText!!.text = "+" + (filteredImages.size - 3)
                    } else {
                        imageCountText!!.visibility = View.GONE
                    }
                }
                // Listeners go on all six views whatever layout is shown. The position passed
                // indexes filteredImages, and views in hidden layouts receive no taps.
                setImageClickListener(singleImage, 0, filteredImages)
                setImageClickListener(firstImage, 0, filteredImages)
                setImageClickListener(firstImageOfThree, 0, filteredImages)
                setImageClickListener(secondImage, 1, filteredImages)
                setImageClickListener(secondImageOfThree, 1, filteredImages)
                setImageClickListener(thirdImage, 2, filteredImages)
            } else {
                imagesParentLayout!!.visibility = View.GONE
                singleImage!!.visibility = View.GONE
                threeImagesParentView!!.visibility = View.GONE
                twoImagesParentView!!.visibility = View.GONE
            }
            // The file list gets a fresh FileListAdapter on every bind, with nested scrolling off
            // so the outer NestedScrollView does the scrolling.
            if (filteredFiles.size > 0) {
                fileParentLayout!!.visibility = View.VISIBLE
                val filesAdapter = FileListAdapter(filteredFiles, true, 1)
                filesRecyclerView!!.setHasFixedSize(true)
                val loggingEnabled = BaseApplication.loggingEnabled
                val layoutManager = LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false)
                filesRecyclerView!!.setNestedScrollingEnabled(false)
                filesRecyclerView!!.setLayoutManager(layoutManager)
                filesRecyclerView!!.setItemAnimator(DefaultItemAnimator())
                filesRecyclerView!!.setAdapter(filesAdapter)
            } else {
                fileParentLayout!!.visibility = View.GONE
            }
        } else {
            fileParentLayout!!.visibility = View.GONE
            imagesParentLayout!!.visibility = View.GONE
            singleImage!!.visibility = View.GONE
            threeImagesParentView!!.visibility = View.GONE
            twoImagesParentView!!.visibility = View.GONE
        }
    }

    /**
     * Resolves a tapped link in the post, when feedItem is a FeedItem2, or in a reply, when it is
     * a FeedContent. It tries in turn a mention whose id appears anywhere in the link, a topic
     * found the same way, the reply author whose url equals the link, and finally the page's
     * JavaScript helper. Within each list the first match in list order wins.
     */
    fun handleLinkClick3(position: Int, link: String, feedItem: Any?) {
        var mention: Mention? = null
        if (feedItem is FeedContent) {
            mention =
                (feedItem as FeedContent?)!!.listOfMentions?.firstOrNull { link.contains(it.id) }
        } else if (feedItem is FeedItem2) {
            mention =
                (feedItem as FeedItem2?)!!.listOfMentions?.firstOrNull { link.contains(it.id) }
        }
        if (mention != null) {
            // A People mention opens the SelfProfile screen when its id equals e_2.h0(),
            // OtherProfile for any other id, and without an id opens the link itself. A Site
            // mention opens the site screen, and other mention types do nothing.
            when (mention.type) {
                "People" -> {
                    if (mention.id?.equals(
                            e_2.h0(), ignoreCase = true
                        ) == true
                    ) {
                        requireActivity().startActivity(
                            Intent(
                                requireActivity(),
                                DetailActivity_All::class.java
                            ).putExtra("comingFrom", "contentFeed").putExtra(
                                "contentType",
                                "SelfProfile"
                            )
                        )
                    } else if (mention.id != null) {
                        requireActivity().startActivity(
                            Intent(
                                requireActivity(),
                                DetailActivity_All::class.java
                            ).putExtra(
                                "peopleId",
                                mention.id
                            ).putExtra("comingFrom", "contentFeed").putExtra(
                                "contentType",
                                "OtherProfile"
                            )
                        )
                    } else {
                        UiUtils.openLinkOrShowError(activity, link, false)
                    }
                }

                "Site" -> {
                    val id = mention.id
                    val name = mention.name
                    requireActivity().startActivity(
                        Intent(
                            requireActivity(), SiteDetailBase_Activity::class.java
                        ).putExtra("contentType", "SiteRequest").putExtra("siteId", id).putExtra(
                            "comingFromLink", true
                        ).putExtra("title", name).putExtra("siteId", id).putExtra("landTo", "0")
                    )
                }
            }
        } else {
            var topic: Topic? = null
            if (feedItem is FeedContent) {
                topic =
                    (feedItem as FeedContent?)!!.listOfTopics?.firstOrNull { it.id?.let {
                        it1 -> link.contains(
                        it1
                    ) } == true }
            } else if (feedItem is FeedItem2) {
                topic =
                    (feedItem as FeedItem2?)!!.listOfTopics?.firstOrNull { it.id?.let {
                        it1 -> link.contains(
                        it1
                    ) } == true }
            }
            // A topic opens the global search for its name.
            if (topic != null) {
                e_2.r()
                UiUtils.openGlobalSearch(activity, topic.name)
            } else {
                // findAuthoredBy is called twice with the same arguments on unchanged data, so the
                // !! after the second call gets the author found by the first.
                if (findAuthoredBy(position, link) != null) {
                    val authoredBy: AuthoredBy = findAuthoredBy(position, link)!!
                    if (authoredBy.userId.equals(
                            e_2.h0(), ignoreCase = true
                        )
                    ) {
                        hostActivity!!.startActivity(
                            Intent(
                                hostActivity, DetailActivity_All::class.java
                            ).putExtra("comingFrom", "contentFeed").putExtra(
                                "contentType",
                                "SelfProfile"
                            )
                        )
                    } else {
                        hostActivity!!.startActivity(
                            Intent(
                                hostActivity, DetailActivity_All::class.java
                            ).putExtra(
                                "comingFrom", "contentFeed"
                            ).putExtra("peopleId", authoredBy.userId).putExtra(
                                "contentType",
                                "OtherProfile"
                            )
                        )
                    }
                } else {
                    val router = e_2.f()
                        .replace("(^https?://)".toRegex(), "").replace("/$".toRegex(), "")
                    // Escape the link so it cannot end the JavaScript string literal early
                    val safeLink = link.replace("\\", "\\\\").replace("'", "\\'")
                        .replace("\n", "\\n").replace("\r", "\\r")
                    javaScriptWebView!!.evaluateJavascript(
                        CommonUtils.concatFive(
                            "window.simpplrConvertHrefToJson('",
                            safeLink,
                            "', ' ', '",
                            router,
                            "');"
                        ), JsResultCallback(this, 10)
                    )
                }
            }
        }
    }



    /**
     * More than one awardee opens a bottom sheet listing their ids, after the keyboard is hidden.
     * Exactly one opens that person's profile by id, and an empty list does nothing.
     */
    fun showRecognitionAwardees() {
        if (feedItem!!.metadata.recognitionAwardedTo != null) {
            val recognitionAwardedToList =
                feedItem!!.metadata.recognitionAwardedTo
            val awardedSize = feedItem!!.metadata.recognitionAwardedTo.size
            if (awardedSize > 1) {
                UiUtils.hideKeyboard(commentEditText)
                val list = arrayListOf<String?>()
                // Each awardee gives peopleId when it is set, and id otherwise; one with neither
                // is left out. The list therefore holds no nulls, which the cast to
                // ArrayList<String> relies on.
                for (i in 0 until recognitionAwardedToList.size) {
                    if (UiUtils.isNonEmptyString((recognitionAwardedToList[i] as RecognitionAwardedTo).peopleId)) {
                        list.add((recognitionAwardedToList[i] as RecognitionAwardedTo).peopleId)
                    } else if (UiUtils.isNonEmptyString((recognitionAwardedToList[i] as RecognitionAwardedTo).id)) {
                        list.add((recognitionAwardedToList[i] as RecognitionAwardedTo).id)
                    }
                }
                val confirmationDialog = RecognitionPeopleListBottomSheetDialog()
                val bundle = Bundle()
                bundle.putParcelable(
                    "award_detail",
                    feedItem!!.metadata.award
                )
                bundle.putStringArrayList("data", list as ArrayList<String>)
                confirmationDialog.arguments = bundle
                confirmationDialog.show(
                    requireActivity().supportFragmentManager, "RecognitionPeopleListBottomSheetDialog"
                )
            } else if (feedItem!!.metadata.recognitionAwardedTo.size == 1) AppUtils.openProfile(
                    hostActivity,
                    (feedItem!!.metadata.recognitionAwardedTo[0] as RecognitionAwardedTo).id!!
                )


        }
    }


    /**
     * Shows the progress dialog, then after 100 ms on the calling thread's looper asks
     * BindingUtils for the item's metadata with this fragment as the callback. longTag is true
     * only for the last item of a multi-select, and isFromRecord is true on the file-picker path.
     * The calling thread must have a looper, or the !! throws.
     */
    fun handleMediaUri(longTag: Boolean, uri: Uri?, isFromRecord: Boolean) {
        progressDialog.show()
        Handler(Looper.myLooper()!!).postDelayed({
            BindingUtils.getMediaMetadata(
                requireActivity(),
                uri,
                longTag,
                uri.toString(),
                this,
                isFromRecord
            )
        }, 100)
    }


    /**
     * Decides whether a reply can be sent. With attachments, the first record with neither fileId
     * nor kalturaFileObject shows the spinner and returns false, while reaching the last record
     * shows the button and returns true. Without attachments, non-blank text shows the button but
     * returns false, and an empty composer clears isPosting and hides both. For example, two
     * records with the second still pending return false at index 1.
     */
    fun updateSendState(): Boolean
    {

        if (attachmentItems.size > 0) {
            for (index in attachmentItems.indices) {
                if (attachmentItems[index].fileId.isEmpty() && attachmentItems[index].kalturaFileObject == null) {
                    showPostProgress()
                    return false
                }
                if (index == attachmentItems.size - 1 && index + 1 == attachmentItems.size) {
                    if (!isPosting) {
                        postButton!!.isEnabled = true
                        postButton!!.visibility = View.VISIBLE
                        postButtonProgress!!.visibility = View.GONE
                    }
                    return true
                }
            }
        } else if (commentEditText!!.text.toString().trim { it <= ' ' }.isNotEmpty()) {
            if (!isPosting) {
                postButton!!.isEnabled = true
                postButton!!.visibility = View.VISIBLE
                postButtonProgress!!.visibility = View.GONE
            }
           } else {
            isPosting = false
            hidePostProgress()
        }
        return false
    }



    /**
     * Expands the replies locally while more exist, fewer than 25 are shown and not all were
     * loaded. Otherwise it asks the server for the next page.
     */
    fun loadRecentComments() {
        if (hasMoreItems && recentComments.size < 25 && !allCommentsLoaded) {
            loadingProgress!!.visibility = View.VISIBLE

            val topComments = feedItem!!.recentComments.listOfRecentComments
            // Local expansion: with three or fewer shown, up to the last 13 carried replies are
            // taken, and with more than three, all of them. For 20 carried replies, the first tap
            // shows 13 and the second all 20.
            if (recentComments.size <= 3) {
                recentComments.clear()
                if (topComments.size >= 13) {
                    recentComments.addAll(
                        topComments.subList(
                            topComments.size - 13,
                            topComments.size
                        )
                    )
                } else {
                    recentComments.addAll(topComments)
                }
            } else {
                recentComments.clear()
                recentComments.addAll(topComments)
            }
            // commentsLayout was disabled by the tap in onClick and is enabled again here once the
            // list is refreshed.
            commentsLayout!!.isEnabled = true
            updateRepliesCount(recentComments.size, feedItem!!.recentComments.total)
            commentsAdapter.refresh()
            loadingProgress!!.visibility = View.GONE
        } else {
            // With 25 or more shown, no more replies on the server, or everything loaded, the next
            // page of 10 is fetched and commentsRequested stops later scrolls to the highlight.
            // The result arrives through loadMoreObserver.
            commentsRequested = true
            loadingProgress!!.visibility = View.VISIBLE
            loadMoreViewModel.load(commentPage, 10, feedItem!!.id)
        }
    }




    /**
     * Shows a link thumbnail in linkImage, or the placeholder view when there is no url. The
     * placeholder resource is used for both loading and error, so a failed load looks the same as
     * no image. The three placeholder tints are applied on every call.
     */
    fun setMediaImage(placeholderRes: Int, photoUrl: String?) {
        UiUtils.tintIconGray2(R.drawable.page_placeholder_content,hostActivity)
        UiUtils.tintIconGray2(R.drawable.blog_placeholder_content,hostActivity)
        UiUtils.tintIconGray2(R.drawable.album_placeholder_content,hostActivity)
        if (UiUtils.isNonEmptyString(photoUrl)) {
            linkImage!!.visibility = View.VISIBLE
            sharedPostViewPlaceholder!!.visibility = View.GONE

            var imageRequest: ImageRequest = ImageRequest(photoUrl, linkImage, 2)
            imageRequest.placeholderRes = placeholderRes
            imageRequest.transform =
                UiUtils.createMaterialShape(hostActivity!!)
            imageRequest.errorRes = placeholderRes

            Utils.startTask(imageRequest)

        } else {
            linkImage!!.visibility = View.GONE
            sharedPostViewPlaceholder!!.visibility = View.VISIBLE
            sharedPostViewPlaceholder!!.setBackgroundResource(placeholderRes)
        }
    }



    /**
     * Posts FeedbackObserverFunction on the replies list after 5000 ms. Nothing is posted once the
     * fragment is no longer added.
     */
    fun scheduleRefresh() {
        if (!isAdded) return
        commentsRecyclerView!!.postDelayed(FeedbackObserverFunction(this,1), 5000)
    }

    /**
     * Draws the results of a voted poll: for each answer a title, a horizontal bar filled to its
     * percentage and a line such as 3 votes (42.86%), then a divider. The container is emptied
     * first, so a rebind replaces the old results.
     */
    fun renderPoll(pollLayout: LinearLayout?, feed: FeedItem2) {
        val poll = feed.poll
        pollLayout!!.removeAllViews()
        val voteLayout = LinearLayout(hostActivity!!)
        voteLayout.orientation = LinearLayout.VERTICAL
        val lpParent: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val margin = hostActivity!!.resources.getDimension(R.dimen.feed_poll_margin).toInt()
        lpParent.setMargins(margin, margin, margin, 0)
        voteLayout.layoutParams = lpParent
        pollLayout.addView(voteLayout, lpParent)
        for (option in poll.listOfAnswers) {
            val optionName: CustomTextView_Semibold = CustomTextView_Semibold(hostActivity!!)
            voteLayout.addView(optionName)
            optionName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
            optionName.setTextColor(ContextCompat.getColor(hostActivity!!, R.color.black_90))
            optionName.setText(option.title)
            val voteProgress = ProgressBar(
                hostActivity!!,
                null,
                android.R.attr.progressBarStyleHorizontal
            )
            voteProgress.indeterminateDrawable.setColorFilter(
                e_2.g(),
                android.graphics.PorterDuff.Mode.SRC_IN
            )
            voteProgress.progressTintList = ColorStateList.valueOf(e_2.g())
            voteProgress.progress = option.percentage
            voteProgress.scaleY = 1.5f
            voteLayout.addView(voteProgress)
            val votePercentage: CustomTextView_Regular = CustomTextView_Regular(hostActivity!!)
            val lpPercentage = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            lpPercentage.setMargins(0, 0, 0, 10)
            votePercentage.layoutParams = lpPercentage
            voteLayout.addView(votePercentage)
            votePercentage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
            votePercentage.setTextColor(
                ContextCompat.getColor(
                    hostActivity!!,
                    R.color.black_90
                )
            )

            // Plural for 0 or more than 1 vote and singular otherwise, so 1 reads singular and 0
            // reads plural.
            val text =
                if (option.voteCount > 1 || option.voteCount == 0) "${option.voteCount} ${hostActivity!!.resources.getString(R.string.common_feed_vote_plural)}" else "${option.voteCount} ${hostActivity!!.resources.getString(R.string.common_feed_vote_singular)}"
            // ##.## keeps at most two decimals and drops trailing zeros, so 42.857 prints as 42.86
            // and 50.0 as 50.
            val formatter: NumberFormat = DecimalFormat("##.##")
            votePercentage.setText(
                CommonUtils.newBuilderWithTwo(text, " (").append(
                    formatter.format(
                        option.percentage
                    )
                ).append("%)").toString()
            )


        }
        val line = View(hostActivity!!)
        val lineParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, hostActivity!!.resources.getDimension(
                R.dimen.line_height
            ).toInt()
        )
        lineParams.setMargins(0, margin, 0, 0)

        line.layoutParams = lineParams

        line.setBackgroundColor(hostActivity!!.getColor(R.color.systemgrey5))
        pollLayout.addView(line)
    }


    /**
     * Sends an analytics event with post_id and post_type. A failure while building the JSON is
     * logged, and the event is still sent with whatever was put in.
     */
    fun trackPostEvent(appApi: ApiResponse, contentType: String, contentId: String) {
        val objJson: JSONObject = JSONObject()
        try {
            objJson.put("post_id", contentId)
            objJson.put("post_type", contentType)
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.log(e)
        }
        AnalyticsTracker.trackEvent(appApi, objJson)
    }


    /**
     * The third argument is a size for video and image events but a file type for every other
     * event; onActivityResult passes the file's provider there. source is site_feed on a site
     * feed, main_feed from the home feed, the content type in lower case from a content feed (Page
     * gives page), and main_feed otherwise.
     */
    fun trackAttachmentEvent(appApi: ApiResponse, attachId: String, fileSize: String) {
        val contentType = this.contentType
        val comingFrom = this.comingFrom
        val objJson: JSONObject = JSONObject()
        try {
            if (appApi == ApiResponse.postCreateVideoAttach) {
                objJson.put("video_id", attachId)
                objJson.put("video_size", fileSize)
            } else if (appApi == ApiResponse.postCreateImageAttach) {
                objJson.put("file_id", attachId)
                objJson.put("image_size", fileSize)
            } else {
                objJson.put("file_id", attachId)
                objJson.put("file_type", fileSize)
            }
            objJson.put("post_type", "reply")
            objJson.put(
                "source", if (isSiteFeed) {
                    "site_feed"
                } else {
                    if (comingFrom.equals("homefeed", ignoreCase = true)) {
                        "main_feed"
                    } else {
                        if (comingFrom.equals("contentFeed", ignoreCase = true) && UiUtils.isNonEmptyString(
                                contentType
                            )
                        ) {
                            contentType.lowercase(Locale.getDefault())
                        } else {
                            "main_feed"
                        }
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.log(e)
        }
        AnalyticsTracker.trackEvent(appApi, objJson)
    }

    /**
     * Routes a video link by its provider. Two provider names get their own handling: one opens in
     * a dedicated helper, the other in the browser. Otherwise embedded html wins and its src plays
     * in LinkVideosViewActivity. Without html, one more provider name plays vBrickVideoUrl and the
     * rest play url. A null videoData does nothing.
     */
    fun openVideoLink(videoData: ContentItem?) {
        if (videoData != null) {
            if (videoData?.providerName != null && videoData.providerName!!.equals(
                    "microsoftstream",
                    ignoreCase = true
                )
            ) {


                UiUtils.openInMicrosoftStream(
                    hostActivity,
                    videoData?.url
                )
            } else if (UiUtils.isNonEmptyString(videoData?.providerName) && videoData?.providerName.equals(
                    "Panopto", ignoreCase = true)) {

                UiUtils.openUrlInBrowser(
                    hostActivity,
                    videoData?.url)
            }else {
                if (UiUtils.isNonEmptyString(videoData?.html)) {
                    hostActivity!!.startActivity(
                        Intent(
                            hostActivity,
                            LinkVideosViewActivity::class.java
                        ).putExtra("comingFrom", "comment").putExtra(
                            "url",
                            UiUtils.extractSrcFromHtml(videoData?.html)
                        )
                    )
                } else {

                    if (videoData?.providerName.equals("vbrick", ignoreCase = true))

                        hostActivity!!.startActivity(
                            Intent(
                                hostActivity,
                                LinkVideosViewActivity::class.java
                            ).putExtra("comingFrom", "comment").putExtra(
                                "url",
                                videoData?.vBrickVideoUrl
                            )
                        )
                    else

                        hostActivity!!.startActivity(
                            Intent(
                                hostActivity,
                                LinkVideosViewActivity::class.java
                            ).putExtra("comingFrom", "comment").putExtra(
                                "url",
                                videoData?.url
                            )
                        )

                }

            }
        }
    }


    /**
     * Updates the award display section with shimmer/icon loading and bindings.
     */
    fun updateAwardSection() {
        awardRootLayout!!.visibility = View.VISIBLE

        //if data is not present, go fetch it
        if (feedItem!!.metadata == null || feedItem!!.metadata.award == null) {
            awardDetailsLayout!!.visibility = View.INVISIBLE
            loadingShimmer!!.visibility = View.VISIBLE

            // Without a recognitionAwardId nothing is fetched and the shimmer keeps running. Once
            // the loader runs, the awardsLoading observer set in onViewCreated switches between
            // the shimmer and the details.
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
            loadingShimmer!!.stopShimmer()

            // texts starting with rti18n are names of string resources
            val title = feedItem!!.metadata.award.awardName
            if (UiHelper.isNonEmptyString(title) && title!!.startsWith("rti18n")) {
                // For example, rti18n.award:name becomes rti18n_award_name. getIdentifier returns
                // 0 for an unknown name, and getString(0) then throws Resources.NotFoundException,
                // a RuntimeException, so the transformed name itself is shown.
                val namei18 = title!!.replace(".", "_").replace(":", "_")
                val context = requireActivity() as Context
                awardNameText!!.text = try {
                        context.getString(context.resources.getIdentifier(namei18, "string", context.packageName))
                    } catch (ex: RuntimeException) {
                        namei18
                    }
            } else
                awardNameText!!.text = feedItem!!.metadata.award.awardName

            val description = feedItem!!.metadata.award.description
            if (UiHelper.isNonEmptyString(description) && description!!.startsWith("rti18n")) {
                val namei18 = description!!.replace(".", "_").replace(":", "_")
                val context = requireActivity() as Context
                awardDescriptionText!!.text = try {
                        context.getString(context.resources.getIdentifier(namei18, "string", context.packageName))
                    } catch (ex: RuntimeException) {
                        namei18
                    }
            } else
                awardDescriptionText!!.text = feedItem!!.metadata.award.description

            // Awardee avatars go into awardedToContainer through CommonUtils with this fragment's
            // picasso, and the names are joined into awardedToText. Taps on either go through
            // ReplyViewClickListener.
            CommonUtils.setTabSelected(awardedToContainer, feedItem!!.metadata.recognitionAwardedTo, picasso, hostActivity)
            awardedToText!!.text = AppUtils.joinRecipientNames(hostActivity, feedItem!!.metadata.recognitionAwardedTo)

            awardedToContainer!!.setOnClickListener(ReplyViewClickListener(this, 0))
            awardedToText!!.setOnClickListener(ReplyViewClickListener(this, 1))


            if (feedItem!!.metadata.award != null) {
                var isDefault = true
                // A null isDefaultIcon counts as default. Default icons are chosen by name and
                // tinted, and an unknown name leaves the image unchanged. Otherwise the icon is
                // loaded by name with ic_recognition as the fallback, through PicassoProvider's
                // instance rather than this fragment's picasso.
                if (feedItem!!.metadata.award.isDefaultIcon != null) {
                    isDefault = feedItem!!.metadata.award.isDefaultIcon == true
                }
                val iconName = feedItem!!.metadata.award.awardIcon
                awardCard!!.setColorFilter(e_2.g())
                awardDecorEnd!!.setColorFilter(e_2.g())
                if (isDefault) {
                    app.ui.ViewUtils.setImageTint(awardIcon, e_2.g())
                    when (iconName) {
                        "EXCELLENCE" -> awardIcon!!.setImageResource(R.drawable.ic_recognition_excellence)
                        "TEAMWORK" -> awardIcon!!.setImageResource(R.drawable.ic_recognition_team_work)
                        "ACHIEVEMENT" -> awardIcon!!.setImageResource(R.drawable.ic_recognition_achievement)
                        "LEADERSHIP" -> awardIcon!!.setImageResource(R.drawable.ic_recognition_leadership)
                        "INNOVATION" -> awardIcon!!.setImageResource(R.drawable.ic_recognition_innovation)
                        "ABOVE_AND_BEYOND" -> awardIcon!!.setImageResource(R.drawable.ic_recognition_above_and_beyond)
                    }
                } else {
                    UiUtils.loadIcon(awardIcon, iconName, PicassoProvider.getPicasso(), ContextCompat.getDrawable(hostActivity, R.drawable.ic_recognition))
                }

            }

            //set tags
            val metaData: Metadata = feedItem!!.metadata
            // Suggested and expertise tags are merged into one label row, suggested first. Label
            // taps come back to this fragment through flexItemClicked.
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


    /**
     * Deletes this post or reply; nothing happens without an id. The delete call is enqueued,
     * FeedDeleteBus gets the id and true at once, before any response arrives, and the screen
     * closes: inside Home_BaseActivity the back stack is popped, elsewhere a back press is sent.
     */
    final override fun deleteFeed(id: Int) {
        if (!UiHelper.isNonEmptyString(feedItem!!.id)) return
        trackPostEvent(ApiResponse.postDelete, if (comingFrom!!.equals("contentFeed", ignoreCase = true)) "comment" else "post", feedItem!!.id)
        val viewModel = feedRepository!!
        val replyId = feedItem!!.id
        if (viewModel.deleteReplyResult == null) {
            viewModel.deleteReplyResult = h0_2()
        }
        // The cast assumes the view model's repository is a ReplyRepositoryImpl; any other
        // implementation throws ClassCastException here.
        val repository: ReplyRepository = viewModel.repository as ReplyRepositoryImpl
        @Suppress("UNCHECKED_CAST")
        (repository.apiService.deleteMainReply(replyId) as retrofit2.Call<Any?>).enqueue(t_2(repository, 19))
        (FeedDeleteBus.getInstance().subject as PublishSubject<Any>).onNext(Pair(feedItem!!.id, true))
        if (activity is Home_BaseActivity) {
            requireActivity().supportFragmentManager.popBackStack()
        } else
            requireActivity().onBackPressed()
    }


    /**
     * Covers start to end with a MentionSpan of the name plus a space. With
     * SPAN_INCLUSIVE_EXCLUSIVE, text typed at the start joins the span while text typed at the end
     * stays outside. The edit text's mentionTextWatcher is then added as a listener.
     */
    fun applyMentionSpan(start: Int, end: Int, mentionedUser: String) {
        val span = MentionSpan(mentionedUser + " ")
        commentEditText!!.text!!.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        commentEditText!!.addTextChangedListener(commentEditText!!.mentionTextWatcher)
    }


    /**
     * Replaces the scroll view's layout params with match-parent LinearLayout params whose only
     * margin is limit dp at the bottom, so any margins from the layout file are dropped.
     */
    final override fun increaseBottomMargin(limit: Int) {
            val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            params.setMargins(0, 0, 0, app.awards.UiUtils.dpToPx(limit))
            nestedScrollView!!.layoutParams = params
    }


    /**
     * Undoes the mention-list state. The notification bar returns under the same conditions
     * bindView uses, and the image row shows when media are attached, or else the file row when
     * files are. The suggestion list hides, the scroll view returns, and isCancelled is cleared so
     * typing can search again.
     */
    final override fun hideMentionLayout() {
        if (hasMoreItems) {
            if (!comingFrom!!.equals("homefeed", ignoreCase = true) && (feedItem != null) && (feedItem!!.postedOn != null) && (feedItem!!.postedOn.title != null))
                contentDetailNotificationLayout!!.visibility = View.VISIBLE
        }
        if (attachmentList!!.size > 0) {
            imageAttachmentLayout!!.visibility = View.VISIBLE
        } else if (attachedFiles!!.size > 0) {
            attachedFilesLayout!!.visibility = View.VISIBLE
        }
        mentionRecyclerView!!.visibility = View.GONE
        nestedScrollView!!.visibility = View.VISIBLE
        isCancelled = false
    }


    fun showFileTooLargeError() {
        val listener = ReplyDialogListener(this, 0)
        attachmentLimitChecker.showConfirmDialog(activity, getString(R.string.error_title_file_too_large), getString(R.string.error_message_file_too_large), getString(R.string.common_ok), null, listener, null, null)
    }


    /**
     * Shows the load-more row while fewer replies are shown than exist. A gap under 11 offers show
     * all and a larger gap show previous: 3 of 10 (gap 7) gives show all, 3 of 20 (gap 17) gives
     * show previous. Both numbers go into the count text through replies_showing_more. When
     * everything is shown, the row and the count text are hidden.
     */
    fun updateRepliesCount(currentReply: Int, repliesCount: Int) {
        if ((repliesCount > currentReply) && currentReply != repliesCount) {
            val diff = repliesCount - currentReply
            if (diff < 11)
                showMoreRepliesText!!.text = resources.getString(R.string.feed_reply_show_all)
            else
                showMoreRepliesText!!.text = resources.getString(R.string.feed_reply_show_previous)
            showMoreRepliesText!!.setTextColor(theme.ThemeColors.getAccentColor())
            commentsLayout!!.visibility = View.VISIBLE
            val formattedText = " (" + resources.getString(R.string.replies_showing_more,
                "" + currentReply, "" + repliesCount) + ")"

            repliesCountText!!.text = formattedText
        } else {
            commentsLayout!!.visibility = View.GONE
            repliesCountText!!.visibility = View.GONE
        }
    }


    /**
     * A video item dims the preview with a translucent black filter, shows the play icon, hides
     * the media overlay, and turns the background black in fullscreen or leaves it transparent.
     * Any other item gets a transparent background and no icon.
     */
    fun setVideoPreview(item: ContentItem, isfullscreen: Boolean) {
        if (item.type.equals("video", ignoreCase = true)) {
            val color = ContextCompat.getColor(BaseApplication.instance, R.color.black_20)
            val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            linkImagePreview!!.colorFilter = colorFilter
            attachmentIcon!!.visibility = View.VISIBLE
            mediaOverlay!!.visibility = View.GONE
            if (isfullscreen) videoBackgroundLayout!!.setBackgroundColor(ContextCompat.getColor(BaseApplication.instance, R.color.black)) else videoBackgroundLayout!!.setBackgroundColor(Color.TRANSPARENT)
        } else {
            videoBackgroundLayout!!.setBackgroundColor(Color.TRANSPARENT)
            attachmentIcon!!.visibility = View.GONE
        }
    }


    /**
     * Only a tap on the post's own external video link, matched by url ignoring case, plays the
     * video; every other link goes through handleLinkClick with its part.
     */
    final override fun clickedLink(link: String, part: Int) {
        val extlink = feedItem!!.externalLink
        if (extlink != null && extlink.type.equals("video", ignoreCase = true) && link.equals(extlink.url, ignoreCase = true)) openVideoLink(extlink) else handleLinkClick(link, part)
    }


    /**
     * Updates the like row at once, before the server replies. The new count comes from the number
     * shown: with 4 shown, a like gives 5 and an unlike 3, and 0 stays 0 on unlike. The liked flag
     * and count are written back to the post and sent out through publishFeedUpdate.
     */
    fun updateLikeState(isLiked: Boolean) {
        if (hostActivity != null) {
            var likeCount = 0
            if (isLiked) {
                likeButton!!.tag = "likedAdded"
                likeCount = adjustCount(likeCountText!!, true)
                UiHelper.tintLikedIcon(hostActivity)
                likeButton!!.setImageResource(R.drawable.content_liked)
                feedItem!!.setIsLiked(true)
            } else {
                likeButton!!.tag = "likedempty"
                likeCount = adjustCount(likeCountText!!, false)
                likeButton!!.setImageResource(R.drawable.content_like)
                UiHelper.setIconAlpha(R.drawable.content_like, hostActivity)
                feedItem!!.setIsLiked(false)
            }
            if (likeCount > 0) {
                likeCountText!!.text = likeCount.toString()
                likeCountText!!.visibility = View.VISIBLE
                likeCountText!!.contentDescription = getString(R.string.accessibility_like_count, "" + likeCount)
            } else {
                likeCountText!!.text = likeCount.toString()
                likeCountText!!.visibility = View.GONE
                likeCountText!!.contentDescription = ""
            }
            feedItem!!.setLikeCount(likeCount)
            publishFeedUpdate(feedItem!!)
        }
    }


    /**
     * Sends the changed post on FeedUpdateBus under postId. The external link is cleared on the
     * item passed in, which is this fragment's own feedItem when updateLikeState calls it, and a
     * postType of contentItem is written back onto it.
     */
    fun publishFeedUpdate(feedItem: FeedItem2) {
        val progressSub = FeedUpdate()
        progressSub.postId = postId
        feedItem.setExternalLink(null)
        if (feedItem.postedOn != null && UiHelper.isNonEmptyString(feedItem.postedOn.id)) progressSub.postedOnId = feedItem.postedOn.id
        if (postType!!.equals("contentItem", ignoreCase = true)) feedItem.setPostType(postType)
        progressSub.feedItem = feedItem
        // The bus is created on first use, with a second null check inside the synchronized block.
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
     * Handles a change in the @ query. A backspace runs RecentItemSaveTask with 3 and passes
     * campaignObserver to recentPeople.f. Otherwise, unless a mention was just picked
     * (isCancelled), a search runs only when mentionSettings says the query should load
     * suggestions, and mediaObserver gets its result. A null query throws at the !!.
     */
    final override fun getMentionedData(mentionedtext: String?, isbackspaceclicked: Boolean) {
        this.mentionedPeopleQuery = mentionedtext!!
        if (isbackspaceclicked) {
            val viewModel = mentionViewModel!!
            RecentItemSaveTask(viewModel, 3, 0).execute()
            viewModel.recentPeople.f(this, campaignObserver)
        } else if (!isCancelled) {
            val filterCountry = mentionSettings!!.getPeopleOrSiteNoSuggestionsString()
            val isLoad = mentionSettings!!.isToLoadSuggestion(mentionedtext, filterCountry)
            if (isLoad) mentionViewModel!!.searchPeople(mentionedtext).f(this, mediaObserver)
        }
    }


    /**
     * Same flow for the # query: on backspace, task 4 and recentTopics with topicMentionObserver;
     * otherwise searchTopics with shareObserver.
     */
    final override fun getMentionedTopic(mentionedtext: String?, isbackspaceclicked: Boolean) {
        this.mentionedTopicQuery = mentionedtext!!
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


    /**
     * Starts processing a chosen item by kind. Videos go to MediaUploadHelper.uploadVideo. Images
     * are converted into a temp file whose format follows the mime type; the work runs on the io
     * scheduler and its result or error reaches ReplyAttachmentConsumer or ReplyErrorConsumer on
     * the main thread. Other files are posted as an IndexedRunnable on the calling thread's
     * looper.
     */
    fun handleMediaSelection(attachmentFile: AttachedFileItem, filePathUri: Uri?) {
        isMediaSelected = true
        val mimeTypeString = AppUtils.getFileExtension(context, filePathUri)
        if (attachmentFile.isVideo()) {
            MediaUploadHelper.uploadVideo(attachmentFile)
        } else if (attachmentFile.isImage()) {
            val imageConverter = ImageConverter(7)
            val targetPath = AppUtils.createTempFile(ImageConverter.compressFormatFor(mimeTypeString)).path
            val disposable: Disposable = Flowable.defer(ImageConversionCallable(imageConverter, context, filePathUri, mimeTypeString, targetPath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ReplyAttachmentConsumer(this, attachmentFile, 0), ReplyErrorConsumer(this, 0))
            disposables.add(disposable)
        } else {
            Handler(Looper.myLooper()!!).post(IndexedRunnable(20, this, attachmentFile))
        }
    }


    /**
     * Maps a link tap to its source. The literal dummyUrl is ignored, -1 becomes defaultLinkIndex,
     * -2 means the post, and 0 or more picks that reply in recentComments. Any other value, or a
     * position past the end of the list, does nothing.
     */
    final override fun handleLinkClick(link: String?, part: Int) {
        if (UiHelper.isNonEmptyString(link) && link.equals("dummyUrl", ignoreCase = true)) return
        var part = part
        if (part == -1) part = defaultLinkIndex
        if (part == -2) handleLinkClick3(-2, link ?: "", feedItem) else {
            if (recentComments != null && part >= 0 && recentComments!!.size > part) handleLinkClick3(part, link ?: "", recentComments!![part] as FeedContent)
        }
    }


    /**
     * Handles results from the gallery, camera, file picker, attached-file list and campaign share
     * screens; a resultCode of -1 is RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (isAdded) {
            // After a campaign share, the dialog's last argument is true only when none of the
            // three networks reports a share. A missing data intent throws at the !!, and the
            // exception is only printed.
            if (requestCode == this.requestCode && resultCode == -1) {
                try {
                    appDialogs.showSocialCampaignSharedDialog(
                        R.string.social_camapign_shared_message, activity,
                        !data!!.getBooleanExtra("shared_to_facebook", false)
                                && !data.getBooleanExtra("shared_to_twitter", false)
                                && !data.getBooleanExtra("shared_to_linkedin", false)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The offline check runs for every result, the campaign one included. When offline,
            // the dialog shows and no pick is processed.
            if (!AppUtils.isNetworkAvailable()) {
                ErrorLogger.logDebug("videoLog", "ReplyFragment onActivityResult()--> offline")
                appDialogs.showConfirmDialog(
                    activity, null, getString(R.string.error_offline_message), getString(R.string.common_ok),
                    null, null, null, null
                )
            } else if (resultCode == -1 && requestCode == 234) {
                // media picked from the gallery, one or several items
                if (data != null && data.clipData != null) {
                    // A multi-select is checked against the limit as a whole. With maxAttachments
                    // 1, picking two items shows the limit dialog; otherwise each item goes to
                    // handleMediaUri, with longTag true only for the last.
                    if (canAddAttachments(data.clipData!!.itemCount)) {
                        val clipData = data.clipData!!
                        isSizeValidated = false
                        isUploadMediaSizeValidated = false
                        for (index in 0 until clipData.itemCount) {
                            val uri = clipData.getItemAt(index).uri
                            handleMediaUri(index == clipData.itemCount - 1, uri, false)
                        }
                    }
                } else if (data != null && data.data != null) {
                    // A single item is checked with 0, which allows it only when nothing is
                    // attached yet. The size flags are cleared even when the check then fails.
                    isSizeValidated = false
                    isUploadMediaSizeValidated = false
                    if (canAddAttachments(0)) {
                        handleMediaUri(true, data.data, false)
                    }
                } else {
                    Toast.makeText(activity, getString(R.string.common_filenotsupported), Toast.LENGTH_LONG).show()
                }
            } else {
                val list = selectedAttachments
                if (resultCode == -1 && (requestCode == 257 || requestCode == 256)) {
                    // photo (256) or video (257) captured with the camera
                    if (canAddAttachments(0)) {
                        val capturedUri: Uri = if (requestCode == 257) {
                            a0_2.i
                        } else {
                            a0_2.h
                        }
                        val isVideo = requestCode == 257
                        val pair = MediaUploadHelper.buildCapturedAttachment(isVideo, capturedUri)
                        imageAttachmentLayout.setVisibility(0)
                        // Both halves of the pair are added in the same step so attachmentList
                        // and the selection grow together. The adapter count is refreshed last,
                        // from attachmentList.
                        attachmentList.add(pair.first)
                        list.add(pair.second)
                        updateSendState()
                        handleMediaSelection(pair.second, capturedUri)
                        attachmentAdapter.updateItemCount(attachmentList.size)
                    }
                } else if (data != null && requestCode == 233) {
                    // file chosen from the file picker
                    if (canAddAttachments(0)) {
                        // The file picker returns a SiteFileItem as JSON. Its uniqueId is its id
                        // followed by the current milliseconds, so id 42 at 1000 ms gives 421000.
                        // The same value becomes the upload record's uniqueId and filePath, which
                        // ties the record to the entry in attachedFiles.
                        if (data.getStringExtra("fileresult") != null) {
                            val file = Gson().fromJson(data.getStringExtra("fileresult"), SiteFileItem::class.java)
                            val uniqueId = file.getId() + System.currentTimeMillis()
                            file.setUniqueId(uniqueId)
                            attachedFiles!!.add(file)
                            val item = AttachedFileItem()
                            item.setFileId(file.getId())
                            item.setLocal(false)
                            item.setImage(AppUtils.isImageExtension(file.getFileExtension()))
                            item.setVideo(false)
                            item.isCompressionRequired(false)
                            item.setUniqueId(uniqueId)
                            // A file whose provider AppUtils recognises as a drive provider keeps
                            // its file object, root directory, version and size, and is never
                            // treated as an image or video.
                            if (AppUtils.isGoogleDriveProvider(file.getProvider())) {
                                item.setProvider("gdrive")
                                item.setGdriveFileObject(file)
                                item.setRootDirectory(file.getRootDirectory())
                                item.setImage(false)
                                item.setVersion(file.getVersion())
                                item.setSize(file.getSize())
                                item.setVideo(false)
                            }
                            item.setFilePath(uniqueId)
                            item.setName(file.getName())
                            item.setTitle(file.getTitle())
                            item.setUrl(file.getUrl())
                            item.setType(file.getType())
                            item.setFileExtension(file.getFileExtension())
                            list.add(item)
                            attachedFilesLayout.setVisibility(0)
                            // The label uses the plural word for more than one file, and
                            // TextFormat.appendCount adds the count and the closing bracket.
                            if (attachedFiles!!.size > 1) {
                                val builder = StringBuilder()
                                    .append(resources.getString(R.string.common_file_attached)).append(" ")
                                    .append(resources.getString(R.string.common_attached_file_plural))
                                    .append(" (")
                                val countText = TextFormat.appendCount(attachedFiles, builder, ")")
                                attachedCountText.setText(countText)
                            } else {
                                val builder = StringBuilder()
                                    .append(resources.getString(R.string.common_file_attached)).append(" ")
                                    .append(resources.getString(R.string.common_attached_file_sigular))
                                    .append(" (")
                                val countText = TextFormat.appendCount(attachedFiles, builder, ")")
                                attachedCountText.setText(countText)
                            }
                            updateSendState()
                            val provider = file.getProvider()
                            // The provider string is passed in the size slot of
                            // trackAttachmentEvent, which records it as file_type.
                            trackAttachmentEvent(ApiResponse.postCreateFileAttach, file.getId(), provider)
                        } else if (data.dataString != null) {
                            // Without a fileresult but with a data uri, the item is treated as
                            // picked media, with isFromRecord true.
                            isSizeValidated = false
                            isUploadMediaSizeValidated = false
                            handleMediaUri(true, data.data, true)
                        } else {
                            Toast.makeText(activity, getString(R.string.common_filenotsupported), Toast.LENGTH_LONG).show()
                        }
                    }
                } else if (resultCode == 250 && requestCode == 250) {
                    // attached file list returned with the kept files and the ids of removed ones
                    val addedFiles = Arrays.asList(
                        *Gson().fromJson(data!!.getStringExtra("fileresult"), Array<SiteFileItem>::class.java)
                    )
                    val removedIds = Arrays.asList(
                        *Gson().fromJson(data.getStringExtra("fileresultRemoved"), Array<String>::class.java)
                    )
                    // attachedFiles is rebuilt from the kept list. When files were kept, only
                    // records whose uniqueId is among the removed ids are dropped. When none were
                    // kept, every selected record goes, media included, and the file row hides.
                    attachedFiles?.clear()
                    if (addedFiles.size > 0) {
                        if (removedIds.size > 0) {
                            for (index in 0 until removedIds.size) {
                                val toRemove = LinkedList<AttachedFileItem>()
                                for (item in list) {
                                    if (item.getUniqueId().equals(removedIds[index], ignoreCase = true)) {
                                        toRemove.add(item)
                                    }
                                }
                                list.removeAll(toRemove)
                            }
                        }
                    } else {
                        val toRemove = LinkedList<AttachedFileItem>()
                        for (item in list) {
                            toRemove.add(item)
                        }
                        list.removeAll(toRemove)
                    }
                    if (addedFiles.size > 0) {
                        attachedFiles!!.addAll(addedFiles)
                        attachedFilesLayout.setVisibility(0)
                        if (attachedFiles!!.size > 1) {
                            val builder = StringBuilder()
                                .append(resources.getString(R.string.common_file_attached)).append(" ")
                                .append(resources.getString(R.string.common_attached_file_plural)).append(" (")
                            val countText = TextFormat.appendCount(attachedFiles, builder, ")")
                            attachedCountText.setText(countText)
                        } else {
                            val builder = StringBuilder()
                                .append(resources.getString(R.string.common_file_attached)).append(" ")
                                .append(resources.getString(R.string.common_attached_file_sigular))
                                .append(" (")
                            val countText = TextFormat.appendCount(attachedFiles, builder, ")")
                            attachedCountText.setText(countText)
                        }
                    } else {
                        list.clear()
                        attachedFilesLayout.setVisibility(8)
                    }
                    updateSendState()
                }
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

        //Making sure the interface is attached
        if (context is FeedFragment.CallBacksForReply) {
            callbacks = context
        } else {
            throw RuntimeException("interface not impelemented ")
        }

    }

    /**
     * Dispatches taps by view id. Every tap is ignored until the post is known, because each
     * branch reads feedItem.
     */
    override fun onClick(view: View) {
        if (!this::feedItem.isInitialized) {
            return
        }
        when (view.id) {
            // Opens the share screen only when at least one of the three networks is present,
            // sending the campaign as JSON with item position 0; the result comes back under
            // requestCode.
            R.id.shareCampaignButton -> {
                val campaign = feedItem.campaign
                val baseUrl = AppUtils.getBaseUrl()
                if (campaign.networks != null &&
                    (campaign.networks!!.twitter != null ||
                            campaign.networks!!.linkedin != null ||
                            campaign.networks!!.facebook != null)
                ) {
                    val shareIntent = Intent(activity, ShareCampaignActivity::class.java)
                    shareIntent.putExtra("sharedData", Gson().toJson(campaign))
                    shareIntent.putExtra("itemPosition", 0)
                    startActivityForResult(shareIntent, this.requestCode)
                }

            }

            R.id.videoplay_button -> {
                openVideoLink(this.feedItem.getExternalLink())
            }

            // The shared content opens its detail screen by type, ignoring case: Event, Album,
            // Page, and either blog spelling. Other types do nothing, and only an
            // ArrayIndexOutOfBoundsException is caught.
            R.id.shared_post -> {

                val sharedPost = this.feedItem.getLink()
                if (sharedPost != null) {
                    try {
                        if (sharedPost.type != null) {
                            if (sharedPost.type.equals("Event", ignoreCase = true)) {
                                hostActivity.startActivity(
                                    Intent(hostActivity, DetailActivity_All::class.java).putExtra(
                                        "contentType",
                                        "EventDetail"
                                    ).putExtra("showApprovreject", false).putExtra(
                                        "title",
                                        sharedPost.title
                                    ).putExtra("siteId", sharedPost.site.id).putExtra(
                                        "contentId",
                                        sharedPost.id
                                    )
                                )
                            } else if (sharedPost.type.equals("Album", ignoreCase = true)) {
                                hostActivity.startActivity(
                                    Intent(hostActivity, DetailActivity_All::class.java).putExtra(
                                        "contentType",
                                        "AlbumDetail"
                                    ).putExtra("showApprovreject", false).putExtra(
                                        "title",
                                        sharedPost.title
                                    ).putExtra("mediaId", "").putExtra(
                                        "siteId",
                                        sharedPost.site.id
                                    ).putExtra("contentId", sharedPost.id)
                                )
                            } else if (sharedPost.type.equals("Page", ignoreCase = true)) {
                                hostActivity.startActivity(
                                    Intent(hostActivity, DetailActivity_All::class.java).putExtra(
                                        "contentType",
                                        "PageDetail"
                                    ).putExtra("showApprovreject", false).putExtra(
                                        "title",
                                        sharedPost.title
                                    ).putExtra("siteId", sharedPost.site.id).putExtra(
                                        "contentId",
                                        sharedPost.id
                                    )
                                )
                            } else if (sharedPost.type.equals(
                                    "blog_post",
                                    ignoreCase = true
                                ) || sharedPost.type.equals("BlogPost", ignoreCase = true)
                            ) {
                                hostActivity.startActivity(
                                    Intent(hostActivity, DetailActivity_All::class.java).putExtra(
                                        "contentType",
                                        "BlogDetail"
                                    ).putExtra(
                                        "title",
                                        sharedPost.title
                                    ).putExtra("contentId", sharedPost.id)
                                )
                            }
                        }

                    } catch (e: ArrayIndexOutOfBoundsException) {
                        e.printStackTrace()
                        ErrorLogger.logException(e)
                    }
                }
            }

            R.id.layoutCommentFailed -> {
                // the failed-comment layout takes no action here
            }

            // Opens SelfProfile when the author's id equals e_2.h0(), and otherwise OtherProfile
            // with the author's id.
            R.id.imageUserProfile -> {
                if (this.feedItem.getAuthoredBy().userId.equals(e_2.h0(), ignoreCase = true)
                ) {
                    hostActivity.startActivity(
                        Intent(
                            hostActivity,
                            DetailActivity_All::class.java
                        ).putExtra("comingFrom", "contentFeed")
                            .putExtra("contentType", "SelfProfile")
                    )
                } else {
                    hostActivity.startActivity(
                        Intent(
                            hostActivity,
                            DetailActivity_All::class.java
                        ).putExtra("comingFrom", "contentFeed")
                            .putExtra(
                                "peopleId", this.feedItem.getAuthoredBy().userId
                            ).putExtra(
                                "contentType",
                                "OtherProfile"
                            )
                    )
                }
            }

            // The tag set by bindView or updateLikeState decides the action: likedempty means this
            // tap is a like. Taps are dropped without an id, while an earlier like call is still
            // marked as executing, and offline, where a NetworkActivity host also shows the
            // network error.
            R.id.lLayoutLike -> {
                val itemId: String? = if (this.feedItem.getId() != null) {
                    this.feedItem.getId()
                } else {
                    return
                }
                if (!AppUtils.isNetworkAvailable() || itemId.isNullOrEmpty() || this.feedItem.isLikeUnlikeApiCallExecuting()) {
                    if (!AppUtils.isNetworkAvailable() && activity is NetworkActivity) {
                        CommonUtils.showZeusNetworkError(
                            "ERROR_INTERNETCONNECTION",
                            activity as NetworkActivity
                        )
                        return
                    }
                    return
                } else {
                    var likeId: String = this.feedItem.getLikeId() ?: ""
                    likeId = this.feedItem.getId() ?: ""
                    val like = likeButton.getTag().toString()
                        .equals("likedempty", ignoreCase = true)
                    AnalyticsLogger.logFeedLike(likeId, like, ContentSource.REPLY)
                    // The row updates before the request is sent, and the executing flag set next
                    // blocks further taps until it is cleared.
                    updateLikeState(like)
                    this.feedItem.setLikeUnlikeApiCallExecuting(true)
                    val likeFavoriteViewModel = this.likeFavoriteViewModel
                    val likeFavoriteViewModel2 = likeFavoriteViewModel
                    if (likeFavoriteViewModel2.liveData == null) {
                        likeFavoriteViewModel2.liveData =
                            h0_2()
                    }
                    // The request is the params map of action, type feedpost, id and request like,
                    // set as likeRequestState's cache and pushed through the trigger that
                    // likeFavoriteObserver follows.
                    val likeFavorite = WeakHashMap<String?, String?>()
                    if (like) {
                        likeFavorite["action"] = "like"
                    } else {
                        likeFavorite["action"] = "unlike"
                    }
                    likeFavorite["type"] = "feedpost"
                    likeFavorite["id"] = likeId
                    likeFavorite["request"] = "like"

                    val requestState = likeFavoriteViewModel2.likeRequestState
                    requestState.cache = likeFavorite
                    likeFavoriteViewModel2.trigger.setValue(requestState)

                    val viewType =
                        if (this.comingFrom.equals("contentFeed", true)) "comment"
                        else "post"
                    trackPostAction(ApiResponse.postLike, this.feedItem.getId(), viewType,
                        likeButton.getTag().toString().equals("likedempty", true))
                    return
                }
            }

            R.id.favoriteLayout -> {
                toggleFavorite(0)
            }

            R.id.lastCommentuser -> run {
                // Opens the profile of the author of the last carried reply, so the post's
                // recent-comments list must not be empty here.
                val lastComment: Any? =
                    this.feedItem.getRecentComments().listOfRecentComments.get(this.feedItem.getRecentComments().listOfRecentComments.size - 1)
                val lastCommentUser: FeedContent = lastComment as FeedContent
                if (lastCommentUser.authoredBy.userId.equals(
                        e_2.h0(), ignoreCase = true
                    )
                ) {
                    hostActivity.startActivity(
                        Intent(
                            hostActivity,
                            DetailActivity_All::class.java
                        ).putExtra(
                            "comingFrom",
                            "contentFeed"
                        ).putExtra("contentType", "SelfProfile")
                    )
                } else {
                    hostActivity.startActivity(
                        Intent(
                            hostActivity,
                            DetailActivity_All::class.java
                        ).putExtra(
                            "peopleId",
                            lastCommentUser.authoredBy.userId
                        ).putExtra(
                            "comingFrom",
                            "contentFeed"
                        ).putExtra(
                            "contentType",
                            "OtherProfile"
                        )
                    )
                }
                return
            }

            R.id.totalReplies -> {
                feedItem.getId()

            }

            R.id.linearLayoutComment -> {
                // A tap on the composer clears any text along with its mention spans and the list
                // of picked mentions, then focuses the field and asks for the keyboard.
                this.commentEditText.requestFocus()
                if (AppUtils.isNonEmptyString(commentEditText.text?.toString())) {
                    val commentString: Spannable = commentEditText.text!!
                    val spans: Array<out Any?>? =
                        commentEditText.text!!.getSpans(0, commentString.length, Any::class.java)
                    for (i in 0 until spans?.size !!) {
                        val span: Any? = spans!![i]
                        if (span is PeopleMentionSpan || span is TopicMentionSpan) {
                            commentEditText.getText()!!.removeSpan(span)
                        }
                    }
                    commentEditText.getText()!!.clear()
                }
                commentEditText.userMentionedList = ArrayList<Any>()
                val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(commentEditText, InputMethodManager.SHOW_IMPLICIT)
            }

            R.id.showpreviousTextView -> {
                // The row is disabled first so repeated taps cannot start a second load;
                // loadRecentComments enables it again in its local branch.
                this.commentsLayout.setEnabled(false)
                loadRecentComments()
            }

            R.id.shownReplies -> {
                this.commentsLayout.setEnabled(false)
                loadRecentComments()
            }

            R.id.morebutton -> {

                // The options menu is told whether the post is favorited and whether the viewer
                // wrote it, by comparing the author's id with e_2.h0().
                val feedPost = this.feedItem

                val isCommentOwnerShow = feedPost.getAuthoredBy().userId
                    .equals(e_2.h0(), true)


                ContentListBuilder.showMoreOptions(
                    activity,
                    this,
                    feedPost.isFavorited,
                    0,
                    isCommentOwnerShow
                )
            }

        }
    }


    // Finds the views, builds the drawables and adapters, creates the view models and subscribes the observers.
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreate(savedInstanceState)

        // Order matters here. hostActivity and the callbacks from onAttach are used at once, and
        // views are found before the adapters and view models are built. setUpReplyViews comes
        // only after commentsAdapter, feedLinkViewModel and the view models bindView uses exist.
        hostActivity = requireActivity()
        callbacks.setReplyPostId(postId)
        attachmentLimitChecker.appHelper = this
        helper.callBackDialogUtil = this

        if (hostActivity is Home_BaseActivity) {
            (activity as Home_BaseActivity).bottombar.setVisibility(View.GONE)
        }
        // Taken before bindAttachments can run, since that method sizes thumbnails from this
        // display.
        display = activity!!.windowManager.defaultDisplay
        glideRequestManager = Glide.with(BaseApplication.instance)
        val rootView = inflater.inflate(R.layout.reply_feed_fragment, container, false)
        // The root view is kept only through viewRef, so each lookup below casts viewRef.get()
        // back to View.
        viewRef = WeakReference<Any>(rootView)
        // On tablets the top padding view shows only when the fixed feed width is narrower than
        // the screen.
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
        // The spinner drawable is mutated before tinting, so other progress bars built from the
        // same resource keep their own colour.
        val drawable: Drawable = ProgressBar(activity).indeterminateDrawable.mutate()
        drawable.setColorFilter(e_2.g(),
            PorterDuff.Mode.SRC_IN)
        progressDialog.setIndeterminateDrawable(drawable)

        campaignContainer = (viewRef.get() as View).findViewById(R.id.linkPreview_campaign)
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
        // Outlined share button with a 1 dp stroke and 4 dp corners; the no-image block below gets
        // a filled version with the same corners.
        val shapeDrawableCampaign = Utils.createGradientDrawable(0)
        shapeDrawableCampaign.setStroke(AppUtils.dpToPxScaled(1.0f), e_2.g())
        val cornerRadius = (AppUtils.dpToPxScaled(4.0f)).toFloat()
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
        linkImage = (viewRef.get() as View).findViewById(R.id.linkImagePreviewImage)
        videoBackgroundLayout = (viewRef.get() as View).findViewById(R.id.videoLayout)
        placeholderLinkPreview = (viewRef.get() as View).findViewById(R.id.placeholderlinkPreview)
        externalLinkView = (viewRef.get() as View).findViewById(R.id.linkUrl)
        linkTitle = (viewRef.get() as View).findViewById(R.id.linkTitle)
        postButtonProgress = (viewRef.get() as View).findViewById(R.id.postButtonProgressbar)
        postButtonProgress!!.progressTintList = clrStCompat
        postButtonProgress!!.backgroundTintList = clrStCompat
        postButtonProgress!!.indeterminateTintList = clrStCompat
        attachedCountText = (viewRef.get() as View).findViewById(R.id.attachedFileTextView)
        attachedFilesLayout = (viewRef.get() as View).findViewById(R.id.attachedfilesLinearLayout)
        // attachmentList is replaced before AttachmentAdapter is built with it; replacing it later
        // would leave the adapter on the old list.
        attachmentList = ArrayList()
        horizontalImagesRecycler = (viewRef.get() as View).findViewById<View>(R.id.images_recyclerview_horizontal) as RecyclerView
        horizontalImagesRecycler!!.setHasFixedSize(true)
        attachmentAdapter = AttachmentAdapter(this, attachmentList!!)
        val gridLayoutManager =
            LinearLayoutManager(this@ReplyFragment.activity, LinearLayoutManager.HORIZONTAL, false)
        horizontalImagesRecycler!!.layoutManager = gridLayoutManager
        horizontalImagesRecycler!!.adapter = attachmentAdapter
        imageAttachmentLayout = (viewRef.get() as View).findViewById(R.id.photosLayout)
        errorFileUpload = (viewRef.get() as View).findViewById(R.id.errorFileUpload)
        mentionSettings = MentionSettings()
        // Covers the empty-constructor path, where no constructor built the helper.
        if (!::expandableTextHelper.isInitialized) {
            val seeMoreString = getString(R.string.common_see_more)
            expandableTextHelper = ExpandableTextHelper(this, 4, seeMoreString)
        }


        attachedFilesLayout!!.setOnClickListener(ReplyClickListener(this, 0))


        contentDetailNotificationLayout = (viewRef.get() as View).findViewById<View>(R.id.contentdetailNotificationLayout)
        attachmentIcon = (viewRef.get() as View).findViewById(R.id.plusIcon)
        javaScriptWebView = (viewRef.get() as View).findViewById(R.id.wb_place_holder_web_view_for_java_script)

        // The hidden web view loads the script page that handleLinkClick3 later calls through
        // evaluateJavascript, with WebClientHandler as its client.
        javaScriptWebView.webViewClient = WebClientHandler(this@ReplyFragment, 12)
        javaScriptWebView.loadDataWithBaseURL(e_2.e(), AppUtils.blankIfLocalFile(AppUtils.getJavaScriptHtml()), "text/html", "utf-8", e_2.e())
        titleText = (viewRef.get() as View).findViewById(R.id.contentTitle)
        repliesCountText = (viewRef.get() as View).findViewById(R.id.shownReplies)
        postContainer = (viewRef.get() as View).findViewById(R.id.rl_post_container)
        postButton = (viewRef.get() as View).findViewById(R.id.postButtonTextView)
        commentEditText = (viewRef.get() as View).findViewById(R.id.postCommentEditText)
        commentEditText!!.hint = getString(R.string.feed_composed_reply_placeholder) + "..."
        noResultsTextView = (viewRef.get() as View).findViewById(R.id.noresultstextview)
        noResultsText = (viewRef.get() as View).findViewById(R.id.noresultstextviewText)
        commentEditText!!.setHighlightColor(AppUtils.getHighlightColor())

        mentionStart = 0
        mentionEnd = 0
        hashStart = 0
        hashEnd = 0

        // Two watchers listen to the composer: v2_2 with this fragment, and a MentionTextWatcher
        // stored on the edit text, which applyMentionSpan registers again after each pick.
        commentEditText!!.addTextChangedListener(v2_2(this, 14))
        val mentionEditText = commentEditText!!
        mentionEditText.mentionCallbacks = this
        mentionEditText.expandCollapseHelper = expandableTextHelper
        mentionEditText.customSelectionActionModeCallback = SelectionActionModeCallback(1)
        val mentionTextWatcher = MentionTextWatcher(mentionEditText)
        mentionEditText.mentionTextWatcher = mentionTextWatcher
        mentionEditText.addTextChangedListener(mentionTextWatcher)
        // The post button is a filled oval of 23 dp.
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.OVAL
        shape.gradientType = GradientDrawable.LINEAR_GRADIENT
        shape.setSize(AppUtils.dpToPxInt(23.0f), AppUtils.dpToPxInt(23.0f))
        shape.setStroke(0, e_2.g())
        shape.setColor(e_2.g())
        shape.cornerRadius = 10f
        postButton!!.background = shape
        postButton!!.setOnClickListener(ReplyClickListener(this, 3))
        showMoreRepliesProgress = (viewRef.get() as View).findViewById(R.id.progress_showMoreReplies)
        // Same view as showMoreRepliesProgress, so the tinting below applies to loadingProgress
        // too.
        loadingProgress = (viewRef.get() as View).findViewById(R.id.progress_showMoreReplies)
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
        // Nested scrolling is off so the outer scroll view moves the list, and the item animator
        // is removed so highlight changes redraw without animation.
        commentsRecyclerView!!.layoutManager = replyLayoutManager
        commentsRecyclerView!!.isNestedScrollingEnabled = false

        commentsRecyclerView!!.itemAnimator = null
        // Replaced here, before the adapter below takes the list.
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
        linkContainer = (viewRef.get() as View).findViewById(R.id.completeLinkLayout)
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
        filesRecyclerView = (viewRef.get() as View).findViewById(R.id.filesRecyclerView)
        commentFailedLayout!!.setOnClickListener(this)
        optionsButton!!.setOnClickListener(this)
        likeLayout!!.setOnClickListener(this)
        favoriteLayout!!.setOnClickListener(this)
        videoPlayButton!!.setOnClickListener(this)
        moreButton!!.setOnClickListener(this)
        linearLayoutComment!!.setOnClickListener(this)
        showMoreRepliesText!!.setOnClickListener(this)
        repliesCountText!!.setOnClickListener(this)

        // The adapter gets hasMoreItems as it stands now; later changes to the field do not reach
        // it through this argument.
        commentsAdapter = ReplyListAdapter(activity, this, recentComments, commentsRecyclerView, display, postId, this, hasMoreItems)
        commentsRecyclerView!!.adapter = commentsAdapter

        // Each view model class is paired with its own repository key through
        // RepositoryViewModelFactory; the same pattern follows for every view model below.
        feedRepository = androidx.appcompat.app.f(viewModelStore, RepositoryViewModelFactory("replyRepository", 2)).B(FeedViewModel::class.java)
        kotlinReplyViewModel = androidx.appcompat.app.f(this, RepositoryViewModelFactory("replyRepositoryKotlin", 2)).B(KotlinReplyViewModel::class.java)


        loadMoreViewModel = androidx.appcompat.app.f(viewModelStore, RepositoryViewModelFactory("replyLoadMoreRepository", 2)).B(RecentCommentsLoader::class.java)
        likeFavoriteViewModel = androidx.appcompat.app.f(viewModelStore, RepositoryViewModelFactory("replyLikeFavorite", 2)).B(LikeFavoriteViewModel::class.java)
        writePostViewModel = androidx.appcompat.app.f(viewModelStore, RepositoryViewModelFactory("replyWritePost", 2)).B(WritePostViewModel::class.java)
        mentionViewModel = androidx.appcompat.app.f(viewModelStore, RepositoryViewModelFactory("mentionRepository", 2)).B(MentionViewModel::class.java)
        feedLinkViewModel = androidx.appcompat.app.f(viewModelStore, RepositoryViewModelFactory("feedLinkView", 2)).B(FeedLinkViewModel::class.java)
        linkViewObserver = FetchResponse(this, 10)
        feedPollViewModel = androidx.appcompat.app.f(viewModelStore, RepositoryViewModelFactory("feedPollVote", 2)).B(FeedPollViewModel::class.java)

        pollVoteObserver = FetchResponse(this, 5)

        // Poll votes: each value of feedPollTrigger is mapped through PollVoteFunction and
        // delivered to pollVoteObserver while the view lifecycle lasts.
        val pollData = ListUtils.switchMap(
            feedPollViewModel.feedPollTrigger,
            PollVoteFunction(feedPollViewModel, 8)
        )
        pollData.observe(viewLifecycleOwner, pollVoteObserver!!)

        // The mapped LiveData is stored as feedLinkViewModel.response before it is observed. The
        // same pattern follows for replies, load-more, like and favorite, and write-post.
        ListUtils.switchMap(feedLinkViewModel.trigger, LinkPreviewFunction(feedLinkViewModel))
            .also { feedLinkViewModel.response = it }
            .observe(viewLifecycleOwner, linkViewObserver!!)

        loadMoreObserver = FetchResponse(this, 2)
        topicMentionObserver = FetchResponse(this, 3)
        shareObserver = FetchResponse(this, 4)
        campaignObserver = FetchResponse(this, 6)
        mediaObserver = FetchResponse(this, 7)
        loadReplies()


        mentionAdapter = ListingAdapter(mentionItems, this)
        mentionRecyclerView!!.adapter = mentionAdapter


        setUpReplyViews()
        isInputEmpty()


        replyObserver = FetchResponse(this, 11)
        writePostObserver = FetchResponse(this, 0)
        likeFavoriteObserver = FetchResponse(this, 1)

        // The upload helper is registered with this fragment and highlightedId, and its upload
        // callbacks arrive through the UploadMediaState methods below.
        analyticsTracker = MediaUploadHelper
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
        // Upload progress gets its own observer, created inline; only the upload result observer
        // is kept in uploadFileObserver.
        uploadFileViewModel.progress.observe(viewLifecycleOwner, FetchResponse(this, 9))


        ListUtils.switchMap(
            uploadFileViewModel.trigger, UploadFileFunction(
                uploadFileViewModel
            )
        ).observe(viewLifecycleOwner, uploadFileObserver!!
        )

        (viewRef.get() as View).viewTreeObserver.addOnWindowFocusChangeListener(WindowFocusListener(this, 0))

        // Bus subscriptions go into disposables so onDestroy ends them. PeopleListAdapter and
        // ErrorConsumer instances are the handlers, told apart by their integer arguments.
        val d: Disposable = (ChildEventVisitor.getInstance().target as PublishSubject<Any>).subscribe(PeopleListAdapter(this, 3))
        disposables.add(d)

        // In edit mode, StateActionRunnable runs with the back button layout after 1000 ms.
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

        // Wide tablets get a 1 dp bordered frame around both the scroll view and the mention list.
        if (AppUtils.isTabletWide(hostActivity)) {
            val widescreenView: NestedScrollView = (viewRef.get() as View).findViewById(R.id.nestedscrollView)
            val padding = AppUtils.dpToPxInt(1f)
            widescreenView.setPadding(padding, padding, padding, padding)
            widescreenView.setBackgroundResource(R.drawable.toplayoutborder)
            val mentionRecyclerView: RecyclerView = (viewRef.get() as View).findViewById(R.id.mentionRecyclerView)
            mentionRecyclerView.setPadding(padding, padding, padding, padding)
            mentionRecyclerView.setBackgroundResource(R.drawable.toplayoutborder)
        }
        // The window resizes for the keyboard, so the composer stays above it.
        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return viewRef.get() as View
    }


    /**
     * Releases what this fragment owns: keyboard, Rx subscriptions, upload helper and its own
     * picasso. When the host is a NavigationDrawerActivity, it is told the detail screen is gone
     * and gets its bottom bar back.
     */
    override fun onDestroy() {
        commentEditText?.let {
            AppUtils.hideKeyboard(it)
        }
        disposables?.dispose()
        analyticsTracker.release()
        picasso.shutdown()
        val activity: FragmentActivity? = activity
        if (activity is NavigationDrawerActivity) {
            activity.onDetailScreenDestroyed()
            activity.setBottomBarVisible(true)
        }
        super.onDestroy()
    }


    override fun onPause() {
        super.onPause()
        allowShare = false
        snackbarTextView.visibility = View.GONE
    }


    /**
     * 100 leads to the photo camera, 200 to the video camera and 101 to the gallery, each only
     * when the first result is granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val isPermissionV2Enabled = AppFeatureFlags.getInstance().isEnabled()
        if (requestCode == 100) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                startCameraIntent();

            }
        } else if (requestCode == 200) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                startCameraVideoIntent();


            }
        } else if (requestCode == 101) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {

                // The feature flag chooses between a0_2.t0 and a0_2.s0, the same calls that
                // selectPhotosVideo and selectFromPhotos make, here with true.
                if (isPermissionV2Enabled) {
                    a0_2.t0(
                        requireActivity(),
                        this,
                        true
                    )
                } else {
                    a0_2.s0(
                        requireActivity(),
                        this,
                        true
                    )
                }

            } else if (grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_DENIED
            ) {


                // Permission was denied: offer to open the app settings.
                AlertDialog.Builder(activity)
                    .setTitle(resources.getString(R.string.permission_required))
                    .setMessage(resources.getString(R.string.forcefully_denied_permission))
                    .setPositiveButton(resources.getString(R.string.settings),
                        DialogClickListener(this, 3)
                    )
                    .setNegativeButton(resources.getString(R.string.common_alert_cancel),
                        DialogClickListener(this, 2)
                    )
                    .setCancelable(false)
                    .create()
                    .show();


            }
        }
    }



    /**
     * Refreshes the attached-files label, hides the host's floating button and checks whether the
     * feed may still be shown; super.onResume runs last.
     */
    override fun onResume() {
        e_2.r()
        snackbarTextView.visibility = View.GONE

        val activity: FragmentActivity? = activity
        if (activity is NavigationDrawerActivity) {
            activity.onDetailScreenResumed()
            activity.fabView.visibility = View.GONE
        }

        if (isAdded) {
            // Same label as onActivityResult builds, plural for more than one file, with the count
            // added by Utils.appendSizeAndString.
            if (attachedFiles.size > 0) {
                if (attachedFiles.size > 1) {
                    val builder = StringBuilder()
                        .append(resources.getString(R.string.common_file_attached)).append(" ")
                        .append(resources.getString(R.string.common_attached_file_plural)).append(" (")
                    attachedCountText.text = Utils.appendSizeAndString(attachedFiles, builder, ")")
                } else {
                    val builder = StringBuilder()
                        .append(resources.getString(R.string.common_file_attached)).append(" ")
                        .append(resources.getString(R.string.common_attached_file_sigular)).append(" (")
                    attachedCountText.text = Utils.appendSizeAndString(attachedFiles, builder, ")")
                }
            } else {
                attachedFilesLayout.setVisibility(View.GONE)
            }

            when {

                // allowShare is reset in onPause, so after any pause this check rests on e_2.i0()
                // alone unless allowShare is set again. When it fails, the activity finishes if
                // the feed-disabled dialog was shown already; otherwise that dialog is shown.
                !(allowShare || e_2.i0()) -> {
                    if(app.devicetoken.ColorUtils.feedDisabledShown) {
                        activity?.finish()
                    }else {
                        attachmentLimitChecker.showFeedDisabledDialog(activity, null, null)
                    }
                }
            }

        }
        super.onResume()
    }


    /**
     * Opens the target of a tapped shared-post span by kind: a profile (self when the id equals
     * e_2.h0()), a content detail screen, a shared feed post, or a site. Unknown kinds do nothing,
     * and sharedPost must not be null.
     */
    override fun onSharedPostClick(sharedPost: SharedPost?) {
        when(sharedPost!!.kind) {
            "people" -> {
            val peopleId = sharedPost.peopleId
                if (peopleId != null && peopleId.equals(e_2.h0(), true)) {
                    hostActivity.startActivity(
                        Intent(hostActivity, DetailActivity_All::class.java)
                            .putExtra("comingFrom", "contentFeed")
                            .putExtra("contentType", "SelfProfile")
                    )
                } else if (peopleId != null) {
                    hostActivity.startActivity(
                        Intent(hostActivity, DetailActivity_All::class.java)
                            .putExtra("peopleId", peopleId)
                            .putExtra("comingFrom", "contentFeed")
                            .putExtra("contentType", "OtherProfile")
                    )
                }
            }
            "contentDetail" -> {
                val contentDetailType: String? = sharedPost.contentDetailType
                // let returns Unit for any non-null type, so the browser fallback runs only when
                // contentDetailType is null; a non-null type outside the four names opens nothing.
                contentDetailType?.let {
                    when(it.lowercase()) {
                        "blogpost" -> {
                            hostActivity.startActivity(Intent(hostActivity, DetailActivity_All::class.java)
                                .putExtra("contentType", "BlogDetail")
                                .putExtra("title", sharedPost.title)
                                .putExtra("contentId", sharedPost.feedId))
                        }
                        "page" -> {
                            hostActivity.startActivity(Intent(hostActivity, DetailActivity_All::class.java)
                                .putExtra("contentType", "PageDetail")
                                .putExtra("showApprovreject", false)
                                .putExtra("title", sharedPost.title)
                                .putExtra("siteId", sharedPost.siteId)
                                .putExtra("contentId", sharedPost.feedId));
                        }
                        "album" -> {
                            hostActivity.startActivity(Intent(hostActivity, DetailActivity_All::class.java)
                                .putExtra("contentType", "AlbumDetail")
                                .putExtra("showApprovreject", false)
                                .putExtra("title", sharedPost.title)
                                .putExtra("mediaId", "")
                                .putExtra("siteId", sharedPost.siteId)
                                .putExtra("contentId", sharedPost.feedId)
                            )
                        }
                        "event" -> {
                            hostActivity.startActivity(Intent(hostActivity, DetailActivity_All::class.java)
                                .putExtra("contentType", "EventDetail")
                                .putExtra("showApprovreject", false)
                                .putExtra("title", sharedPost.title)
                                .putExtra("siteId", sharedPost.siteId)
                                .putExtra("contentId", sharedPost.feedId))
                        }
                    }
                } ?: CommonUtils.openUrlInBrowser(hostActivity, sharedPost.url)
            }
            "post" -> {
                val feedId = sharedPost.feedId
                val intent = Intent(hostActivity, FeedBaseActivity::class.java).putExtra("contentType", "ContentFeedItem_sharedpost").putExtra("feedId", feedId)
                hostActivity.startActivity(intent)
            }
            "site" -> {
                hostActivity.startActivity(Intent(hostActivity, SiteDetailBase_Activity::class.java)
                    .putExtra("contentType",  "SiteRequest" )
                    .putExtra("chatterGroupId",  sharedPost.siteId )
                    .putExtra("siteId",  sharedPost.siteId )
                    .putExtra("title",  sharedPost.title )
                    .putExtra("landTo", "0"))
            }
        }
    }


    /**
     * awardsPresenter is created here, after onCreateView has returned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taken from this fragment's viewModelFactory, unlike the repository-keyed view models
        // built in onCreateView.
        awardsPresenter = androidx.appcompat.app.f(this, viewModelFactory).B(RecognitionViewModel::class.java)
        awardsPresenter.awardsLoading.observe(viewLifecycleOwner) { loading ->
            // While the award loads, the shimmer covers the details' place; then the details show.
            if (loading == true) {
                awardDetailsLayout.visibility = View.INVISIBLE
                loadingShimmer.visibility = View.VISIBLE
            } else {
                awardDetailsLayout.visibility = View.VISIBLE
                loadingShimmer.visibility = View.GONE
            }
        }
    }


    /**
     * Removes the thumbnail at position and its upload record, matched by uniqueId ignoring case;
     * a video record also has its upload cancelled. updateSendState runs after each record is
     * removed, and the whole row hides when no thumbnail is left.
     */
    override fun removeImage(position: Int) {
        var unqId = attachmentList[position].uniqueId

        if (attachmentItems.size > 0) {
            var i=0; while(i < attachmentItems.size ) {

                var attachedFileItem : AttachedFileItem = attachmentItems[i]

                if (attachedFileItem.uniqueId.equals(unqId,ignoreCase = true)) {
                    if(attachedFileItem.isVideo) {
                        this.analyticsTracker.cancelUpload(attachedFileItem)
                    }
                    attachmentItems.removeAt(i)
                    updateSendState()

                }
                i++
            }
        }

        attachmentList.removeAt(position)
        attachmentAdapter.notifyItemRemoved(position)
        if (attachmentList.size == 0) {
            imageAttachmentLayout.visibility = View.GONE
        }
    }


    /* comment image attachment member and implemented interface methods */
    override fun retryImage(unqId: String) {

        // Retries a failed upload. The record with unqId resets the size and format flags. For an
        // image or video, the matching thumbnail's failed and uploading flags are cleared and it
        // is redrawn. A video is then retried by the upload helper, and an image is processed
        // again from its stored uri through handleMediaSelection.
        var i = 0
        while ( i< attachmentItems.size ) {

            val item :  AttachedFileItem = attachmentItems[i]

            if (item.uniqueId.equals(unqId,ignoreCase = true)) {

                resetUploadState()
                if (item.isImage || item.isVideo) {

                    var j =0
                    while(j< attachmentList.size) {


                        if (unqId.equals(attachmentList[j].uniqueId,ignoreCase = true)) {

                            if (attachmentList.get(j).isVideo()) {

                                var objectToUpdate = attachmentList[j]
                                objectToUpdate.uploadingFailed = false
                                objectToUpdate.uploading = false
                                attachmentList[j] = objectToUpdate
                                attachmentAdapter.notifyItemChanged(j)
                                analyticsTracker.retryUpload(item)
                                break
                            }
                            var objectToUpdate = attachmentList[j]
                            objectToUpdate.uploadingFailed = false
                            objectToUpdate.uploading = false
                            attachmentList[j] = objectToUpdate
                            attachmentAdapter.notifyItemChanged(j)
                            handleMediaSelection(item, Uri.parse(item.getAttachmentUri()))
                            break
                        }
                        ++j
                    }




                }
            }

            ++i
        }
    }


    override fun setHashStartandEnd(start: Int, end: Int) {
        hashStart = start
        hashEnd = end
    }


    override fun setMentionStartandEnd(start: Int, end: Int) {
        mentionEnd = end
        mentionStart = start
    }


    /**
     * Inserts a picked person or topic into the composer. Pending searches are cancelled first,
     * the pick is added to selectedFiles and stored as a recent item, and the typed query is
     * replaced by an anchor with a span over it.
     */
    override fun setSelectedMention(mentions: AuthoredBy) {

        mentionViewModel?.let {

            it.cancel( it.mentionRequest)
            it.cancel(it.topicRequest)
        }

        try {
            // While this is true, any getMentionedData or getMentionedTopic callback that arrives
            // before hideMentionLayout skips searching; hideMentionLayout clears it at the end.
            isCancelled = true
            selectedFiles.add(mentions)
            // A topic is told apart only by its type being topics, in any case; every other type
            // is handled as a person.
            if (mentions.type.equals("topics", true)) {
                val recentTopics = RecentTopics()
                recentTopics.userId = mentions.userId
                recentTopics.url = mentions.url
                recentTopics.type = mentions.type
                recentTopics.name = mentions.name
                recentTopics.img = mentions.img
                recentTopics.id = mentions.id
                recentTopics.date = Date()
                RecentItemSaveTask(mentionViewModel!!, 2, 0).execute(recentTopics)

                mentions.mentionLength = mentions.name.length
                mentions.date = Date()
                commentEditText.userMentionedList = selectedFiles
                var topicName = "#" + mentions.name
                commentEditText.removeTextChangedListener(commentEditText.textWatcher)
                expandableTextHelper.setEditableText(commentEditText,
                    "<a href=\'" + mentions.url + "\'>" + topicName + "</a>"
                            + " ", hashStart, hashEnd)
                // With hashStart 6 and the name news, the span covers 5 to 10, starting one
                // character earlier at the # sign, and the cursor lands at 11.
                applyMentionSpan(hashStart - 1, hashStart + mentions.name.length, topicName)
                commentEditText.setSelection(hashStart + mentions.mentionLength + 1)//+1 for #
                commentEditText.refreshMentions(commentEditText.getText())
            } else {
                e_2.r()
                if (!e_2.B()) {
                    RecentItemSaveTask(mentionViewModel!!, 0, 0).execute()
                }
                e_2.r()
                // Records in shared preferences that a recent mention was picked.
                BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                    .edit().putBoolean("recentMentionsSelected", true).apply()
                val recentMentions: RecentMentions = RecentMentions()
                recentMentions.userId = mentions.userId
                recentMentions.url = mentions.url
                recentMentions.type = mentions.type
                recentMentions.name = mentions.name
                recentMentions.img = mentions.img
                recentMentions.id = mentions.id
                recentMentions.date = Date()
                recentMentions.isPrivateSite = mentions.isPrivateSite
                RecentItemSaveTask(mentionViewModel!!, 1, 0).execute(recentMentions)

                mentions.mentionLength = mentions.name.length
                mentions.date = Date()
                commentEditText.userMentionedList = selectedFiles
                var mentionName = "@" + mentions.name
                commentEditText.removeTextChangedListener(commentEditText.textWatcher)
                expandableTextHelper.setEditableText(commentEditText,
                    "<a href=\'" + mentions.url + "\'>" + mentionName + "</a>"
                            + " ", mentionStart, mentionEnd)
                // Same arithmetic for people: mentionStart 3 and the name Ann give a span from 2
                // to 6 and the cursor at 7.
                applyMentionSpan(mentionStart - 1, mentionStart + mentions.name.length, mentionName)
                commentEditText.setSelection(mentionStart + mentions.mentionLength + 1)
                commentEditText.refreshMentions(commentEditText.getText())
            }

            // Runs only when no exception was thrown above; a failed pick is logged and leaves the
            // suggestion list open.
            hideMentionLayout()
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.log(e)
        }
    }



    /**
     * Copies upload state into the matching thumbnail. A kalturaFileObject marks it uploaded; an
     * uploading state sets started plus the progress value when it carries progress, or only
     * started when it carries a failed status. The adapter redraws everything for each match.
     */
    override fun updateMediaProgress(attachedFileItem: AttachedFileItem?) {

        var i = 0
        while (i < attachmentList.size) {

            if (attachmentList.get(i).uniqueId.equals(attachedFileItem?.uniqueId, true)) {

                var objectToAddForUpdate = attachmentList.get(i)
                if (attachedFileItem?.kalturaFileObject != null) {
                    objectToAddForUpdate.uploaded = true
                } else if (attachedFileItem?.mediaUploadState != null) {
                    val uploadState = attachedFileItem!!.mediaUploadState
                    if (uploadState is MediaUploadingState) {

                        if (uploadState.mediaInterMediateState is MediaProgressState) {
                            objectToAddForUpdate.uploadingStarted = true
                            objectToAddForUpdate.progress = (uploadState.mediaInterMediateState as MediaProgressState).progress
                        } else if (uploadState.mediaInterMediateState is KsFailedStatus) {
                            objectToAddForUpdate.uploadingStarted = true
                        }

                    }
                }
                attachmentList.set(i, objectToAddForUpdate)
                attachmentAdapter.notifyDataSetChanged()



            }


            i++;
        }

    }


    /**
     * Each thumbnail tap passes the whole image list and the tapped position to
     * ReplyClickListener; imageView must not be null.
     */
    fun setImageClickListener(imageView: ImageView?, position: Int, imagesData: ArrayList<*>?) {
        imageView!!.setOnClickListener(ReplyClickListener(this, imagesData, position, 6))
    }


    /**
     * Only non-media label taps open the preview dialog with imagesData.
     */
    override fun flexItemClicked(mediaClicked: Boolean, imagesData: ArrayList<Any>) {
        if (!mediaClicked) {
            DialogHolder.DEFAULT_SPEC.showMediaPreview(hostActivity, imagesData)
        }
    }


    override fun startCameraIntent() {
        a0_2.z0(requireActivity(), this)

    }


    override fun startCameraVideoIntent() {
        a0_2.A0(requireActivity(), this)

    }


    override fun selectFromPhotos() {
        a0_2.s0(requireActivity(), this, false)

    }


    override fun selectPhotosVideo() {
        a0_2.t0(requireActivity(), this, false)

    }


    /**
     * The picker's result comes back to onActivityResult under 233.
     */
    override fun attachFiles() {
        startActivityForResult(Intent(activity, FilesCategoryListing::class.java), 233)
    }


    override fun canceled(who: String?) {
    }


    override fun ok(who: String?) {
    }


    override fun postFromDialogCallback() {
    }


    override fun favoriteUnFavoriteFeed(position: Int) {
        toggleFavorite(position)
    }


    /** Takes a post handed over whole: more replies exist when it carries fewer than its total. */
    fun setData(item: FeedItem2) {
        val comments = item.recentComments
        hasMoreItems = comments != null && comments.listOfRecentComments != null
                && comments.total > comments.listOfRecentComments.size
    }


    /** Binds the post header once the post is known; otherwise the reply load binds it. */
    fun setUpReplyViews() {
        if (this::feedItem.isInitialized) {
            bindView()
        }
    }


    /** Clears the size and format errors of the last pick before an upload is retried. */
    fun resetUploadState() {
        isFileTooLarge = false
        isFormatNotSupported = false
    }


    /**
     * True when the composer holds only whitespace and nothing is attached.
     */
    fun isInputEmpty(): Boolean {
        val comment = commentEditText!!.text.toString().trim { it <= ' ' }

        return !(comment.isNotEmpty() || attachmentItems.size > 0)
    }


    /**
     * Requests the post's replies sorted by activity. Unless everything was loaded, the main
     * layout hides behind the skeleton shimmer. The request goes through replyRequestState and
     * feedRepository.trigger to replyObserver.
     */
    fun loadReplies() {
        isFirstPage = true
        if (!allCommentsLoaded) {
            (viewRef.get() as View).findViewById<View>(R.id.lmainLayout).visibility = View.GONE
            if (shimmerLayout != null && isAdded) {
                shimmerLayout!!.visibility = View.VISIBLE
                shimmerLayout!!.startShimmer()
            }
        }
        // 25 for a first load with more replies on the server; otherwise 10 when three or more are
        // shown, and 3 when fewer are.
        val price = if (hasMoreItems && !commentsRequested && !allCommentsLoaded) {
            25
        } else {
            if (recentComments != null && recentComments!!.size >= 3) 10 else 3
        }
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
        requestState.source = activityRequest
        feedRepository.trigger.m(requestState)
    }


    /**
     * Marks only the first thumbnail matching the failed record and redraws, then the upload
     * helper refreshes its state. A null record throws at the !!.
     */
    override fun uploadFileFailed(attachedFileItem: AttachedFileItem?) {
        for (i in attachmentList.indices) {
            val attachedFileItem2 = attachmentList[i]
            if (attachedFileItem2.uniqueId.equals(attachedFileItem!!.uniqueId, ignoreCase = true)) {
                attachedFileItem2.setUploadingFailed(true)
                attachmentList[i] = attachedFileItem2
                attachmentAdapter.notifyDataSetChanged()
                break
            }
        }

        analyticsTracker.refreshUploadState()
    }



    /**
     * A finished upload: the helper is told, and the matching record is replaced by the uploaded
     * one, so updateSendState sees its ids. A video-attach event is tracked with entryId and size,
     * the thumbnail state updates, and the send state is checked again.
     */
    override fun uploadedFileSucessfully(attachedFileItem: AttachedFileItem) {

        isPosting = false

        analyticsTracker.onUploadCompleted(attachedFileItem)
        analyticsTracker.refreshUploadState()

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


    /**
     * size is the number of items about to be added, with 0 standing for a single item. With
     * maxAttachments 1, size 1 with nothing attached passes, size 2 fails, and anything already
     * attached fails. Each failure shows the limit dialog.
     */
    fun canAddAttachments(size: Int): Boolean {
        val maxCount = maxAttachments

        if (size > 0) {
            val existingCount = attachmentList.size + attachedFiles.size
            if (existingCount >= maxCount || size > maxCount || attachmentList.size + attachedFiles.size + size > maxCount) {
                attachmentLimitChecker.showAttachmentLimitDialog(activity)
                return false
            }
        } else {
            val existingCount = attachmentList.size + attachedFiles.size
            if (existingCount >= maxCount) {
                attachmentLimitChecker.showAttachmentLimitDialog(activity)
                return false
            }
        }
        return true
    }

    companion object {
        /** The stability flag that the compiled callers read. */
        @JvmField
        val `$stable` = 0

        const val INITIAL_STATE = 0

        // Drops recent comments whose id is not valid.
        @JvmStatic
        fun removeInvalidRecentComments(feedItem: FeedItem2?) {
            // Changes the post's own list in place through its iterator, so every holder of that
            // list sees the removal.
            if (feedItem != null && feedItem.recentComments != null && feedItem.recentComments.listOfRecentComments != null) {
                val listOfRecentComments: MutableList<FeedContent> = feedItem.recentComments.listOfRecentComments
                if (listOfRecentComments.size > 0) {
                    val iterator = listOfRecentComments.listIterator()
                    while (iterator.hasNext()) {
                        if (!AppUtils.isValidId(iterator.next().id)) {
                            iterator.remove()
                        }
                    }
                }
            }
        }

        /**
         * action is like or unlike for postLike, favorite or unfavorite for postFavorite, and
         * empty for any other event; isSelected picks the first word of each pair.
         */
        @JvmStatic
        fun trackPostAction(event: AnalyticsEvent, postId: String?, postType: String?, isSelected: Boolean) {
            val properties = JSONObject()
            try {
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
            // Every reply with that requestId is marked, not only the first, and each is redrawn;
            // postfailed is the same marker bindView checks on the post.
            val list = fragment.recentComments
            if (list != null && list.size != 0 && list.size >= 0) {
                for (i in 0 until list.size) {
                    if (list[i].requestId == requestId) {
                        list[i].setPostType("postfailed")
                        fragment.commentsAdapter.notifyItemChanged(i)
                    }
                }
            }
        }

        /**
         * Shows the replies list, hides the placeholder, error, empty and scroll views, and hides
         * the skeleton.
         */
        @JvmStatic
        fun showReplies(fragment: ReplyFragment) {
            fragment.placeholderView.visibility = View.GONE
            fragment.commentsRecyclerView.visibility = View.VISIBLE
            fragment.errorLayout.visibility = View.GONE
            fragment.emptyLayout.visibility = View.GONE
            fragment.scrollView.visibility = View.GONE
            fragment.skeletonScreen.hide()
        }

        /**
         * Both dialogs can show for one error when both flags are set; without hasError nothing
         * shows.
         */
        @JvmStatic
        fun showUploadErrors(fragment: ReplyFragment, hasError: Boolean) {
            if (hasError && fragment.isFormatNotSupported) {
                val listener = ReplyDialogListener(fragment, 1)
                fragment.attachmentLimitChecker.showConfirmDialog(fragment.activity, fragment.getString(R.string.error_title_format_not_supported),
                        fragment.getString(R.string.error_message_format_not_supported),
                        fragment.getString(R.string.common_ok), null, listener, null, null)
            }
            if (hasError) {
                if (fragment.isFileTooLarge) {
                    fragment.showFileTooLargeError()
                }
            }
        }
    

        /**
         * Reorders the arguments for the first constructor: isEditable first, then contentId,
         * pageName, feedType, postId, hasMoreComments and showComments, with highlightedId last.
         */
        @JvmStatic
        fun newInstance(contentId: String, pageName: String, feedType: String, postId: String, highlightedId: String?, isEditable: Boolean, hasMoreComments: Boolean, showComments: Boolean): ReplyFragment {
            return ReplyFragment(isEditable, contentId, pageName, feedType, postId, hasMoreComments, showComments, highlightedId)
        }
    
    }
}
