/*
 * Drives one composer screen that writes a feed post or comment, shares an existing content item,
 * or posts text and images sent in from another app. onCreate reads the launching intent to pick
 * one of these modes, binds the views, and connects view models and three RxJava event buses whose
 * subscriptions are held in disposables until onDestroy. Picked or captured media is kept in two
 * lists matched by uniqueId: feedItems for the thumbnail strip and attachments for what is sent,
 * while drive and library files are also counted in attachedFiles. Upload callbacks update both
 * lists and then recheck readiness, which decides the post button state, and the uploadInProgress
 * and isShareContent flags gate the enable, disable and progress helpers for that button. A post
 * tap runs through an optional step in toxicityViewModel and then either hands a share request to
 * shareContentViewModel or broadcasts a pending FeedPost and closes the screen.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.webkit.URLUtil
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.v2_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import analytics.events.AnalyticsTracker
import analytics.ScreenName
import app.context.BaseApplication as AuroraApplication
import app.util.CommonUtils
import app.content.ContentType
import drive.DriveFile
import app.events.EventBus
import app.files.FileUtils
import cache.MemoryCache
import livedata.LiveDataTransformations
import logging.Logger
import app.upload.MediaUploadManager
import colleagues.ColleagueSearchViewModel as ToxicityViewModel
import app.config2.AppPreferences
import kotlinx.coroutines.a0_2
import com.google.gson.internal.e_2
import prefs.PrefsHolder as RecognitionPrefs
import app.site.model.SiteDetailResponse
import app.mentions.MentionSpan
import textformat.CountFormatter
import analytics.events.AnalyticsEvent as TrackingEvent
import analytics.AnalyticsManager
import app.bootstrap.AppHelper
import app.login.ShareRequest
import actionmodes.SelectionActionModeCallback
import app.adapters.ListingAdapter
import app.controllers.WritePostResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.google.gson.Gson
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentDetailResult
import com.oblalin.aurora.sfcore.utils.KeyboardUtils
import feed.attachment.ImageAttachmentAdapter
import imaging.ImageCompressor
import mentionmodel.MentionItem
import repository.UploadFileAttachmentViewModel
import rxbus.RxBus2
import viewmodel.CreatePostFunction
import viewmodel.ShareContentFunction
import viewmodel.UploadAttachmentFunction
import java.io.File
import app.upload.state.ProgressState
import app.upload.state.StartedState
import app.upload.state.UploadCompleted
import app.upload.state.UploadInProgress
import app.ui.AppUtils
import app.ui.DialogButtonListener
import app.ui.DialogHelper
import app.ui.ExpandableTextHelper
import app.ui.FeedDialogs
import app.ui.NavigationTab
import app.ui.SoftKeyboardObserver
import viewmodel.MentionTask
import viewmodel.MentionViewModel
import app.viewmodel.RepositoryViewModelFactory
import viewmodel.ShareContentViewModel
import viewmodel.WritePostViewModel
import bus.AttachmentEventBus
import bus.ButtonClickEventNotifier

import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.c0_2
import com.squareup.picasso.f0_2
import com.squareup.picasso.k0_2
import com.squareup.picasso.k_2
import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback
import com.oblalin.aurora.commons.database.core.tables.RecentMentions
import com.oblalin.aurora.commons.database.core.tables.RecentTopics
import com.oblalin.aurora.commons.model.feed.AuthoredBy
import com.oblalin.aurora.commons.model.feed.UriFileDescriptor
import com.oblalin.aurora.commons.model.report.ToxicityResult
import com.oblalin.aurora.sfcore.model.MentionLayoutController as SuggestionTracker
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentMedia
import com.oblalin.aurora.sfcore.model.feed.AttachedFile
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import com.oblalin.aurora.sfcore.model.feed.FeedPost
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.MentionPeopleNewAdapter.MentionSelection
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.FilesCategoryListing
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.RecyclerViewDataAdapter.ImageCallBack
import com.oblalin.aurora.sfcore.questions.createQuestion.CreateQuestionActivity
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.GiveRecognitionActivity
import com.oblalin.aurora.sfcore.uploadvideo.listner.UploadMediaState
import com.oblalin.aurora.sfcore.utils.DialogUtil.CallBackDialogUtil
import com.oblalin.aurora.sfcore.utils.DialogUtil.QuestionSuccessCallback
import com.oblalin.aurora.sfcore.utils.ExpandCollapseTextView.LinksClickInterface
import com.oblalin.aurora.zeus.views.MentionTextWatcher
import com.oblalin.aurora.sfcore.views.PostMentionTopicEditText

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.WeakHashMap

import kotlin.Pair
import kotlin.math.max
import kotlin.math.min

import org.json.JSONObject

open class WritePostActivity : BaseActivity(), ImageCallBack, View.OnClickListener, View.OnTouchListener,
        PostMentionTopicEditText.MentionCallbacks, LinksClickInterface, MentionSelection,
        CallBackDialogUtil,
        QuestionSuccessCallback, UploadMediaState, IAttachmentDialogCallback {
    /**
     * Built in onCreate with the integer 8 and attached in getMentionedData to the LiveData from
     * getPeopleSuggestions each time a people query passes the suggestion tracker, so this one
     * instance serves every query of the screen's life.
     */
    lateinit var peopleSuggestionsObserver: WritePostObserver
    lateinit var sharedPostCategoryAndDate: TextView
    /**
     * Topic counterpart: created with 10 and attached in getMentionedTopic to getTopicSuggestions
     * results, again only when online, when no selection is being applied and when the tracker
     * allows the query.
     */
    lateinit var topicSuggestionsObserver: WritePostObserver
    lateinit var dayTextView: TextView
    /**
     * Created with 4; getMentionedData attaches it to mentionViewModel.recentMentions right after
     * starting MentionTask with 3, which happens when the editor reports isStopTextChange as true.
     */
    lateinit var recentMentionsObserver: WritePostObserver
    lateinit var monthTextView: TextView
    /**
     * Created with 5 and attached to recentTopics after MentionTask with 4 in getMentionedTopic,
     * the topic twin of recentMentionsObserver.
     */
    lateinit var recentTopicsObserver: WritePostObserver
    lateinit var sharedPostPlaceholder: ImageView
    lateinit var sharedPostImage: ImageView
    /**
     * Made in onCreate with 4 and the localized see-more label, then shared with inputText as its
     * expandCollapseHelper; setSelectedMention also uses it to write the picked mention into the
     * editor as an anchor whose name has its spaces turned into &nbsp;.
     */
    lateinit var expandableTextHelper: ExpandableTextHelper
    lateinit var plusIcon: ImageView
    lateinit var mentionsLayoutManager: LinearLayoutManager
    lateinit var sharedPostView: View
    /**
     * Created over mentionSuggestions; showMentionResults refreshes it with notifyDataSetChanged
     * and reveals mentionsRecyclerView in the same step.
     */
    lateinit var mentionsAdapter: ListingAdapter
    lateinit var dateLayout: View
    lateinit var mentionTopSeparator: View
    /**
     * Created with 0 and attached to writePostViewModel.postResult in onCreate, before the user
     * can send anything.
     */
    lateinit var postObserver: WritePostObserver
    lateinit var profilePic: ImageView
    lateinit var attachedFiles: ArrayList<DriveFile> // files picked from drive or library
    /**
     * Every AttachedFile the post will carry: captured, picked and shared media plus drive files.
     * An entry shown as a thumbnail pairs with the feedItems entry of the same uniqueId, matched
     * ignoring case; the list is given to createPost and checked by checkAttachmentsReady. Its
     * size, not that of feedItems, also decides whether a back press asks before discarding.
     */
    lateinit var attachments: ArrayList<AttachedFile>
    lateinit var writePostParentView: RelativeLayout
    lateinit var postButton: TextView
    lateinit var transparentView: View
    lateinit var errorFileUpload: ImageView
    lateinit var inputText: PostMentionTopicEditText
    lateinit var attachmentLayoutParent: LinearLayout
    /**
     * Both this flag and formatNotSupported are reset to false in onActivityResult before a pick
     * is processed and are read by handleFileErrors, which shows the matching alert for the batch.
     */
    var fileSizeExceeded: Boolean = false
    lateinit var privateSiteLayoutComplete: LinearLayout
    lateinit var enabledBackground: GradientDrawable // post button background when enabled
    var formatNotSupported: Boolean = false
    lateinit var photosLayout: LinearLayout
    lateinit var disabledBackground: GradientDrawable // post button background when disabled
    /**
     * Set only in onCreate's external-share branch, when the extras hold a "key" intent whose
     * action is SEND or SEND_MULTIPLE and whose type is set. It hides the question and recognition
     * options, is passed to createPost and the FeedPost, and makes trackAttachmentEvent report the
     * source external_share.
     */
    @JvmField
    var isExternalShare: Boolean = false // content shared into the app from another app
    lateinit var attachedFilesLayout: LinearLayout
    /**
     * Three states: null when the intent carries no such extra, otherwise the extra's value; in
     * the site feed a parsed siteDetail overrides it with the site's own flag.
     */
    @JvmField
    var canUploadAllFileTypes: Boolean? = null
    /**
     * Created with 7 and attached to the switchMap of uploadViewModel.loadListInput through
     * UploadAttachmentFunction.
     */
    lateinit var uploadObserver: WritePostObserver
    /**
     * Obtained with ViewModelProvider and viewModelFactory near the end of onCreate; its
     * searchUserList, errorDescription and loading LiveData each get their own observer, created
     * with 1, 2 and 3. sendPost gives the text to it instead of publishing when
     * AppPreferences.isShowContentModeration() is true.
     */
    lateinit var toxicityViewModel: ToxicityViewModel
    lateinit var attachmentPostContainer: LinearLayout
    /**
     * Created with 9 and attached to the switchMap of shareViewModel.shareRequest through
     * ShareContentFunction; publishPost in share-content mode passes its request to shareRequest.
     */
    lateinit var shareObserver: WritePostObserver
    lateinit var mentionsLayout: LinearLayout
    lateinit var mentionsProgressContainer: LinearLayout
    lateinit var qnaParentLayoutWritePost: RelativeLayout // bottom layout holding QnA and recognition
    lateinit var questionDescription: TextView
    lateinit var offlineText: TextView // connected/offline banner
    lateinit var gestureDetector: GestureDetector
    /**
     * The shared* fields are filled only in onCreate's sharePage branch from the extras written by
     * putShareExtras, each missing string extra becoming an empty string; they drive the preview
     * card and, for id and url, the share request.
     */
    var sharedAuthor: String? = null
    var sharedThumbnailUrl: String? = null
    var sharedSiteName: String? = null
    var sharedDate: String? = null
    var sharedStartsAt: String? = null
    lateinit var siteNameText: TextView
    lateinit var recognitionParentLayout: RelativeLayout // recognition panel
    var sharedTitle: String? = null
    @JvmField
    var sharedContentId: String? = null
    var sharedContentUrl: String? = null
    @JvmField
    var sharedContentType: ContentType? = null
    /**
     * mentionStart, mentionEnd, hashStart and hashEnd are written by the editor through
     * setMentionStartandEnd and setHashStartandEnd; setSelectedMention uses them as the range it
     * replaces and as the base for the span and cursor positions.
     */
    @JvmField
    var mentionStart: Int = 0
    @JvmField
    var mentionEnd: Int = 0
    @JvmField
    var hashStart: Int = 0
    @JvmField
    var hashEnd: Int = 0
    lateinit var qnaParentLayout: RelativeLayout // QnA panel
    lateinit var mentionViewModel: MentionViewModel
    lateinit var privateSiteLayout: RelativeLayout
    /**
     * Besides creating posts, it carries siteName and isPrivateSite, set in onCreate from the
     * comments extras or the parsed site detail and read back by openCreateQuestion.
     */
    lateinit var writePostViewModel: WritePostViewModel
    lateinit var attachedFileTextView: TextView
    lateinit var recognitionIcon: ImageView
    /**
     * Before a people or topic lookup, isToLoadSuggestion compares the new query with the string
     * its no-suggestions getter returns; a false answer skips the network call and leaves the
     * panel as it is.
     */
    lateinit var suggestionTracker: SuggestionTracker
    lateinit var privateSiteTitle: TextView
    lateinit var questionsIcon: ImageView
    /**
     * Last query text handed over by getMentionedData, with topicQuery as the same for
     * getMentionedTopic; each is stored only when its limit dialog does not fire.
     */
    @JvmField
    var mentionQuery: String? = null
    lateinit var mentionIcon: ImageView
    @JvmField
    var topicQuery: String? = null
    /**
     * Thumbnail rows for media only, in adapter order: imagesAdapter is built over this list, so
     * each add, remove or replace below is followed by a notify call for the same position or the
     * whole set.
     */
    lateinit var feedItems: ArrayList<FeedItem>
    lateinit var uploadViewModel: UploadFileAttachmentViewModel

    /** The upload view model, for the helpers that resolve a picked file before uploading it. */
    val uploadFileViewModel: UploadFileAttachmentViewModel?
        get() = if (this::uploadViewModel.isInitialized) uploadViewModel else null
    /**
     * Holds the MediaUploadManager object itself. init receives originalSiteId, so it runs only
     * after that extra is read; video uploads, retries, cancels and finish bookkeeping go through
     * it, and onDestroy releases it.
     */
    lateinit var mediaUploadManager: MediaUploadManager
    lateinit var attachedIconsLayout: RelativeLayout
    lateinit var imagesAdapter: ImageAttachmentAdapter
    lateinit var imagesRecyclerView: RecyclerView
    lateinit var shareContentViewModel: ShareContentViewModel
    lateinit var mentionsRecyclerView: RecyclerView
    lateinit var headerText: TextView
    lateinit var postButtonProgressBar: ProgressBar
    lateinit var sharedPostType: TextView
    lateinit var showMoreProgressBar: ProgressBar // mention search more progress bar
    lateinit var sharedPostTitle: TextView
    /**
     * Empty when the intent has no non-empty siteId extra; the comments branch replaces it with
     * the site_id extra, which may be null. It is sent with createPost.
     */
    var siteId: String? = ""
    /**
     * Sent to mediaUploadManager.init, the recognition screen and openCreateQuestion; a non-empty
     * value makes openCreateQuestion take its site branch.
     */
    var originalSiteId: String = ""
    var networkAvailable: Boolean = false
    /**
     * Created with the no-argument constructor on the constructing thread, so it posts to that
     * thread's looper; showOnlineMode uses it for a runnable delayed by 2000 ms.
     */
    val handler = Handler()
    @JvmField
    var mentionSuggestions: ArrayList<MentionItem?> = ArrayList() // recent topics, recent mentions and mention suggestions

    /** True while the post's mentions are being rewritten to ids for sending. */
    @JvmField
    var mentionsReplaced: Boolean = false

    /** True once the feed-off notice was shown, so it is shown once. */
    @JvmField
    var dialogShown: Boolean = false
    /**
     * True from the start of setSelectedMention until hideMentionLayout runs at its end. While
     * true, getMentionedData skips the 25-mention limit dialog and neither lookup method fetches
     * suggestions, so any callback raised while the chosen name is written in does not reopen the
     * panel.
     */
    var mentionSelected: Boolean = false
    /**
     * Every mention and topic picked in setSelectedMention is appended, repeats included. onClick
     * and publishPost rewrite names to ids from it, and the same list is given to createPost, the
     * FeedPost and the editor's userMentionedList.
     */
    val userMentionsList: ArrayList<AuthoredBy> = ArrayList()
    /**
     * While true, enablePostButton and disablePostButton do nothing and showPostProgress falls
     * through to disablePostButton, so the button keeps whatever state it had. uploadAttachment
     * sets it; upload failure, upload success, offline mode and checkAttachmentsReady with no
     * attachments and blank text clear it.
     */
    @JvmField
    var uploadInProgress: Boolean = false // true while any upload is in progress
    /**
     * Cap used by canAddAttachments, counting feedItems and attachedFiles together;
     * afterPermissionGrantedStartIntent rejects shared batches of more than 10 items before that
     * check runs.
     */
    val maxAttachments = 10
    /**
     * The content_id extra converted with toString, else null. It goes to createPost, the
     * FeedPost, the recognition screen and openCreateQuestion, where it decides between the
     * contentDetail and siteDetailFeedWritePost origins.
     */
    var contentId: String? = null
    /**
     * dialogHelper and feedDialogs are given this activity as their callback targets at the start
     * of onCreate, before any dialog can be opened.
     */
    @JvmField
    val dialogHelper = DialogHelper()
    @JvmField
    val feedDialogs = FeedDialogs()
    /**
     * Empty by default and replaced with the site's chatterGroupId when the site feed parses a
     * site detail; it travels with createPost, the FeedPost and the recognition intent.
     */
    var chatterGroupId: String? = ""
    /**
     * Only read by trackAttachmentEvent, which lowercases it as the analytics source for comment
     * attachments.
     */
    var contentTypeString: String? = ""
    /**
     * Assigned once in the init block below and used for the profile picture and the
     * shared-content thumbnail; onDestroy shuts it down.
     */
    val picasso: c0_2

    /**
     * Runs at construction, before onCreate, and takes its context from
     * AuroraApplication.instance, throwing IllegalArgumentException when that is null. The loader
     * gets its own OkHttp3Downloader over AppUtils.getHttpClient(), a MemoryCache and the IDENTITY
     * request transformer, so one is built per activity instance.
     */
    init {
        val context: Context = AuroraApplication.instance
                ?: throw IllegalArgumentException("Context must not be null.")
        val applicationContext = context.applicationContext
        val downloader = com.squareup.picasso.OkHttp3Downloader(AppUtils.getHttpClient())
        val cache = MemoryCache(applicationContext)
        val service = f0_2()
        val transformer = Picasso.RequestTransformer.IDENTITY
        val stats = k0_2(cache)
        val dispatcher = k_2(applicationContext, service, c0_2.m, downloader, cache, stats)
        picasso = c0_2(applicationContext, dispatcher, cache, null, transformer, stats)
    }

    /**
     * Only onClick sets it, to true, when an @ mention name is found in the text; while false, a
     * post tap shows the confirm dialog instead of sending.
     */
    var hasMentions: Boolean = false
    @JvmField
    var isShareFlow: Boolean = false
    /**
     * Once true, disablePostButton and showPostProgress leave the button alone, so a share can be
     * sent with an empty message; onCreate resets it to false before choosing the mode.
     */
    var isShareContent: Boolean = false // true in the content share flow
    /**
     * Collects the three bus subscriptions from onCreate and every image compression from
     * uploadAttachment; onDestroy disposes them all before anything else.
     */
    val disposables = CompositeDisposable()
    /**
     * Read only on tablets during a configuration change: in landscape it is copied to
     * imagesAdapter.landscapeEnabled, and in portrait the adapter always gets false.
     */
    var landscapeMode: Boolean = false
    /**
     * Set true by handleShareIntent once it has applied text or asked for permission, and by back
     * presses in the share flow; cleared by afterPermissionDenied, by
     * afterPermissionGrantedStartIntent with code 13 and by onClickOfAttachmentOptionItem.
     */
    var skipResumeCheck: Boolean = false
    /**
     * Both launchers are registered as property initializers, which places registration before the
     * activity reaches STARTED as the Activity Result API requires; each gets its own
     * WritePostResultCallback for this activity.
     */
    val recognitionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), WritePostResultCallback(this))
    val questionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), WritePostResultCallback(this))
    /**
     * Milliseconds for both slide animations of the question and recognition panels.
     */
    val animationDuration = 200

    companion object {
        @JvmField
        val `$stable` = 0

        @JvmField
        val DEFAULT_FLAG = 0

        /** Pictures attached are compressed to at most this many megabytes before upload. */
        const val MAX_IMAGE_MB = 2

        /**
         * Fills an intent with the extras that onCreate's sharePage branch reads, including
         * coming_form set to sharePage. With null content every string extra is empty and
         * is_private_site_content is false. content_id and type come from the arguments, not from
         * content, so a caller can pass a null detail and still name the item.
         */
        @JvmStatic
        fun putShareExtras(content: ContentDetailResult?, intent: Intent, contentId: String?, contentType: ContentType?) {
            val emptyValue = ""
            var isPrivateSite = false
            val title: String?
            val publishAt: String?
            val startsAt: String?
            val siteName: String?
            val authorName: String?
            var thumbnailUrl: String?
            val contentUrl: String?
            val siteId: String?
            val originalSiteId: String?
            val chatterGroupId: String?
            if (content != null) {
                val site = content.site
                title = content.title ?: ""
                publishAt = content.publishAt ?: ""
                // An item without startsAt falls back to its publish date, which the event card
                // then shows as day and month.
                startsAt = content.startsAt ?: publishAt
                siteName = site?.name ?: ""
                authorName = content.authoredBy?.name ?: ""
                val landscape = content.imgLandscapeFile
                // Non-album items use the landscape image's 720 by 480 thumbnail or an empty
                // string. Albums use the 240 by 180 thumbnail of the first media entry flagged
                // isCover; with no cover or no media the thumbnail stays empty and loadSharedImage
                // shows the album placeholder.
                if (contentType != ContentType.ALBUM) {
                    thumbnailUrl = landscape?.imgTHUMB720BY480URL ?: ""
                } else if (content.listOfMedia != null && content.listOfMedia.size > 0) {
                    // the album cover is used as thumbnail
                    thumbnailUrl = ""
                    // The scan stops at the first cover: with media a, b flagged cover and c
                    // flagged cover, the thumbnail is b's.
                    for (i in 0 until content.listOfMedia.size) {
                        if ((content.listOfMedia[i] as ContentMedia).isCover) {
                            thumbnailUrl = (content.listOfMedia[i] as ContentMedia).imgTHUMB240BY180URL
                            break
                        }
                    }
                } else {
                    thumbnailUrl = ""
                }
                contentUrl = content.url ?: ""
                if (site != null) {
                    isPrivateSite = site.isPrivate
                }
                siteId = content.siteId
                // originalSiteId is filled only when the item has a siteId, and then from the
                // nested site, falling back to an empty string when site is null.
                originalSiteId = if (content.siteId != null) site?.siteId ?: "" else ""
                // chatterGroupId needs both a site and non-empty text there; anything else gives
                // an empty string.
                chatterGroupId = if (site != null && AppUtils.hasText(site.chatterGroupId))
                    site.chatterGroupId else ""
            } else {
                chatterGroupId = ""
                title = ""
                publishAt = ""
                startsAt = ""
                siteName = ""
                authorName = ""
                thumbnailUrl = ""
                contentUrl = ""
                siteId = ""
                originalSiteId = ""
            }
            intent.putExtra("authoredBy", authorName)
            intent.putExtra("thumbnailUrl", thumbnailUrl)
            intent.putExtra("sitename", siteName)
            intent.putExtra("date", publishAt)
            intent.putExtra("startAt", startsAt)
            intent.putExtra("title", title)
            intent.putExtra("content_url", contentUrl)
            intent.putExtra("is_private_site_content", isPrivateSite)
            intent.putExtra("coming_form", "sharePage")
            intent.putExtra("content_id", contentId)
            intent.putExtra("siteId", siteId ?: "")
            intent.putExtra("originalSiteId", originalSiteId ?: "")
            intent.putExtra("chattergGroupId", chatterGroupId ?: emptyValue)
            intent.putExtra("type", contentType)
        }

        /** The type-2 detail model carries the same JSON fields; it is read as the type-1 one. */
        @JvmStatic
        fun putShareExtras(content: com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.EventLocationResult?, intent: Intent, contentId: String?, contentType: ContentType?) =
            putShareExtras(content?.let { com.google.gson.Gson().run { fromJson(toJson(it), ContentDetailResult::class.java) } }, intent, contentId, contentType)

        /**
         * The two checks are independent: when isAnyFileWithAlert is true and both flags are set,
         * the unsupported-format alert and the file-too-large alert are both shown. With
         * isAnyFileWithAlert false nothing happens, whatever the flags say.
         */
        @JvmStatic
        fun handleFileErrors(activity: WritePostActivity, isAnyFileWithAlert: Boolean) {
            if (isAnyFileWithAlert && activity.formatNotSupported) {
                val listener = DialogButtonListener(activity.dialogHelper, 3)
                activity.dialogHelper.showAlert(
                        activity,
                        activity.getString(R.string.error_title_format_not_supported),
                        activity.getString(R.string.error_message_format_not_supported),
                        activity.getString(R.string.common_ok), null, listener, null, null
                )
            }
            if (isAnyFileWithAlert) {
                if (activity.fileSizeExceeded) {
                    activity.showFileTooLargeError()
                }
            }
        }
    }

    /**
     * The order here carries weight: views are found before the view models attach observers,
     * originalSiteId is read before mediaUploadManager.init receives it, and the mode branches run
     * after every view they touch is bound.
     */
    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.sf_activity_feed_writepost)
        if (AppUtils.isTablet()) {
            AppUtils.applyTabletPadding(this, findViewById(R.id.top_padding_tablet))
        }

        AppUtils.loadDrawable(R.drawable.close_all, this)
        AppUtils.loadIcon(R.drawable.lock, this)
        AppUtils.loadIcon(R.drawable.info, this)
        AppUtils.loadIcon(R.drawable.arrow_right, this)
        AppUtils.loadDrawable(R.drawable.page_placeholder_content, this)
        AppUtils.loadDrawable(R.drawable.blog_placeholder_content, this)
        AppUtils.loadDrawable(R.drawable.sites, this)
        AppUtils.loadDrawable(R.drawable.album_placeholder_content, this)

        transparentView = findViewById(R.id.transparent_view)

        // Both helpers get this activity as callback target before any dialog can be opened.
        dialogHelper.primary = this
        dialogHelper.tertiary = this

        feedDialogs.callBackDialogUtil = this

        // The enabled and disabled backgrounds are built the same way, a 1 dp stroked rectangle
        // with 2 dp corners, and differ only in stroke color. cornerRadii takes an x and a y
        // radius for each of the four corners, hence eight equal values.
        enabledBackground = GradientDrawable()
        enabledBackground.gradientType = GradientDrawable.LINEAR_GRADIENT
        enabledBackground.setStroke(AppUtils.dpToPx(1.toFloat()), a0_2.w())

        val cornerRadius = AppUtils.dpToPx(2.toFloat()).toFloat()
        enabledBackground.cornerRadii = floatArrayOf(
                cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius
        )
        enabledBackground.shape = GradientDrawable.RECTANGLE
        disabledBackground = GradientDrawable()
        disabledBackground.gradientType = GradientDrawable.LINEAR_GRADIENT
        disabledBackground.setStroke(AppUtils.dpToPx(1.toFloat()), AppPreferences.getDisabledColor())
        disabledBackground.cornerRadii = floatArrayOf(
                cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius
        )
        disabledBackground.shape = GradientDrawable.RECTANGLE

        privateSiteTitle = findViewById(R.id.tv_private_site_title)
        plusIcon = findViewById(R.id.plusIcon)
        profilePic = findViewById(R.id.profilePic)

        val r_write_post = findViewById<RelativeLayout>(R.id.rl_write_post)
        writePostParentView = findViewById(R.id.writepost_parentview)
        inputText = findViewById(R.id.inputText)
        attachedIconsLayout = findViewById(R.id.attachedIconsLayout)
        qnaParentLayoutWritePost = findViewById(R.id.qna_parent_layout_writepost)
        questionsIcon = findViewById(R.id.view_questions_layout)
        recognitionIcon = findViewById(R.id.view_recognition_layout)
        qnaParentLayout = findViewById(R.id.qna_parent_layout)
        recognitionParentLayout = findViewById(R.id.recognition_parent_layout)
        privateSiteLayout = findViewById(R.id.privatesitelayout)
        privateSiteLayoutComplete = findViewById(R.id.privatesitelayoutComplete)
        attachmentLayoutParent = findViewById(R.id.attachementLayoutParent)
        val questionsAttachmentsParent: FrameLayout = findViewById(R.id.questions_attachments_parent)
        questionDescription = findViewById(R.id.question_description)
        photosLayout = findViewById(R.id.photosLayout)
        postButtonProgressBar = findViewById(R.id.postButtonProgressbar)
        // The three lists exist before imagesAdapter is built over feedItems, and mentionsAdapter
        // is built over mentionSuggestions a few lines on.
        feedItems = ArrayList()
        attachedFiles = ArrayList()
        attachments = ArrayList()
        postButton = findViewById(R.id.postButton)
        imagesRecyclerView = findViewById(R.id.images_recyclerview_horizontal)
        imagesAdapter = ImageAttachmentAdapter(this, feedItems)
        mentionsProgressContainer = findViewById(R.id.ll_progress_container_mention_suggestions)
        errorFileUpload = findViewById(R.id.errorFileUpload)
        attachmentPostContainer = findViewById(R.id.ll_attachment_post_container)
        mentionsLayout = findViewById(R.id.ll_mentions_layout)
        mentionsRecyclerView = findViewById(R.id.rv_mentions)
        mentionsLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mentionsAdapter = ListingAdapter(mentionSuggestions, this)
        mentionIcon = findViewById(R.id.tv_mention_icon)
        // View models come from the activity's viewModelStore with a RepositoryViewModelFactory
        // named after their repository; the write post, upload and share models below are obtained
        // the same way.
        val mentionFactory = RepositoryViewModelFactory("mentionRepository", 0)
        val mentionStore = viewModelStore
        mentionViewModel = androidx.appcompat.app.f(mentionStore, mentionFactory)
                .B(MentionViewModel::class.java) as MentionViewModel
        suggestionTracker = SuggestionTracker()
        attachedFilesLayout = findViewById(R.id.attachedfilesLinearLayout)
        offlineText = findViewById(R.id.textViewOfflineText)
        siteNameText = findViewById(R.id.siteName)
        attachedFileTextView = findViewById(R.id.attachedFileTextView)
        showMoreProgressBar = findViewById(R.id.progress_showMoreReplies)
        val gestureListener = MultiTargetGestureListener(this, 0)
        gestureDetector = GestureDetector(this, gestureListener)
        qnaParentLayout.setOnTouchListener(com.google.android.material.search.d_2(this, 4))
        writePostParentView.visibility = View.VISIBLE
        val profile_pic = findViewById<ImageView>(R.id.profilePic)
        val infoIcon: View = findViewById<ImageView>(R.id.infoicon)
        val toolbar: View = findViewById<Toolbar>(R.id.toolbar)
        photosLayout.visibility = View.GONE

        sharedPostView = findViewById(R.id.shared_post)
        sharedPostView.setOnClickListener(this)
        // Touches on the editor go to onTouch, which always returns true, so the editor's own
        // touch handling does not run and focus and keyboard are managed there instead.
        inputText.setOnTouchListener(this)
        inputText.highlightColor = AppUtils.getHighlightColor()
        mentionTopSeparator = findViewById(R.id.line_seperator_mention_top)
        imagesRecyclerView.setHasFixedSize(true)
        imagesRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        imagesRecyclerView.adapter = imagesAdapter
        infoIcon.setOnClickListener(WritePostClickListener(this, 0))
        mentionsRecyclerView.layoutManager = mentionsLayoutManager
        mentionsRecyclerView.adapter = mentionsAdapter
        mentionIcon.setOnClickListener(this)
        mentionIcon.setColorFilter(AppUtils.getColorFilter(getColor(R.color.black_90)))
        postButton.setTextColor(getColor(R.color.white_20))
        postButton.setTextColor(a0_2.w())
        val mentionFactory1 = RepositoryViewModelFactory("mentionRepository", 0)
        val mentionStore1 = viewModelStore
        mentionViewModel = androidx.appcompat.app.f(mentionStore1, mentionFactory1)
                .B(MentionViewModel::class.java) as MentionViewModel
        // Runs while isShareContent and uploadInProgress are still false, so the screen always
        // starts with a disabled button; the share branch re-enables it later.
        disablePostButton()
        peopleSuggestionsObserver = WritePostObserver(this, 8)
        topicSuggestionsObserver = WritePostObserver(this, 10)
        val postFactory = RepositoryViewModelFactory("writePostRepository", 0)
        val postStore = viewModelStore
        val postViewModel = androidx.appcompat.app.f(postStore, postFactory)
                .B(WritePostViewModel::class.java) as WritePostViewModel
        writePostViewModel = postViewModel
        postObserver = WritePostObserver(this, 0)
        // postResult is rebuilt from postRequest through CreatePostFunction and observed by
        // postObserver before anything can be posted.
        postViewModel.postResult = LiveDataTransformations.switchMap(postViewModel.postRequest, CreatePostFunction(postViewModel))
        postViewModel.postResult.observe(this, postObserver)
        recentMentionsObserver = WritePostObserver(this, 4)
        recentTopicsObserver = WritePostObserver(this, 5)
        val uploadFactory = RepositoryViewModelFactory("uploadFileAttachmentRepository", 0)
        val uploadStore = viewModelStore
        val attachmentViewModel = androidx.appcompat.app.f(uploadStore, uploadFactory)
                .B(UploadFileAttachmentViewModel::class.java) as UploadFileAttachmentViewModel
        uploadViewModel = attachmentViewModel
        uploadObserver = WritePostObserver(this, 7)
        attachmentViewModel.uploadStatus.f(this, WritePostObserver(this, 6))
        val currentUploadViewModel = uploadViewModel
        LiveDataTransformations.switchMap(currentUploadViewModel.loadListInput, UploadAttachmentFunction(currentUploadViewModel))
                .observe(this, uploadObserver)
        val shareFactory = RepositoryViewModelFactory("shareContent", 0)
        val shareStore = viewModelStore
        val shareViewModel = androidx.appcompat.app.f(shareStore, shareFactory)
                .B(ShareContentViewModel::class.java) as ShareContentViewModel
        shareContentViewModel = shareViewModel
        shareObserver = WritePostObserver(this, 9)
        LiveDataTransformations.switchMap(shareViewModel.shareRequest, ShareContentFunction(shareViewModel))
                .observe(this, shareObserver)
        val seeMoreString = resources.getString(R.string.common_see_more)
        expandableTextHelper = ExpandableTextHelper(this, 4, seeMoreString)
        photosLayout.visibility = View.GONE
        // When a0_2.t() returns text, the picture comes from a non-empty bitmap extra and
        // handleShareIntent runs at once; null or empty leads to showLoginRequired, which marks
        // the share flow.
        if (a0_2.t() != null) {
            if (!a0_2.t().isNullOrEmpty()) {
                if (intent.extras!!.get("bitmap") != null && !intent.extras!!.get("bitmap").toString()
                                .isEmpty()
                ) {
                    profile_pic.setImageBitmap(intent.extras!!.get("bitmap") as Bitmap?)
                } else {
                    AppUtils.loadProfileImage("https://app.example", this, profile_pic, picasso)
                }
                handleShareIntent()
            } else {
                showLoginRequired()
            }
        } else {
            showLoginRequired()
        }
        if (AppUtils.isNetworkAvailable()) {
            networkAvailable = true
        }
        // The EventBus singleton is created here when none exists yet; its subscription and the
        // two below go into disposables so onDestroy can end them.
        val feedModeBus = EventBus.instance ?: EventBus().also { EventBus.instance = it }
        val eventDisposable = (feedModeBus.subject as PublishSubject<Any>)
                .subscribe(WritePostConsumer(this, 2))
        disposables.add(eventDisposable)
        toolbar.setBackgroundColor(a0_2.w())
        val toolbarBackButtonBackground: View = findViewById<RelativeLayout>(R.id.backbutton_action)
        val toolbarBackButton: View = findViewById<Button>(R.id.back_arrow)
        headerText = findViewById(R.id.textviewHeader)
        if (intent.extras != null) {
            intent.getBooleanExtra("is_all_tab", false)
        }
        // Missing and empty siteId extras both leave siteId as an empty string; originalSiteId
        // below follows the same rule.
        if (intent.extras != null && intent.getStringExtra("siteId") != null
                && !intent.getStringExtra("siteId")!!.isEmpty()) {
            siteId = intent.getStringExtra("siteId")
        } else {
            siteId = ""
        }
        if (intent.extras != null && intent.hasExtra("canUploadAllFileTypes")) {
            canUploadAllFileTypes = intent.getBooleanExtra("canUploadAllFileTypes", false)
        } else {
            canUploadAllFileTypes = null
        }

        if (intent.extras != null && intent.extras!!.containsKey("contentTypeString")) {
            contentTypeString = intent.getStringExtra("contentTypeString")
        }
        if (intent.extras != null && intent.getStringExtra("originalSiteId") != null
                && !intent.getStringExtra("originalSiteId")!!.isEmpty()) {
            originalSiteId = intent.getStringExtra("originalSiteId")!!
        } else {
            originalSiteId = ""
        }
        sharedPostType = findViewById(R.id.tv_shared_post_type)
        sharedPostTitle = findViewById(R.id.tv_shared_post_title)
        sharedPostCategoryAndDate = findViewById(R.id.tv_shared_post_category_and_date)
        sharedPostTitle = findViewById(R.id.tv_shared_post_title)
        sharedPostImage = findViewById(R.id.iv_shared_post_view)
        sharedPostPlaceholder = findViewById(R.id.iv_shared_post_view_placeholder)
        dateLayout = findViewById(R.id.ll_date_layout)
        dayTextView = findViewById(R.id.tv_day)
        monthTextView = findViewById(R.id.tv_month)
        // init needs originalSiteId, which is read just above.
        mediaUploadManager = MediaUploadManager
        mediaUploadManager.init(this, originalSiteId)
        toolbarBackButton.setOnClickListener(WritePostClickListener(this, 1))
        toolbarBackButtonBackground.setOnClickListener(WritePostClickListener(this, 2))
        // Second pass over the profile picture, taking the first that applies: a non-empty bitmap
        // extra, a0_2.J() when online and non-empty, a0_2.J() when the previous test fails and
        // AppUtils.isValidUrl accepts it, and a fixed image when a0_2.S() is non-empty. If none
        // applies, the image view keeps what the earlier block set.
        if (intent.extras!!.get("bitmap") != null && !intent.extras!!.get("bitmap").toString()
                        .isEmpty()
        ) {
            profile_pic.setImageBitmap(intent.extras!!.get("bitmap") as Bitmap?)
        } else if (AppUtils.isNetworkAvailable() && a0_2.J() != null
                && !a0_2.J().isEmpty()) {
            AppUtils.loadProfileImage(a0_2.J(), this, profile_pic, picasso)
        } else if (AppUtils.isValidUrl(a0_2.J())) {
            AppUtils.loadProfileImage(a0_2.J(), this, profile_pic, picasso)
        } else if (a0_2.S() != null && !a0_2.S().isNullOrEmpty()) {
            AppUtils.loadProfileImage("https://app.example", this, profile_pic, picasso)
        }
        if (intent.extras!!.get("content_id") != null) {
            contentId = intent.extras!!.get("content_id").toString()
        }
        // Queued with post so the runnable runs on the UI thread once the editor is attached and
        // laid out.
        inputText.post(ShowKeyboardRunnable(this, 3))
        val editText = inputText
        val textHelper = expandableTextHelper
        // The MentionTextWatcher is both stored on the editor and added as a listener, so
        // setSelectedMention and insertMentionSpan can remove and re-add that very instance around
        // programmatic edits.
        editText.mentionCallbacks = this
        editText.expandCollapseHelper = textHelper
        editText.customSelectionActionModeCallback = SelectionActionModeCallback(0)
        val mentionsTextWatcher = MentionTextWatcher(editText)
        editText.mentionTextWatcher = mentionsTextWatcher
        editText.addTextChangedListener(mentionsTextWatcher)
        postButtonProgressBar = findViewById(R.id.postButtonProgressbar)
        showMoreProgressBar = findViewById(R.id.progress_showMoreReplies)
        // Both progress bars take the same a0_2.w() value as the enabled stroke, for progress,
        // background and indeterminate tints.
        val btnColorStateList = ColorStateList.valueOf(a0_2.w())
        postButtonProgressBar.progressTintList = btnColorStateList
        postButtonProgressBar.backgroundTintList = btnColorStateList
        postButtonProgressBar.indeterminateTintList = btnColorStateList
        showMoreProgressBar.progressTintList = btnColorStateList
        showMoreProgressBar.backgroundTintList = btnColorStateList
        showMoreProgressBar.indeterminateTintList = btnColorStateList
        postButton.setOnClickListener(this)
        headerText = findViewById(R.id.textviewHeader)
        plusIcon.setOnClickListener(WritePostClickListener(this, 3))
        attachedFilesLayout.setOnClickListener(WritePostClickListener(this, 4))
        inputText.highlightColor = AppUtils.getHighlightColor()
        inputText.addTextChangedListener(v2_2(this, 6))
        questionsIcon.setOnClickListener(this)
        recognitionIcon.setOnClickListener(this)
        qnaParentLayout.setOnClickListener(this)
        recognitionParentLayout.setOnClickListener(this)

        // AttachmentEventBus is created lazily with double-checked locking on its class, so one
        // instance exists even if two threads arrive at once; its subject is then subscribed with
        // consumer 0.
        val compositeDisposable = disposables
        if (AttachmentEventBus.instance == null) {
            synchronized(AttachmentEventBus::class.java) {
                if (AttachmentEventBus.instance == null) {
                    AttachmentEventBus.instance = AttachmentEventBus(0)
                }
            }
        }
        compositeDisposable.add(
                (AttachmentEventBus.instance!!.subject as PublishSubject<Any>).subscribe(WritePostConsumer(this, 0))
        )
        val connectivityDisposable = RxBus2.getInstance().subject
                .subscribe(WritePostConsumer(this, 1))
        disposables.add(connectivityDisposable)

        plusIcon.visibility = View.VISIBLE
        mentionTopSeparator.visibility = View.VISIBLE
        // Cleared before the mode branches so only the sharePage branch can turn it on.
        isShareContent = false
        // The signed-in app type's placeholder.
        val feedPlaceholder = if (AuroraApplication.instance.launchCount == 1) AppPreferences.getFeedPlaceholder() else e_2.getFeedPlaceholder()
        // A placeholder with text sets both the header and the editor hint; otherwise both use
        // common_feed_placeholder.
        if (AppUtils.hasText(feedPlaceholder)) {
            headerText.text = feedPlaceholder
            inputText.hint = feedPlaceholder
        } else {
            headerText.setText(R.string.common_feed_placeholder)
            inputText.hint = getText(R.string.common_feed_placeholder)
        }
        // Mode branches, first match wins: coming_form sharePage, coming_form comments, site feed,
        // a "key" intent extra, else the home feed. Example: a launch with coming_form siteFeed
        // fails the first two tests and lands in the third.
        if (intent.extras != null && intent.getStringExtra("coming_form") != null && intent.getStringExtra(
                        "coming_form"
                )!!.equals("sharePage", ignoreCase = true)
        ) {
            // Share mode enables the button before setting isShareContent; from then on
            // disablePostButton and showPostProgress ignore calls, so the button stays enabled
            // even with an empty message.
            plusIcon.visibility = View.GONE
            postButton.text = resources.getString(R.string.common_feed_share)
            enablePostButton()
            isShareContent = true
            mentionTopSeparator.visibility = View.GONE
            val authoredByExtra = intent.getStringExtra("authoredBy")
            val emptyText = ""
            sharedAuthor = if (authoredByExtra != null) intent.getStringExtra("authoredBy") else ""
            sharedThumbnailUrl = if (intent.getStringExtra("thumbnailUrl") != null) intent.getStringExtra(
                    "thumbnailUrl"
            ) else ""
            sharedSiteName = if (intent.getStringExtra("sitename") != null) intent.getStringExtra("sitename") else ""
            sharedDate = if (intent.getStringExtra("date") != null) intent.getStringExtra("date") else ""
            sharedStartsAt = if (intent.getStringExtra("startAt") != null) intent.getStringExtra("startAt") else ""
            sharedTitle = if (intent.getStringExtra("title") != null) intent.getStringExtra("title") else ""
            sharedContentType = (if (intent.getSerializableExtra("type") != null) intent.getSerializableExtra(
                    "type"
            ) else "") as ContentType
            sharedContentId = if (intent.getStringExtra("content_id") != null) intent.getStringExtra("content_id") else ""
            sharedContentUrl = if (intent.getStringExtra("content_url") != null) intent.getStringExtra("content_url") else ""
            if (intent.getStringExtra("contentTitle") != null) {
                intent.getStringExtra("contentTitle")
            }

            if (intent.getBooleanExtra("is_private_site_content", false)) {
                privateSiteLayoutComplete.visibility = View.VISIBLE
                if (intent.extras != null && intent.getStringExtra("coming_form") != null && intent.getStringExtra(
                                "coming_form"
                        )!!.equals("sharePage", ignoreCase = true)
                ) {
                    privateSiteTitle.setText(R.string.feed_composed_alert_private_site_title)
                }
                siteNameText.visibility = View.GONE
                privateSiteLayout.visibility = View.VISIBLE
            }
            val sharedPostContentAuthor = sharedAuthor
            val contentType = sharedContentType!!
            val sharedPostTitleText = sharedTitle
            val sharedPostSitename = sharedSiteName
            val date = sharedDate
            val contentStartsAt = sharedStartsAt
            val sharedContentImg = sharedThumbnailUrl
            sharedPostView.visibility = View.VISIBLE
            // BLOG, ALBUM, EVENT and PAGE get a localized label upper-cased under the default
            // locale; any other type shows its raw contentType string.
            if (contentType == ContentType.BLOG) {
                sharedPostType.text = resources.getString(R.string.content_list_type_blog_post)
                        .uppercase(Locale.getDefault())
            } else if (contentType == ContentType.ALBUM) {
                sharedPostType.text = resources.getString(R.string.content_list_type_album)
                        .uppercase(Locale.getDefault())
            } else if (contentType == ContentType.EVENT) {
                sharedPostType.text = resources.getString(R.string.content_list_type_event)
                        .uppercase(Locale.getDefault())
            } else if (contentType == ContentType.PAGE) {
                sharedPostType.text = resources.getString(R.string.content_list_type_page)
                        .uppercase(Locale.getDefault())
            } else {
                sharedPostType.text = contentType.contentType
            }
            sharedPostTitle.text = sharedPostTitleText
            val siteName = if (sharedPostSitename != null) sharedPostSitename else emptyText
            val publishedDate = AppUtils.formatDate(this, date, false)
            sharedPostCategoryAndDate.text = getString(
                    R.string.feed_shared_content,
                    siteName,
                    publishedDate
            )
            // Default card: date block hidden, image shown. EVENT reverses both and fills day and
            // month from startsAt; ALBUM, PAGE and BLOG load the thumbnail or their own
            // placeholder through loadSharedImage.
            dateLayout.visibility = View.GONE
            sharedPostImage.visibility = View.VISIBLE

            when (contentType) {
                ContentType.ALBUM -> {
                    headerText.setText(R.string.feed_composed_share_album)
                    loadSharedImage(R.drawable.album_placeholder_content, sharedContentImg)
                }
                ContentType.EVENT -> {
                    headerText.setText(R.string.feed_composed_share_event)
                    dateLayout.visibility = View.VISIBLE
                    sharedPostImage.visibility = View.GONE
                }
                ContentType.PAGE -> {
                    headerText.setText(R.string.feed_composed_share_page)
                    loadSharedImage(R.drawable.page_placeholder_content, sharedContentImg)
                }
                ContentType.BLOG -> {
                    headerText.setText(R.string.feed_composed_share_blog)
                    // Blog cards replace the site-and-date line set above with the author credit.
                    sharedPostCategoryAndDate.text =
                            getString(R.string.common_share_by, sharedPostContentAuthor)
                    loadSharedImage(R.drawable.blog_placeholder_content, sharedContentImg)
                }
                else -> {
                }
            }
            if (contentType == ContentType.EVENT) {
                dayTextView.setBackgroundColor(a0_2.w())
                dayTextView.text = AppUtils.getDay(contentStartsAt, true)
                monthTextView.text = AppUtils.getMonth(this, contentStartsAt, true)
            }
            AnalyticsManager.getInstance().logScreenView(this, ScreenName.CONTENT_SHARE_FEEDPOST.toString(), null)
        } else if (intent.extras != null && intent.getStringExtra("coming_form") != null && intent.getStringExtra(
                        "coming_form"
                )!!.equals("comments", ignoreCase = true)
        ) {
            // Comments mode takes site name and privacy from extras for openCreateQuestion and
            // replaces siteId with the site_id extra, a different key from the siteId read
            // earlier.
            writePostViewModel.siteName = intent.getStringExtra("siteName")
            writePostViewModel.isPrivateSite = intent.getBooleanExtra("isPrivateSite", false)
            siteId = intent.getStringExtra("site_id")
            headerText.setText(R.string.screen_title_comment)
            AnalyticsManager.getInstance().logScreenView(this, ScreenName.CONTENT_FEEDPOST.toString(), null)
        } else if (isSiteFeed()) {
            questionDescription.text = getString(R.string.ask_question_in_site_message)
            AnalyticsManager.getInstance().logScreenView(this, ScreenName.SITE_FEEDPOST.toString(), null)
            headerText.setText(R.string.screen_title_post)
            // The siteobject extra is parsed as SiteDetailResponse; with no detail the private
            // banner, posting-in label and site values stay as they were. Access equal to Private,
            // in any case, marks the view model private and shows the lock row.
            val siteResponse = Gson().fromJson(intent.getStringExtra("siteobject"), SiteDetailResponse::class.java)
            val siteDetail = siteResponse?.result?.siteDetail
            if (siteDetail != null) {
                privateSiteLayoutComplete.visibility = View.VISIBLE
                if (siteDetail.access.equals("Private", ignoreCase = true)) {
                    writePostViewModel.isPrivateSite = true
                    if (intent.extras != null && intent.getStringExtra("coming_form")!!.equals(
                                    "sharePage",
                                    ignoreCase = true
                            )
                    ) {
                        privateSiteTitle.setText(R.string.feed_composed_alert_private_site_title)
                    }
                    privateSiteLayout.visibility = View.VISIBLE
                } else {
                    privateSiteLayout.visibility = View.GONE
                }
                writePostViewModel.siteName = siteDetail.title
                chatterGroupId = siteDetail.chatterGroupId
                siteNameText.text = String.format(
                        resources.getString(R.string.feed_composed_posting_in),
                        siteDetail.title
                )
                canUploadAllFileTypes = siteDetail.canUploadAllFileTypes
            }
        } else if (intent != null && intent.extras != null && intent.extras!!.getParcelable<Intent>("key") != null) {
            // The key intent only changes the screen when its action is SEND or SEND_MULTIPLE and
            // its type is set; otherwise the header keeps the placeholder set above and no screen
            // view is logged.
            val externalShareIntent = intent.extras!!.getParcelable<Intent>("key")
            if (externalShareIntent != null && externalShareIntent.action != null && (externalShareIntent.action == "android.intent.action.SEND" ||
                            externalShareIntent.action == "android.intent.action.SEND_MULTIPLE") && externalShareIntent.type != null
            ) {
                isExternalShare = true
                headerText.setText(R.string.app_name)
                plusIcon.visibility = View.GONE
            }
        } else {
            AnalyticsManager.getInstance().logScreenView(this, ScreenName.HOME_FEEDPOST.toString(), null)
            headerText.setText(R.string.screen_title_post)
        }
        SoftKeyboardObserver.register(this, object : KeyboardUtils.SoftKeyboardToggleListener {
            override fun onToggleSoftKeyboard(isVisible: Boolean) {
                // The keyboard opening closes the question and recognition panels.
                if (isVisible) updateToolbarLayouts()
            }
        })
        val factory = viewModelFactory!!
        toxicityViewModel = androidx.lifecycle.ViewModelProvider(this, factory).get(ToxicityViewModel::class.java)
        toxicityViewModel.searchUserList.f(this, WritePostObserver(this, 1))
        toxicityViewModel.errorDescription.f(this, WritePostObserver(this, 2))
        toxicityViewModel.loading.f(this, WritePostObserver(this, 3))

        // Recognition eligibility, repeated in onClick and updateToolbarLayouts: launchCount 1
        // uses AppPreferences unless the isRecognitionUserReadyAvailable flag is set, in which
        // case RecognitionPrefs decides; launchCount 2 always uses RecognitionPrefs; any other
        // value gives false. Share content, external share and the comments flow always hide the
        // icon.
        var showRecognitionIcon = true
        if (!isShareContent && !isExternalShare) {
            var isRecognitionEnabled = AppPreferences.isRecognitionEnabled()
            val userType = AuroraApplication.instance.launchCount
            if (userType != 1) {
                isRecognitionEnabled = if (userType != 2) false else RecognitionPrefs.isRecognitionEnabled()
            } else if (RecognitionPrefs.preferences.getBoolean("isRecognitionUserReadyAvailable", false)) {
                isRecognitionEnabled = RecognitionPrefs.isRecognitionEnabled()
            }
            if (isRecognitionEnabled && !intent.getStringExtra("coming_form")!!.equals("comments", ignoreCase = true)) {
                recognitionIcon.visibility = View.VISIBLE
            } else {
                recognitionIcon.visibility = View.GONE
                showRecognitionIcon = false
            }
        } else {
            recognitionIcon.visibility = View.GONE
            showRecognitionIcon = false
        }

        // isQnaEnabled is evaluated first in this condition, so its side effect on questionsIcon
        // visibility always happens; the bottom bar shows when either option is available and
        // otherwise keeps its layout visibility.
        if (isQnaEnabled() || showRecognitionIcon) {
            qnaParentLayoutWritePost.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing while an upload runs. Unlike disablePostButton it does not look at
     * isShareContent, which is what lets share mode enable the button.
     */
    fun enablePostButton() {
        if (!uploadInProgress) {
            postButton.isEnabled = true
            postButton.setTextColor(a0_2.w())
            postButton.visibility = View.VISIBLE
            postButtonProgressBar.visibility = View.GONE
            postButton.background = enabledBackground
        }
    }

    /**
     * Runs from onCreate, onNewIntent and onResume. It clears isShareFlow, then acts only for a
     * "key" extra intent with action SEND or SEND_MULTIPLE and a type: it logs the share kind,
     * then with the feed on applies text or asks for permission 13 for images, and with the feed
     * off hides the composer and shows an alert.
     */
    fun handleShareIntent() {
        isShareFlow = false
        if (intent != null && intent.extras != null && intent.extras!!.getParcelable<Intent>(
                        "key"
                ) != null
        ) {
            val externalShareIntent: Intent? = intent.extras!!.getParcelable<Intent>("key")
            if (externalShareIntent != null && externalShareIntent.action != null &&
                    (externalShareIntent.action == "android.intent.action.SEND" ||
                            externalShareIntent.action == "android.intent.action.SEND_MULTIPLE") &&
                    externalShareIntent.type != null
            ) {
                isShareFlow = true
                val sharePicasso = picasso
                if (AppUtils.isNetworkAvailable() && a0_2.J() != null
                        && !a0_2.J().isEmpty()) {
                    AppUtils.loadProfileImage(a0_2.J(), this, profilePic, sharePicasso)
                } else {
                    AppUtils.loadProfileImage("https://app.example", this, profilePic, sharePicasso)
                }

                val userLoggedIn: Boolean = AppPreferences.isUserLoggedIn()
                val contentType: String = externalShareIntent.type!!
                val userStatus: String

                // Analytics status: extras without wasUserLoggedIn true give NonLoggedIn;
                // otherwise AppPreferences.isUserLoggedIn() picks LoggedIn or FeedDisabled.
                // Example: wasUserLoggedIn true while logged in gives LoggedIn.
                if (intent != null && intent.extras != null && !intent.getBooleanExtra(
                                "wasUserLoggedIn",
                                false
                        )
                ) {
                    userStatus = "NonLoggedIn"
                } else if (userLoggedIn) {
                    userStatus = "LoggedIn"
                } else {
                    userStatus = "FeedDisabled"
                }

                // Types are matched with contains, so text/plain or image/jpeg qualify; text that
                // URLUtil accepts as a URL is logged as Url, any other text as Text.
                if (contentType.contains("text/")) {
                    if (URLUtil.isValidUrl(externalShareIntent.getStringExtra("android.intent.extra.TEXT"))) {
                        AnalyticsManager.getInstance().logExternalShare("Url", userStatus)
                    } else {
                        AnalyticsManager.getInstance().logExternalShare("Text", userStatus)
                    }
                    setSharedText(externalShareIntent)
                } else if (contentType.contains("image/")) {
                    AnalyticsManager.getInstance().logExternalShare("Image", userStatus)
                }

                // If feed is enabled then handle text and image otherwise show message and exit.
                if (AppUtils.isFeedEnabled()) {
                    plusIcon.visibility = View.GONE
                    if (contentType.contains("text/")) {
                        setSharedText(externalShareIntent)
                        skipResumeCheck = true
                    } else if (contentType.contains("image/")) {
                        skipResumeCheck = true
                        // Code 13 comes back in afterPermissionGrantedStartIntent, which reads the
                        // images, or in afterPermissionDenied, which leaves the share flow.
                        checkForPermission(13, this)
                    } else {
                        Toast.makeText(this, getString(R.string.unable_to_share), Toast.LENGTH_SHORT)
                                .show()
                    }
                } else {
                    // With the feed off, the composer is hidden and an alert that ignores outside
                    // touches is shown instead of the form.
                    writePostParentView.visibility = View.GONE
                    val dialog = AlertDialog.Builder(this).create()
                    dialog.setMessage(
                            String.format(
                                    resources.getString(R.string.externalShare_alert_feed_disabled),
                                    resources.getString(R.string.app_name)
                            )
                    )
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.common_ok), WritePostDialogClickListener(this, 1))
                    dialog.show()
                }
            }
        }
    }

    /**
     * A null TEXT extra leaves the editor unchanged. Otherwise the editor ends up holding exactly
     * the shared text, with the cursor after its last character and the post button enabled unless
     * an upload is running.
     */
    fun setSharedText(externalShareIntent: Intent) {
        val externalText = externalShareIntent.getStringExtra("android.intent.extra.TEXT")

        when {
            (externalText != null && inputText.text.toString() == null &&
                    inputText.text.toString().isEmpty()) -> {
                inputText.setText(externalText)
                // to set cursor to the end of the text.
                inputText.setSelection(inputText.text!!.length)
                enablePostButton()
            }
            externalText != null -> {
                inputText.setText("")
                inputText.setText(externalText)
                // to set cursor to the end of the text.
                inputText.setSelection(inputText.text!!.length)
                enablePostButton()
            }
        }
    }

    /**
     * The uniqueId is read before removeAt, since the matching AttachedFile is dropped by id
     * through removeAttachmentById; the strip hides once the last thumbnail goes. Exceptions are
     * logged and not rethrown.
     */
    final override fun removeImage(position: Int) {
        try {
            if (feedItems.size > 0 && feedItems.size >= position) {
                removeAttachmentById(feedItems[position].uniqueId)
                feedItems.removeAt(position)
                imagesAdapter.notifyItemRemoved(position)
                if (feedItems.size == 0) {
                    photosLayout.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
            e.printStackTrace()
        }
    }

    /**
     * Looks up attachments by uniqueId ignoring case and shows the progress state. For image or
     * video it clears the failed and uploading flags on the matching thumbnail and restarts the
     * upload, videos through mediaUploadManager.retryUpload and images through uploadAttachment
     * with the stored URI. Other attachments only get the progress state, and the outer loop does
     * not stop at a match.
     */
    final override fun retryImage(uniqueId: String) {
        for (i in attachments.indices) {
            if (attachments[i].uniqueId.equals(uniqueId, ignoreCase = true)) {
                showPostProgress()
                if (attachments[i].isImage ||
                        attachments[i].isVideo
                ) {
                    for (j in feedItems.indices) {
                        if (uniqueId.equals(feedItems[j].uniqueId, ignoreCase = true)) {
                            if (feedItems[j].isVideo) {
                                val feedItem = feedItems[j]
                                feedItem.setUploadingFailed(false)
                                feedItem.setUploading(false)
                                feedItems[j] = feedItem
                                imagesAdapter.notifyItemChanged(j)
                                mediaUploadManager.retryUpload(attachments[i])
                            } else {
                                val feedItem = feedItems[j]
                                feedItem.setUploadingFailed(false)
                                feedItem.setUploading(false)
                                feedItems[j] = feedItem
                                imagesAdapter.notifyItemChanged(j)
                                uploadAttachment(
                                        attachments[i],
                                        Uri.parse(attachments[i].attachmentUri)
                                )
                            }
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * With a URL that has text, the image view shows and the placeholder hides, then the URL is
     * loaded with the app placeholder and ImageLoadCallback2 receives resId. With no URL the
     * placeholder view shows resId as its background instead.
     */
    fun loadSharedImage(
            resId: Int,
            imageUrl: String?
    ) {
        if (AppUtils.hasText(imageUrl)) {
            sharedPostImage.visibility = View.VISIBLE
            sharedPostPlaceholder.visibility = View.GONE
            val request = picasso.d(imageUrl)
            request.k(AppUtils.getPlaceholder(this))
            request.d = true
            request.a()
            request.f(sharedPostImage, ImageLoadCallback2(this, resId, 0))
        } else {
            sharedPostImage.visibility = View.GONE
            sharedPostPlaceholder.visibility = View.VISIBLE
            sharedPostPlaceholder.setBackgroundResource(resId)
        }
    }

    /**
     * Closes any open panel first, then focuses the editor and queues the keyboard runnable on it.
     */
    fun focusInput() {
        updateToolbarLayouts()
        inputText.requestFocus()
        inputText.post(ShowKeyboardRunnable(this, 1))
    }

    /**
     * An exposed hard keyboard moves accessibility focus to the header. On tablets the strip is
     * rebuilt: adapter and layout manager are detached and the recycled view pool cleared, so no
     * view holder from the old configuration is reused, then both are set again and redrawn.
     */
    final override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        if (configuration.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
            headerText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        }
        if (AppUtils.isTablet()) {
            imagesRecyclerView.adapter = null
            imagesRecyclerView.layoutManager = null
            imagesRecyclerView.recycledViewPool.clear()
            imagesRecyclerView.adapter = imagesAdapter
            imagesRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            if (AppUtils.isLandscape(this)) {
                imagesAdapter.landscapeEnabled = landscapeMode
            } else {
                imagesAdapter.landscapeEnabled = false
            }
            imagesAdapter.notifyDataSetChanged()
        }
    }

    final override fun canceled(canceledFrom: String?) {
    }

    final override fun clickedLink(link: String?, type: Int) {
    }

    /**
     * Share-content mode rewrites mention names to ids, wraps the text in paragraphs and hands a
     * share request to shareContentViewModel while a progress dialog shows. Every other mode
     * passes the raw text and mentions to createPost, broadcasts a FeedPost marked posting with
     * the same requestId, hides the keyboard and finishes without waiting for the result.
     */
    fun publishPost(
            bodyOfPost: String,
            toxicityResult: ToxicityResult?
    ) {
        var tempWriteString = bodyOfPost
        var postIntent = intent
        // In the share flow the inner key intent replaces the activity intent, so the coming_form
        // checks below read its extras.
        if (isShareFlow) {
            if (intent != null && intent.extras != null && intent.extras!!.getParcelable<Intent>(
                            "key"
                    ) != null
            ) {
                postIntent = intent.extras!!.getParcelable<Intent>("key")!!
            }
        } else {
            postIntent = intent
        }
        if (isShareFlow) {
            AnalyticsManager.getInstance().logShareAction("Share")
        }
        // Random().nextInt(9999) returns 0 to 9998, so the id is 1 to 9999; the same id goes to
        // createPost and the FeedPost.
        val requestId = Random().nextInt(9999) + 1
        val mentions = userMentionsList
        if (isShareContent) {
            dialogHelper.showProgress(this)
            val viewModel = shareContentViewModel
            val shareContentId = sharedContentId
            val shareContentUrl = sharedContentUrl
            viewModel.params = WeakHashMap()
            // Rewriting runs only for non-blank text with at least one mention and an @ or # in
            // it. Each mention is tested for its @ form first and else its # form; @ mentions
            // become @[userId] and topics #[name], so a userId of 42 gives @[42].
            if (bodyOfPost.trim { it <= ' ' }.length > 0 && mentions.size > 0
                    && (bodyOfPost.contains("@") || bodyOfPost.contains("#"))) {
                // replace mention and topic names with their ids
                for (i in mentions.indices) {
                    if (tempWriteString.contains("@" + mentions[i].name)) {
                        val builder = StringBuilder("@")
                        tempWriteString = tempWriteString.replace(
                                Regex(Regex.escape(androidx.fragment.app.q_2.i(mentions[i], builder))),
                                Regex.escapeReplacement("@[" + mentions[i].userId + "]")
                        )
                    } else if (tempWriteString.contains("#" + mentions[i].name)) {
                        val builder = StringBuilder("#")
                        tempWriteString = tempWriteString.replace(
                                Regex(Regex.escape(androidx.fragment.app.q_2.i(mentions[i], builder))),
                                Regex.escapeReplacement("#[" + mentions[i].name + "]")
                        )
                    }
                }
            }
            // Newlines become paragraph breaks: text a, newline, b gives the middle part
            // a</p><p>b, placed between <p> and </p>.
            val htmlBody = CommonUtils.concatThree("<p>", tempWriteString.replace("\n", "</p><p>"), "</p>")
            // params is a fresh WeakHashMap on each call, attached to the view model's request
            // before that request is passed to shareRequest.
            viewModel.params.put("action", "share")
            viewModel.params.put("contentId", shareContentId)
            viewModel.params.put("subjectId", "me")
            viewModel.params.put("Type", "news")
            viewModel.params.put("textToPost", htmlBody)
            viewModel.params.put("url", shareContentUrl)
            val params = viewModel.params
            val request = viewModel.request
            request.params = params
            viewModel.shareRequest.m(request)
            val event = TrackingEvent.contentShare
            val trackedContentId = sharedContentId
            val typeName = sharedContentType!!.toString().lowercase(Locale.getDefault())
            val attachObj = JSONObject()
            // A failing JSON put is logged and the event is still tracked with whatever fields
            // were added.
            try {
                attachObj.put("content_type", AppUtils.getContentTypeName(typeName.lowercase(Locale.getDefault())))
                attachObj.put("content_id", trackedContentId)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.logException(e)
            }
            AnalyticsTracker.trackEvent(event, attachObj)
        } else {
            val feed = FeedPost()
            // Listing type, first match wins: comments gives CONTENT, site feed SITE, homefeed
            // HOME and the share flow HOME; otherwise FeedPost keeps its default. isSiteFeed reads
            // the activity intent, while the other tests read postIntent.
            if (postIntent.extras != null &&
                    postIntent.getStringExtra("coming_form") != null &&
                    postIntent.getStringExtra("coming_form")!!.equals("comments", ignoreCase = true)
            ) {
                feed.feedListingTypes = NavigationTab.CONTENT
            } else if (isSiteFeed()) {
                feed.feedListingTypes = NavigationTab.SITE
            } else if (postIntent.extras != null && postIntent.getStringExtra("coming_form") != null &&
                    postIntent.getStringExtra(
                            "coming_form"
                    )!!.equals("homefeed", ignoreCase = true)
            ) {
                feed.feedListingTypes = NavigationTab.HOME
            } else if (isShareFlow) {
                feed.feedListingTypes = NavigationTab.HOME
            }
            writePostViewModel.createPost(
                    isShareFlow, feed.feedListingTypes, attachments, mentions, bodyOfPost, contentId,
                    siteId, requestId, chatterGroupId, isExternalShare, toxicityResult
            )
            // The FeedPost mirrors what createPost received, with the body read from the editor
            // again and the same requestId, and is broadcast before finish.
            feed.chattergroupSiteId = chatterGroupId
            feed.contentId = contentId
            feed.response = "posting"
            feed.userMentionedList = mentions
            feed.setAttachedImagesFiles(attachments)
            feed.requestId = requestId
            feed.setExternalShare(isExternalShare)
            feed.body = inputText.text.toString()
            feed.toxicityResult = toxicityResult
            ButtonClickEventNotifier.getInstance().notifyListeners(feed)
            AppUtils.hideKeyboard(inputText)
            finish()
        }
    }

    /**
     * Every thumbnail with the same uniqueId is updated: UploadCompleted marks it uploaded, an
     * in-progress ProgressState marks it started with the reported progress, and StartedState only
     * marks it started. A null state changes nothing, yet the whole adapter is still refreshed.
     */
    final override fun updateMediaProgress(attachedFile: AttachedFile) {
        for (i in feedItems.indices) {
            if (feedItems[i].uniqueId.equals(
                            attachedFile.uniqueId, ignoreCase = true
                    )
            ) {
                val feedItem = feedItems[i]
                if (attachedFile.mediaUploadState != null &&
                        attachedFile.mediaUploadState is UploadCompleted
                ) {
                    feedItem.setUploaded(true)
                } else if (attachedFile.mediaUploadState != null) {
                    val mediaUploadState = attachedFile.mediaUploadState
                    if (mediaUploadState is UploadInProgress) {
                        val intermediateState = mediaUploadState.mediaInterMediateState
                        if (intermediateState is ProgressState) {
                            feedItem.setUploadingStarted(true)
                            feedItem.setProgress(intermediateState.progress)
                        } else if (intermediateState is StartedState) {
                            feedItem.setUploadingStarted(true)
                        }
                    }
                }
                feedItems[i] = feedItem
                imagesAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Only the first matching thumbnail is flagged failed. uploadInProgress is cleared before
     * disablePostButton, since that method does nothing while an upload runs.
     * mediaUploadManager.onUploadFinished is called even when no thumbnail matches.
     */
    final override fun uploadFileFailed(attachedFile: AttachedFile) {

        for (i in feedItems.indices) {
            if (feedItems[i].uniqueId.equals(
                            attachedFile.uniqueId, ignoreCase = true
                    )
            ) {
                val feedItem = feedItems[i]
                uploadInProgress = false
                disablePostButton()
                feedItem.setUploadingFailed(true)
                feedItems[i] = feedItem
                imagesAdapter.notifyDataSetChanged()
                break
            }
        }
        mediaUploadManager.onUploadFinished()
    }

    /**
     * The returned AttachedFile replaces the stored one with the same id, which is what lets
     * checkAttachmentsReady count it ready, and every replaced entry is tracked as a video attach
     * with entryId and the size as a string. The thumbnail is then updated and readiness decides
     * the button.
     */
    final override fun uploadedFileSucessfully(attachedFile: AttachedFile) {
        uploadInProgress = false
        mediaUploadManager.onUploadSuccess(attachedFile)
        mediaUploadManager.onUploadFinished()
        for (j in attachments.indices) {
            if (attachments[j].uniqueId.equals(
                            attachedFile.uniqueId, ignoreCase = true
                    )
            ) {
                attachments[j] = attachedFile
                trackAttachmentEvent(
                        TrackingEvent.postCreateVideoAttach,
                        attachedFile.entryId,
                        "" + attachedFile.size
                )
            }
        }
        updateMediaProgress(attachedFile)
        checkAttachmentsReady()
    }

    /**
     * The limit counts feedItems plus attachedFiles against maxAttachments (10). Example: 4 + 3 =
     * 7 already, so qty 3 gives 10 and passes, while qty 4 gives 11 and shows the limit dialog.
     * With qty 0 (single adds), the only test is that the current total is below 10. Every false
     * result shows the limit dialog before returning.
     */
    fun canAddAttachments(qty: Int): Boolean {
        val maxCount = maxAttachments
        if (qty > 0) {
            if (feedItems.size + attachedFiles.size < maxCount && qty <= maxCount &&
                    feedItems.size + attachedFiles.size + qty <= maxCount
            ) {
                return true
            }
        } else {
            if (feedItems.size + attachedFiles.size < maxCount) {
                return true
            }
        }
        dialogHelper.showLimitDialog(this)
        return false
    }

    /**
     * Video events get video_id and video_size keys, others file_id and file_type. post_type is
     * comment only when coming_form is comments. Source, first match wins: external_share,
     * main_feed for homefeed, site_feed, the lowercased contentTypeString for comments with
     * main_feed when it is null, else main_feed. A failing put is logged and the event is still
     * sent.
     */
    fun trackAttachmentEvent(
            eventName: TrackingEvent,
            fileID: String?,
            fileType: String?
    ) {
        val attachObj = JSONObject()
        try {
            if (eventName == TrackingEvent.postCreateVideoAttach) {
                attachObj.put("video_id", fileID)
                attachObj.put("video_size", fileType)
            } else {
                attachObj.put("file_id", fileID)
                attachObj.put("file_type", fileType)
            }
            var postType = ""

            // To distinguish between writePost and comments
            if (intent != null && intent.extras != null && intent.extras!!.containsKey("coming_form")) {
                val commingFrom = intent.extras!!.getString("coming_form")
                if (AppUtils.hasText(commingFrom)) {
                    postType = commingFrom!!
                }
            }
            attachObj.put(
                    "post_type",
                    if (postType.equals("comments", ignoreCase = true)) "comment" else "post"
            )
            val feedSource: String
            if (isExternalShare) {
                feedSource = "external_share"
            } else if (postType.equals("homefeed", ignoreCase = true)) {
                feedSource = "main_feed"
            } else if (isSiteFeed()) {
                feedSource = "site_feed"
            } else if (postType.equals("comments", ignoreCase = true)) {
                val typeString = contentTypeString
                feedSource = typeString?.lowercase(Locale.getDefault()) ?: "main_feed"
            } else {
                feedSource = "main_feed"
            }
            attachObj.put("source", feedSource)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.logException(e)
        }
        AnalyticsTracker.trackEvent(eventName, attachObj)
    }

    /**
     * An attachment counts as ready when its fileId has text or it has a kalturaFileObject; each
     * unready one calls showPostProgress. Only when the last index is reached with all counted
     * ready is the button enabled and true returned: three attachments with one pending return
     * false, all three ready return true. With no attachments it returns false after enabling for
     * non-blank text, or after clearing uploadInProgress and disabling for blank text.
     */
    fun checkAttachmentsReady(): Boolean {
        if (attachments.size > 0) {
            var promptedAttachments = 0
            for (i in 0 until attachments.size) {
                if (attachments[i].fileId.isEmpty() &&
                        attachments[i].kalturaFileObject == null
                ) {
                    // something isnt ready yet
                    showPostProgress()
                } else {
                    // attachment is ready
                    promptedAttachments++
                }
                if (i == attachments.size - 1 && promptedAttachments == attachments.size) {
                    enablePostButton()
                    return true
                }
            }
        } else {
            if (inputText.text.toString().trim { it <= ' ' }.length > 0) {
                enablePostButton()
            } else {
                uploadInProgress = false
                disablePostButton()
            }
        }
        return false
    }

    /**
     * Only the discard action acts: keyboard hidden, screen finished, and in the share flow the
     * held home activity's task is removed too.
     */
    final override fun ok(actionName: String?) {
        // discard confirmation from the back warning dialog
        if (actionName == "discard") {
            AppUtils.hideKeyboard(inputText)
            if (isShareFlow) {
                AnalyticsManager.getInstance().logShareAction("Close")
            }
            finish()
            if (isShareFlow) {
                val homeActivity: Activity? = Home_BaseActivity.homeActivity
                if (homeActivity != null) {
                    homeActivity.finishAndRemoveTask()
                }
            }
        }
    }

    /**
     * When AppPreferences.isShowContentModeration() is true the text goes to toxicityViewModel and
     * this method does not publish; otherwise publishPost runs with no toxicity result.
     */
    fun sendPost() {
        if (AppPreferences.isShowContentModeration()) {
            toxicityViewModel.submitForModeration(inputText.text.toString())
        } else {
            publishPost(
                    inputText.text.toString(), null
            )
        }
    }

    /**
     * Whitespace-only text with no attachments closes at once. Anything else asks before
     * discarding. In both cases onResume is kept from re-handling the share flow, which ends once
     * the screen closes.
     */
    final override fun onBackPressed() {
        if (inputText.text.toString().trim { it <= ' ' }.length <= 0 && attachments.size <= 0) {
            AppUtils.hideKeyboard(inputText)
            super.onBackPressed()
        } else {
            AppUtils.hideKeyboard(inputText)
            dialogHelper.showDiscardDialog(this, false, false)
        }
        if (isShareFlow) {
            skipResumeCheck = true
            if (isFinishing) isShareFlow = false
        }
    }

    /**
     * Dispatches taps for the post button, the mention icon, the two panel toggles and the two
     * panels.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.postButton -> {
                if (AppUtils.isNetworkAvailable()) {
                    // Only an @ match sets hasMentions here, so text holding only topics leads to
                    // the confirm dialog; publishPost does its own rewriting from the editor text.
                    if (inputText.text.toString().trim { it <= ' ' }.length > 0 || attachments.size > 0) {
                        var tempWriteString = inputText.text.toString()
                        val mentions: ArrayList<AuthoredBy> = userMentionsList

                        if (mentions.size > 0 &&
                                (tempWriteString.contains("@") || tempWriteString.contains("#"))
                        ) {
                            for (j in mentions.indices) {
                                if (tempWriteString.contains("@" + mentions[j].name)) {
                                    val builder = StringBuilder("@")
                                    tempWriteString = tempWriteString.replace(
                                            Regex(Regex.escape(androidx.fragment.app.q_2.i(mentions[j], builder))),
                                            Regex.escapeReplacement("@[" + mentions[j].userId + "]")
                                    )
                                    hasMentions = true
                                } else if (tempWriteString.contains("#" + mentions[j].name)) {
                                    val builder = StringBuilder("#")
                                    tempWriteString = tempWriteString.replace(
                                            Regex(Regex.escape(androidx.fragment.app.q_2.i(mentions[j], builder))),
                                            Regex.escapeReplacement("#[" + mentions[j].name + "]")
                                    )
                                }
                            }
                        }
                    }
                    // With no mention found, a confirm dialog worded for share or post opens; its
                    // buttons are tinted after show, since getButton returns them only once the
                    // dialog is shown.
                    if (hasMentions) {
                        sendPost()
                    } else {
                        val helper = dialogHelper
                        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
                        val title: String = if (isShareContent) {
                            getString(R.string.feed_composed_share_alert_title)
                        } else {
                            getString(R.string.feed_composed_post_alert_title)
                        }
                        val btn_text: String = if (isShareContent) {
                            getString(R.string.feed_composed_share_alert_anyway_action)
                        } else {
                            getString(R.string.feed_composed_post_alert_anyway_action)
                        }
                        builder.setTitle(title)
                        builder.setPositiveButton(btn_text, DialogButtonListener(helper, 0))
                        builder.setMessage(resources.getString(R.string.feed_composed_warning_alert_message))
                        builder.setCancelable(true)
                        builder.setNegativeButton(getString(R.string.common_cancel), DialogButtonListener(helper, 1))
                        val dialog = builder.create()
                        dialog.show()
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getColor(R.color.warning3))
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getColor(R.color.bluecolor))
                    }
                } else {
                    showNetworkFailError(Throwable("ERROR_INTERNETCONNECTION"))
                }
            }
            R.id.tv_mention_icon -> {
                focusInput()
                val editText = inputText
                val text: CharSequence = editText.text ?: ""
                // Inserts @ at the cursor, replacing any selection; min and max handle a backwards
                // selection and max with 0 guards a missing cursor. A space is prefixed unless the
                // cursor is at the start or follows a space. Example: Hi with the cursor after i
                // becomes Hi @, while Hi followed by a space becomes Hi @ with no extra space.
                val start = max(editText.selectionStart, 0)
                val end = max(editText.selectionEnd, 0)
                val currentPos = min(start, end)
                val newPos = max(start, end)
                // prefix a space unless the cursor is at the start or after a space
                val textToPut = if (start == 0 || start <= 0 || text.length < currentPos ||
                        Character.toString(text[currentPos - 1]) == " ") "@" else " @"
                editText.text!!.replace(
                        min(start, end),
                        max(start, end),
                        textToPut,
                        0,
                        textToPut.length
                )
            }
            // The tag works inversely to its word: unselected means the panel is open. An open
            // panel is closed through updateToolbarLayouts; otherwise, when questions are
            // available, the recognition panel is hidden without animation, the attachment row
            // fades out, the question panel slides up and the icon is tinted with a0_2.w().
            R.id.view_questions_layout -> {
                if (questionsIcon.tag == "unselected") {
                    updateToolbarLayouts()
                } else if (isQnaEnabled()) {
                    hideRecognitionPanel(false)
                    attachmentLayoutParent.animate().alpha(0.0f).setListener(WritePostAnimationListener(this, 1))
                    questionsIcon.tag = "unselected"
                    slideAnimationUp(qnaParentLayout)
                    questionsIcon.setColorFilter(AppUtils.getColorFilter(a0_2.w()))
                    inputText.clearFocus()
                }
            }
            // Same toggle for recognition, with eligibility recomputed by onCreate's rules before
            // the panel opens.
            R.id.view_recognition_layout -> {
                if (recognitionIcon.tag == "unselected") {
                    updateToolbarLayouts()
                } else {
                    var isRecognitionEnabled = AppPreferences.isRecognitionEnabled()
                    val userType = AuroraApplication.instance.launchCount
                    if (userType != 1) {
                        isRecognitionEnabled = if (userType != 2) false else RecognitionPrefs.isRecognitionEnabled()
                    } else if (RecognitionPrefs.preferences.getBoolean("isRecognitionUserReadyAvailable", false)) {
                        isRecognitionEnabled = RecognitionPrefs.isRecognitionEnabled()
                    }
                    if (isRecognitionEnabled) {
                        hideQuestionPanel(false)
                        attachmentLayoutParent.animate().alpha(0.0f).setListener(WritePostAnimationListener(this, 1))
                        slideAnimationUp(recognitionParentLayout)
                        recognitionIcon.tag = "unselected"
                        recognitionIcon.setColorFilter(AppUtils.getColorFilter(a0_2.w()))
                        inputText.clearFocus()
                    }
                }
            }

            R.id.qna_parent_layout -> {
                openCreateQuestion()
            }
            // Sends site, content, chatter group, origin and the raw siteobject to the recognition
            // screen, labelled site_feed or home_feed for analytics, and closes the panels right
            // after launching.
            R.id.recognition_parent_layout -> {
                val giveanote = Intent(this, GiveRecognitionActivity::class.java)
                giveanote.putExtra("site_id", originalSiteId)
                giveanote.putExtra("content_id", contentId)
                giveanote.putExtra("comingfrom", intent.getStringExtra("coming_form"))
                giveanote.putExtra("chatter_group_id", chatterGroupId)
                giveanote.putExtra("siteobject", intent.getStringExtra("siteobject"))

                if (isSiteFeed()) {
                    giveanote.putExtra("mix_panel_source", "site_feed")
                } else {
                    giveanote.putExtra("mix_panel_source", "home_feed")
                }
                recognitionLauncher.launch(giveanote)
                updateToolbarLayouts()
            }

        }
    }

    /**
     * With an originalSiteId, a data bundle carries site name, id and privacy, plus coming_form
     * contentDetail with content_id when okio.v.J(contentId) is true and siteDetailFeedWritePost
     * otherwise, set both in the bundle and on the intent. Without one, only coming_form writePost
     * is sent. Panels close after launch.
     */
    fun openCreateQuestion() {
        val myIntent = Intent(
                this,
                CreateQuestionActivity::class.java
        )
        if (AppUtils.hasText(originalSiteId)) {
            val myBundle = Bundle()
            myBundle.putString("sitename", writePostViewModel.siteName)
            myBundle.putString("siteId", originalSiteId)
            myBundle.putBoolean("isPrivateSite", writePostViewModel.isPrivateSite)
            if (okio.v.J(contentId)) {
                myBundle.putString("content_id", contentId)
                myBundle.putString("coming_form", "contentDetail")
            } else {
                myBundle.putString("coming_form", "siteDetailFeedWritePost")
            }
            myIntent.putExtra("data", myBundle)
            if (okio.v.J(contentId)) {
                myIntent.putExtra("coming_form", "contentDetail")
            } else {
                myIntent.putExtra("coming_form", "siteDetailFeedWritePost")
            }
        } else {
            myIntent.putExtra("coming_form", "writePost")
        }
        questionLauncher.launch(myIntent)
        updateToolbarLayouts()
    }

    /**
     * When QnaUtils allows questions with both flags false, an open question panel slides down and
     * the attachment row fades back in. Recognition eligibility follows onCreate's rules, and the
     * recognition panel slides down only when eligible and visible.
     */
    fun updateToolbarLayouts() {
        if (QnaUtils.isQnaEnabled(false, false)) {
            if (qnaParentLayout.visibility == View.VISIBLE) {
                hideQuestionPanel(true)
            }
            attachmentLayoutParent.animate().alpha(1.0f).setListener(WritePostAnimationListener(this, 0))
        }
        val isRecognitionEnabled = AppPreferences.isRecognitionEnabled()
        var showRecognition = false
        val userType = AuroraApplication.instance.launchCount
        if (userType != 1) {
            if (userType == 2) {
                showRecognition = RecognitionPrefs.isRecognitionEnabled()
            }
        } else {
            showRecognition = if (RecognitionPrefs.preferences.getBoolean("isRecognitionUserReadyAvailable", false))
                RecognitionPrefs.isRecognitionEnabled() else isRecognitionEnabled
        }
        if (showRecognition && recognitionParentLayout.visibility == View.VISIBLE) {
            hideRecognitionPanel(true)
        }
    }

    /** A downward swipe on the question or recognition panel closes it. */
    fun onScrollDown() {
        updateToolbarLayouts()
    }

    /**
     * Setting the tag to selected marks the panel closed, so the next icon tap opens it again; the
     * icon returns to the black_90 tint.
     */
    fun hideQuestionPanel(animate: Boolean) {
        if (animate) {
            slideAnimationDown(qnaParentLayout)
        } else {
            qnaParentLayout.visibility = View.GONE
        }
        questionsIcon.setColorFilter(AppUtils.getColorFilter(getColor(R.color.black_90)))
        questionsIcon.tag = "selected"
    }

    fun hideRecognitionPanel(animate: Boolean) {
        if (animate) {
            slideAnimationDown(recognitionParentLayout)
        } else {
            recognitionParentLayout.visibility = View.GONE
        }
        recognitionIcon.setColorFilter(AppUtils.getColorFilter(getColor(R.color.black_90)))
        recognitionIcon.tag = "selected"
    }

    final override fun setMentionStartandEnd(
            mentionStart: Int,
            mentionEnd: Int
    ) {
        this.mentionEnd = mentionEnd
        this.mentionStart = mentionStart
    }

    final override fun setHashStartandEnd(
            hashStart: Int,
            hashEnd: Int
    ) {
        this.hashStart = hashStart
        this.hashEnd = hashEnd
    }

    /**
     * If no selection is being applied and mentionsMap holds 25 or more names, only the limit
     * dialog shows. Otherwise the query is stored; with isStopTextChange the recent-mentions list
     * is loaded, and without it people suggestions are fetched when online and the tracker allows.
     * Example: with 25 different names already mentioned, a new query shows the dialog.
     */
    final override fun getMentionedData(
            userId: String?,
            isStopTextChange: Boolean
    ) {
        if (!mentionSelected && inputText.mentionsMap.size >= 25) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(getString(R.string.mention_people_site_max_limit))
                    .setCancelable(true)
                    .setPositiveButton(getString(R.string.common_ok), WritePostDialogClickListener(this, 2))
            val dialog = builder.create()
            dialog.show()
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getColor(R.color.bluecolor))
        } else {
            this.mentionQuery = userId
            if (isStopTextChange) {
                attachmentPostContainer.visibility = View.GONE
                mentionsLayout.visibility = View.VISIBLE
                mentionsProgressContainer.visibility = View.VISIBLE
                attachmentPostContainer.visibility = View.GONE
                val viewModel = mentionViewModel
                MentionTask(viewModel, 3, 0).execute()
                viewModel.recentMentions.f(this, recentMentionsObserver)
            } else if (!mentionSelected && AppUtils.isNetworkAvailable()) {
                val previousQuery = suggestionTracker.getPeopleOrSiteNoSuggestionsString()
                if (suggestionTracker.isToLoadSuggestion(userId, previousQuery)) {
                    attachmentPostContainer.visibility = View.GONE
                    mentionsLayout.visibility = View.VISIBLE
                    mentionsProgressContainer.visibility = View.VISIBLE
                    attachmentPostContainer.visibility = View.GONE
                    mentionViewModel.getPeopleSuggestions(userId).observe(this, peopleSuggestionsObserver)
                }
            }
        }
    }

    /**
     * Topics cap at 10 names in topicsMap and, unlike mentions, the cap applies even while a
     * selection is being applied. The rest mirrors getMentionedData with MentionTask 4,
     * recentTopics and getTopicSuggestions.
     */
    final override fun getMentionedTopic(
            userId: String?,
            isStopTextChange: Boolean
    ) {
        if (inputText.topicsMap.size >= 10) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(getString(R.string.mention_topics_max_limit))
                    .setCancelable(true)
                    .setPositiveButton(getString(R.string.common_ok), WritePostDialogClickListener(this, 0))
            val dialog = builder.create()
            dialog.show()
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getColor(R.color.bluecolor))
        } else {
            this.topicQuery = userId
            if (isStopTextChange) {
                attachmentPostContainer.visibility = View.GONE
                mentionsLayout.visibility = View.VISIBLE
                mentionsProgressContainer.visibility = View.VISIBLE
                attachmentPostContainer.visibility = View.GONE
                val viewModel = mentionViewModel
                MentionTask(viewModel, 4, 0).execute()
                viewModel.recentTopics.f(this, recentTopicsObserver)
            } else if (!mentionSelected && AppUtils.isNetworkAvailable()) {
                val noTopicStr = suggestionTracker.getTopicNoSuggestionString()
                if (suggestionTracker.isToLoadSuggestion(userId, noTopicStr)) {
                    attachmentPostContainer.visibility = View.GONE
                    mentionsLayout.visibility = View.VISIBLE
                    mentionsProgressContainer.visibility = View.VISIBLE
                    attachmentPostContainer.visibility = View.GONE
                    mentionViewModel.getTopicSuggestions(userId).observe(this, topicSuggestionsObserver)
                }
            }
        }
    }

    /**
     * Restores the attachment container and clears mentionSelected, which re-enables the limit
     * check and suggestion fetches.
     */
    final override fun hideMentionLayout() {
        mentionsLayout.visibility = View.GONE
        mentionsProgressContainer.visibility = View.GONE
        attachmentPostContainer.visibility = View.VISIBLE
        mentionSelected = false
    }

    /**
     * An unfocused editor gets the full focusInput path, panels closed included; a focused one
     * only refocuses and queues the keyboard runnable.
     */
    final override fun onTouch(
            view: View,
            motionEvent: MotionEvent
    ): Boolean {
        if (!inputText.isFocused) {
            focusInput()
        } else {
            inputText.requestFocus()
            inputText.post(ShowKeyboardRunnable(this, 0))
        }
        return true
    }

    /**
     * The distance is the panel height plus the icon bar height, so the panel moves fully past the
     * bar. Example: a 300 px panel over a 48 px bar moves 348 px down in 200 ms. fillAfter holds
     * the end position after the animation stops.
     */
    open fun slideAnimationDown(layout: View) {
        val displayHeightPixels = layout.height
        val value = (attachedIconsLayout.height + displayHeightPixels).toFloat()
        val mAnimation: Animation = TranslateAnimation(
                0.0f,
                0.0f,
                0.0f,
                value
        )
        mAnimation.duration = animationDuration.toLong()
        mAnimation.fillAfter = true
        layout.startAnimation(mAnimation)
        mAnimation.setAnimationListener(SlideAnimationListener(layout, 0))
    }

    /**
     * Mirror of the slide down: the panel starts the same distance below and moves to 0, and is
     * made visible right after the animation starts.
     */
    open fun slideAnimationUp(layout: View) {
        val displayHeightPixels = layout.height
        val value = (attachedIconsLayout.height + displayHeightPixels).toFloat()
        val mAnimation: Animation = TranslateAnimation(
                0.0f,
                0.0f,
                value,
                0.0f
        )
        mAnimation.duration = animationDuration.toLong()
        mAnimation.fillAfter = true
        layout.startAnimation(mAnimation)
        layout.visibility = View.VISIBLE
        mAnimation.setAnimationListener(SlideAnimationListener(layout, 1))
    }

    final override fun onResume() {
        // Share handling reruns on every resume while a session exists and the share flow is on.
        // skipResumeCheck suppresses it during permission prompts, after back and once shared
        // text is applied.
        if (!skipResumeCheck) {
            if (a0_2.t() != null
                    && !a0_2.t().isNullOrEmpty()) {
                if (isShareFlow) {
                    handleShareIntent()
                }
            } else if (!skipResumeCheck && isShareFlow) {
                showLoginRequired()
            }
        }
        // Refreshes the file count label on every resume, with the plural word above one file and
        // the singular word for exactly one; CountFormatter.appendCount completes the text with a
        // closing bracket. An empty list hides the row.
        if (attachedFiles.size > 0) {
            if (attachedFiles.size > 1) {
                val builder = StringBuilder()
                        .append(resources.getString(R.string.common_file_attached)).append(" ")
                        .append(resources.getString(R.string.common_attached_file_plural)).append(" (")
                attachedFileTextView.text = CountFormatter.appendCount(attachedFiles, builder, ")")
            } else {
                val builder = StringBuilder()
                        .append(resources.getString(R.string.common_file_attached)).append(" ")
                        .append(resources.getString(R.string.common_attached_file_sigular)).append(" (")
                attachedFileTextView.text = CountFormatter.appendCount(attachedFiles, builder, ")")
            }
        } else {
            attachedFilesLayout.visibility = View.GONE
        }
        super.onResume()
    }

    /**
     * Subscriptions are disposed first, before the upload manager is released and the image loader
     * shut down, then the base class runs.
     */
    final override fun onDestroy() {
        disposables.dispose()
        mediaUploadManager.release()
        picasso.shutdown()
        super.onDestroy()
    }

    /**
     * setIntent makes later reads of intent, in handleShareIntent and publishPost, see the new
     * share instead of the launch intent.
     */
    final override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        if ((a0_2.t() == null)
                || (a0_2.t().isNullOrEmpty())) {
            showLoginRequired()
        } else {
            handleShareIntent()
        }
    }

    /**
     * Offline results are dropped after an error. 234 handles picker results, 256 and 257
     * captures, 233 the files screen started by attachFiles, and 250 with result code 250 the
     * library list.
     */
    final override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (!AppUtils.isNetworkAvailable()) {
            Logger.log("videoLog", "WritePostActivity onActivityResult()--> offline")
            showNetworkFailError(Throwable("ERROR_INTERNETCONNECTION"))
            return
        }
        when {
            // Multiple picks are checked against the limit with their count, a single pick with 0.
            // Each URI is queued through delayAddAttachment with isLast true only for the final
            // one: three items give false, false, true. A result with neither clipData nor data
            // shows the unsupported toast.
            resultCode == Activity.RESULT_OK && requestCode == 234 -> {
                if (intent != null && intent.clipData != null) { // multiple files selected
                    if (canAddAttachments(intent.clipData!!.itemCount)) {
                        val clipData: ClipData = intent.clipData!!
                        fileSizeExceeded = false
                        formatNotSupported = false
                        for (i in 0 until clipData.itemCount) {
                            val uri = clipData.getItemAt(i).uri
                            delayAddAttachment(
                                    i == clipData.itemCount - 1,
                                    uri,
                                    false
                            )
                        }
                    }
                } else if (intent != null && intent.data != null) { // single file selected
                    fileSizeExceeded = false
                    formatNotSupported = false
                    if (canAddAttachments(0)) {
                        delayAddAttachment(
                                true,
                                intent.data!!,
                                false
                        )
                    }
                } else {
                    showFileNotSupported()
                }
            }

            // 257 reads MediaPicker.videoUri and marks a video, 256 reads imageUri.
            // checkAttachmentsReady runs before uploadAttachment because showPostProgress only
            // shows the spinner while uploadInProgress is still false. A null URI adds nothing.
            resultCode == Activity.RESULT_OK && (requestCode == 257 || requestCode == 256) -> {
                if (canAddAttachments(0)) {
                    val capturedUri: Uri? = if (requestCode == 257) {
                        MediaPicker.videoUri
                    } else {
                        MediaPicker.imageUri
                    }

                    if (capturedUri != null) {
                        val manager = mediaUploadManager
                        val isVideoCapture = requestCode == 257
                        val mediaFile: Pair<FeedItem, AttachedFile> =
                                manager.createMediaAttachment(this, capturedUri, isVideoCapture)
                        photosLayout.visibility = View.VISIBLE
                        feedItems.add(mediaFile.first)
                        attachments.add(mediaFile.second)
                        checkAttachmentsReady()
                        uploadAttachment(mediaFile.second, capturedUri)
                        imagesAdapter.notifyItemInserted(feedItems.size - 1)
                    }
                }
            }

            // A fileresult extra holds a drive file as JSON; one whose id already matches an
            // attachment's fileId, ignoring case, is skipped. A new file gets uniqueId and
            // filePath equal to its id followed by currentTimeMillis, so id f1 at 5000 ms gives
            // f15000.
            intent != null && requestCode == 233 -> {
                if (canAddAttachments(0)) {
                    if (intent.getStringExtra("fileresult") != null) {
                        val gdriveFile = Gson().fromJson(intent.getStringExtra("fileresult"), DriveFile::class.java)
                        val fileId = gdriveFile.id
                        var fileIsAlreadyAttached = false
                        // searching attached files for the same fileId
                        try {
                            if (attachments.size > 0) {
                                for (i in 0 until attachments.size) {
                                    if (attachments[i].fileId != null && !attachments[i].fileId.isEmpty() &&
                                            attachments[i].fileId.equals(fileId, ignoreCase = true)
                                    ) {
                                        fileIsAlreadyAttached = true
                                        break
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Logger.logException(e)
                            e.printStackTrace()
                        }

                        if (!fileIsAlreadyAttached) {
                            val requestId = gdriveFile.id + System.currentTimeMillis()
                            gdriveFile.uniqueId = requestId
                            attachedFiles.add(gdriveFile)
                            val fileAttachment = AttachedFile()
                            fileAttachment.fileId = gdriveFile.id
                            fileAttachment.isLocal = false
                            fileAttachment.isImage = AppUtils.isImage(gdriveFile.fileExtension)
                            val manager = mediaUploadManager
                            val fileExtension = gdriveFile.fileExtension
                            fileAttachment.isVideo = manager.isVideoExtension(fileExtension)
                            val isGoogleDrive = AppUtils.isGoogleDrive(gdriveFile.provider)
                            val googleDriveProvider = "gdrive"
                            // Google Drive and SharePoint files keep their drive object and root
                            // directory and are never treated as image or video, whatever the
                            // extension says.
                            if (isGoogleDrive || "sharepoint".equals(gdriveFile.provider, ignoreCase = true)) {
                                if (AppUtils.isGoogleDrive(gdriveFile.provider)) {
                                    fileAttachment.provider = "gdrive"
                                } else {
                                    fileAttachment.provider = "sharepoint"
                                }
                                fileAttachment.gdriveFileObject = gdriveFile
                                fileAttachment.rootDirectory = gdriveFile.rootDirectory
                                fileAttachment.isImage = false
                                fileAttachment.isVideo = false
                            }
                            fileAttachment.isCompressionRequired(false)
                            fileAttachment.uniqueId = requestId
                            fileAttachment.filePath = requestId
                            fileAttachment.name = gdriveFile.name
                            fileAttachment.title = gdriveFile.title
                            fileAttachment.url = gdriveFile.url
                            fileAttachment.type = gdriveFile.type
                            fileAttachment.fileExtension = gdriveFile.fileExtension
                            attachments.add(fileAttachment)
                            attachedFilesLayout.visibility = View.VISIBLE
                            if (attachedFiles.size > 1) {
                                val builder = StringBuilder()
                                        .append(resources.getString(R.string.common_file_attached)).append(" ")
                                        .append(resources.getString(R.string.common_attached_file_plural)).append(" (")
                                attachedFileTextView.text = CountFormatter.appendCount(attachedFiles, builder, ")")
                            } else {
                                val builder = StringBuilder()
                                        .append(resources.getString(R.string.common_file_attached)).append(" ")
                                        .append(resources.getString(R.string.common_attached_file_sigular)).append(" (")
                                attachedFileTextView.text = CountFormatter.appendCount(attachedFiles, builder, ")")
                            }
                            // fileId is already set, so a file with a non-empty id counts as ready
                            // at once.
                            checkAttachmentsReady()
                            val provider: String? = gdriveFile.provider
                            // The analytics source maps googledrive to gdrive and passes any other
                            // provider, null included, unchanged.
                            val fileSource = if (provider == null || !provider.equals("googledrive", ignoreCase = true))
                                provider else googleDriveProvider
                            trackAttachmentEvent(
                                    TrackingEvent.postCreateFileAttach,
                                    gdriveFile.id,
                                    fileSource
                            )
                        }
                    } else if (intent.dataString != null) {
                        fileSizeExceeded = false
                        formatNotSupported = false
                        delayAddAttachment(true, intent.data!!, true)
                    } else {
                        showFileNotSupported()
                    }
                }
            }
            // files attached from the library
            resultCode == 250 && requestCode == 250 -> {
                // Gson returns null for a missing extra, so both lists fall back to empty arrays.
                // attachedFiles is rebuilt from fileresult alone and attachments whose ids are in
                // fileresultRemoved are removed; with a non-empty fileresult and nothing removed,
                // attachments stay as they were. New library files go into attachedFiles only, and
                // an empty result hides the row.
                val fileResult: List<DriveFile> = Arrays.asList(*(Gson().fromJson(
                        intent!!.getStringExtra("fileresult"),
                        Array<DriveFile>::class.java
                ) ?: emptyArray()))
                val fileResultRemoved: List<String> = Arrays.asList(*(Gson().fromJson(
                        intent.getStringExtra("fileresultRemoved"),
                        Array<String>::class.java
                ) ?: emptyArray()))
                val libraryFiles = attachedFiles
                libraryFiles.clear()
                if (fileResult.size > 0) {
                    if (fileResultRemoved.size > 0) {
                        val currentAttachments = attachments
                        currentAttachments.removeAll(AttachmentFilter.findByIds(currentAttachments, fileResultRemoved))
                    }
                } else {
                    val currentAttachments = attachments
                    currentAttachments.removeAll(AttachmentFilter.findByIds(currentAttachments, fileResultRemoved))
                }

                if (fileResult.size > 0) {
                    attachedFiles.addAll(fileResult)
                    attachedFilesLayout.visibility = View.VISIBLE
                    if (attachedFiles.size > 1) {
                        val builder = StringBuilder()
                                .append(resources.getString(R.string.common_file_attached)).append(" ")
                                .append(resources.getString(R.string.common_attached_file_plural)).append(" (")
                        attachedFileTextView.text = CountFormatter.appendCount(attachedFiles, builder, ")")
                    } else {
                        val builder = StringBuilder()
                                .append(resources.getString(R.string.common_file_attached)).append(" ")
                                .append(resources.getString(R.string.common_attached_file_sigular)).append(" (")
                        attachedFileTextView.text = CountFormatter.appendCount(attachedFiles, builder, ")")
                    }
                } else {
                    attachedFilesLayout.visibility = View.GONE
                }
                checkAttachmentsReady()
            }
        }
    }

    /**
     * The four picker callbacks hand off to MediaPicker; captured media comes back in
     * onActivityResult's 256 and 257 branch through MediaPicker.imageUri and videoUri.
     */
    final override fun selectFromPhotos() {
        MediaPicker.selectFromPhotos(this, null, true)
    }

    final override fun startCameraIntent() {
        MediaPicker.startCamera(this, null)
    }

    final override fun startCameraVideoIntent() {
        MediaPicker.startCameraVideo(this, null)
    }

    final override fun selectPhotosVideo() {
        MediaPicker.selectPhotosVideo(this, null, true)
    }

    /**
     * Removes only the first attachment whose uniqueId matches, ignoring case, after cancelling
     * its upload when it is a video, then rechecks readiness. The size is read before the loop,
     * and the loop ends right after a removal or an exception, so that size is never used past a
     * removal.
     */
    fun removeAttachmentById(idToSearch: String?) {
        val size = attachments.size
        var i = 0
        while (i < size) {
            try {
                if (!attachments[i].uniqueId.equals(idToSearch, ignoreCase = true)) {
                    i++
                    continue
                }
                if (attachments[i].isVideo) {
                    mediaUploadManager.cancelUpload(attachments[i])
                }
                attachments.removeAt(i)
                checkAttachmentsReady()
            } catch (e: Exception) {
                Logger.logException(e)
            }
            break
        }
    }

    /**
     * Sets questionsIcon visibility as a side effect on every path. Content-flow launches without
     * is_qna_enabled_for_content return false, as do share content and external shares; otherwise
     * QnaUtils decides from the site feed flag and the isSiteQNAEnabled extra.
     */
    fun isQnaEnabled(): Boolean {
        if (intent.getBooleanExtra("is_content_flow", false) &&
                !intent.getBooleanExtra("is_qna_enabled_for_content", false)) {
            questionsIcon.visibility = View.GONE
            return false
        }
        if (!isShareContent && !isExternalShare) {
            if (QnaUtils.isQnaEnabled(isSiteFeed(), intent.getBooleanExtra("isSiteQNAEnabled", false))) {
                questionsIcon.visibility = View.VISIBLE
                return true
            }
        }
        questionsIcon.visibility = View.GONE
        return false
    }

    fun showFileTooLargeError() {
        val listener = DialogButtonListener(dialogHelper, 3)
        dialogHelper.showAlert(
                this,
                getString(R.string.error_title_file_too_large),
                getString(R.string.error_message_file_too_large),
                getString(R.string.common_ok), null, listener, null, null
        )
    }

    /**
     * uploadInProgress is set first, which freezes the post button until a callback clears it.
     * Videos go to mediaUploadManager.upload; images are compressed to MAX_IMAGE_MB on the io
     * scheduler and handed to CompressedImageConsumer on the main thread; other files are posted
     * to the current looper through FileUploadRunnable. The output extension comes from the
     * resolved path, empty when the path is null.
     */
    fun uploadAttachment(
            attachedFile: AttachedFile,
            uri: Uri
    ) {
        uploadInProgress = true
        val filePath = FileUtils.getFilePath(this, uri)
        if (attachedFile.isVideo) {
            mediaUploadManager.upload(attachedFile)
        } else if (attachedFile.isImage) {
            // images are compressed off the main thread before upload
            val extension = File(filePath ?: "").extension
            val outputPath = FileUtils.getOutputFile(this, extension).path
            val disposable = Flowable.fromCallable { ImageCompressor(MAX_IMAGE_MB).compress(File(filePath!!), extension, outputPath) }
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CompressedImageConsumer(2, this, attachedFile), ErrorConsumer(11))
            disposables.add(disposable)
        } else {
            Handler(Looper.myLooper()!!).post(FileUploadRunnable(4, this, attachedFile))
        }
    }

    /**
     * Leaves the share flow and allows onResume checks again, so a denied image share does not
     * rerun handleShareIntent.
     */
    final override fun afterPermissionDenied(requestCode: Int) {
        skipResumeCheck = false
        isShareFlow = false
    }

    /**
     * Handles only code 13 with a key intent. More than one clip item: over 10 shows the limit
     * toast, finishes and in the share flow removes the home task; otherwise, when the stream list
     * is present and the limit allows, each clip URI goes through addSharedUri. One clip item
     * reads the single stream extra. No clipData shows the corrupted-file toast and finishes.
     */
    final override fun afterPermissionGrantedStartIntent(requestCode: Int) {
        if (requestCode == 13 && intent != null && intent.extras != null &&
                intent.extras!!.getParcelable<Intent>("key") != null
        ) {
            val externalShareIntent: Intent? = intent.extras!!.getParcelable<Intent>("key")
            skipResumeCheck = false
            if (externalShareIntent != null &&
                    externalShareIntent.clipData != null &&
                    externalShareIntent.clipData!!.itemCount > 1
            ) {
                if (externalShareIntent.clipData!!.itemCount > 10) {
                    Toast.makeText(
                            this,
                            R.string.feed_composed_post_attachment_limit_reached_subtitle,
                            Toast.LENGTH_LONG
                    ).show()
                    finish()
                    if (isShareFlow) {
                        val homeActivity: Activity? = Home_BaseActivity.homeActivity
                        if (homeActivity != null) {
                            homeActivity.finishAndRemoveTask()
                        }
                    }
                } else {
                    // multiple images
                    val multiImagesUriList = externalShareIntent.getParcelableArrayListExtra<Uri>(
                            "android.intent.extra.STREAM"
                    )
                    val sharedIntent = intent
                    if (multiImagesUriList != null) {
                        if (canAddAttachments(0)) {
                            val sharedClipData: ClipData = externalShareIntent.clipData!!
                            var i = 0
                            while (i < sharedClipData.itemCount) {
                                val sharedFileUri = sharedClipData.getItemAt(i).uri
                                val uriFileDescriptor = UriDescriptorUtils.getDescriptor(this, sharedFileUri)
                                addSharedUri(sharedFileUri, uriFileDescriptor)
                                i++
                            }
                            // Fewer thumbnails than clip items means some URIs were not added and
                            // the unsupported toast shows; thumbnails present before the share
                            // count toward the total too.
                            if (feedItems.size < sharedClipData.itemCount) {
                                showFileNotSupported()
                            }
                        }
                    } else if (sharedIntent.data != null) {
                        if (canAddAttachments(0)) {
                            delayAddAttachment(true, sharedIntent.data!!, false)
                        }
                    } else {
                        showFileNotSupported()
                    }
                }
            } else if (externalShareIntent != null &&
                    externalShareIntent.clipData != null &&
                    externalShareIntent.clipData!!.itemCount == 1
            ) {
                // single image
                val sharedFileUri = externalShareIntent.getParcelableExtra<Uri>("android.intent.extra.STREAM")
                if (sharedFileUri != null) {
                    addSharedUri(sharedFileUri, UriDescriptorUtils.getDescriptor(this, sharedFileUri))
                }
            } else {
                Toast.makeText(this, R.string.image_file_corrupted, Toast.LENGTH_LONG).show()
                finish()
            }
        }
    }

    /**
     * The network is checked again at the moment the dialog is answered.
     */
    final override fun postFromDialogCallback() {
        if (AppUtils.isNetworkAvailable()) {
            sendPost()
        } else {
            showNetworkFailError(Throwable("ERROR_INTERNETCONNECTION"))
        }
    }

    final override fun attachFiles() {
        startActivityForResult(Intent(this, FilesCategoryListing::class.java), 233)
    }

    final override fun onClickOfAttachmentOptionItem(selectedImageCategory: Int) {
        skipResumeCheck = false
    }

    final override fun openQuestionDetailScreen(questionIntent: Bundle?) {
        openCreateQuestion()
    }

    final override fun openQuestionListScreen() {
    }

    final override fun increaseBottomMargin(marginInDp: Int) {
    }

    /**
     * Topics and people follow one pattern: record the pick in userMentionsList and the recent
     * store, bump the per-name count, replace the typed range with an anchor while the watcher is
     * detached, then add a span. Example: hashStart 6 and topic Sales give a span from 5 to 11 and
     * the cursor at 12. On an exception the watcher is removed and re-added so one copy stays
     * attached.
     */
    final override fun setSelectedMention(selectedMention: AuthoredBy) {
        attachmentPostContainer.visibility = View.VISIBLE
        try {
            mentionSelected = true
            val mentions = userMentionsList
            mentions.add(selectedMention)
            if (selectedMention.type.equals("topics", ignoreCase = true)) {
                val recentTopics = RecentTopics()
                recentTopics.userId = selectedMention.userId
                recentTopics.url = selectedMention.url
                recentTopics.type = selectedMention.type
                recentTopics.name = selectedMention.name
                recentTopics.img = selectedMention.img
                recentTopics.id = selectedMention.id
                recentTopics.date = Date()
                // Counts are per name: picking Sales a second time turns 1 into 2; mentionsMap
                // below follows the same rule.
                if (inputText.topicsMap.containsKey(selectedMention.name) &&
                        (inputText.topicsMap[selectedMention.name] as Int) > 0) {
                    inputText.topicsMap.put(selectedMention.name, (inputText.topicsMap[selectedMention.name] as Int) + 1)
                } else {
                    inputText.topicsMap.put(selectedMention.name, 1)
                }
                val viewModel = mentionViewModel
                MentionTask(viewModel, 2, 0).execute(recentTopics)

                selectedMention.mentionLength = selectedMention.name.length
                selectedMention.date = Date()
                inputText.userMentionedList = mentions

                val tempName = "#" + selectedMention.name
                val editText = inputText
                // The watcher is detached so it does not see the anchor being written;
                // insertMentionSpan attaches it again.
                editText.removeTextChangedListener(editText.mentionTextWatcher)
                expandableTextHelper.setEditableText(
                        inputText,
                        "<a href='" + selectedMention.url + "'>" + tempName.replace(" ", "&nbsp;") + "</a> ",
                        hashStart,
                        hashEnd
                )
                val start = hashStart
                insertMentionSpan(
                        start - 1,
                        start + selectedMention.name.length,
                        tempName
                )
                inputText.setSelection(
                        hashStart + selectedMention.mentionLength + 1
                )
                val mentionText = inputText
                mentionText.refreshMentions(mentionText.text)
            } else {
                // MentionTask 0 runs only while AppPreferences.isRecentMentionsSelected() is
                // false; the recentMentionsSelected flag is then set to true in the
                // NextPageTokenPopular preferences file with apply.
                if (!AppPreferences.isRecentMentionsSelected()) {
                    val viewModel = mentionViewModel
                    MentionTask(viewModel, 0, 0).execute()
                }
                AppPreferences.getInstance()
                val editor: SharedPreferences.Editor = AuroraApplication.instance
                        .getSharedPreferences("NextPageTokenPopular", 0).edit()
                editor.putBoolean("recentMentionsSelected", true)
                editor.apply()
                val recentMentions = RecentMentions()
                recentMentions.userId = selectedMention.userId
                recentMentions.url = selectedMention.url
                recentMentions.type = selectedMention.type
                recentMentions.name = selectedMention.name
                recentMentions.img = selectedMention.img
                recentMentions.id = selectedMention.id
                recentMentions.date = Date()
                recentMentions.isPrivateSite = selectedMention.isPrivateSite
                if (inputText.mentionsMap.containsKey(selectedMention.name) &&
                        (inputText.mentionsMap[selectedMention.name] as Int) > 0) {
                    inputText.mentionsMap.put(selectedMention.name, (inputText.mentionsMap[selectedMention.name] as Int) + 1)
                } else {
                    inputText.mentionsMap.put(selectedMention.name, 1)
                }
                val viewModel = mentionViewModel
                MentionTask(viewModel, 1, 0).execute(recentMentions)
                selectedMention.mentionLength = selectedMention.name.length
                selectedMention.date = Date()

                inputText.userMentionedList = mentions

                val tempName = "@" + selectedMention.name
                val editText = inputText
                editText.removeTextChangedListener(editText.mentionTextWatcher)
                expandableTextHelper.setEditableText(
                        inputText,
                        "<a href='" + selectedMention.url + "'>" + tempName.replace(" ", "&nbsp;") + "</a> ",
                        mentionStart,
                        mentionEnd
                )
                val start = mentionStart
                insertMentionSpan(
                        start - 1,
                        start + selectedMention.name.length,
                        tempName
                )
                inputText.setSelection(
                        mentionStart + selectedMention.mentionLength + 1
                )
                val mentionText = inputText
                mentionText.refreshMentions(mentionText.text)
            }
            hideMentionLayout()
        } catch (e: Exception) {
            Logger.logException(e)
            e.printStackTrace()
            inputText.removeTextChangedListener(inputText.mentionTextWatcher)
            inputText.addTextChangedListener(inputText.mentionTextWatcher)
        }
    }

    /**
     * True only when coming_form equals siteFeed ignoring case; a missing extra gives false.
     */
    fun isSiteFeed(): Boolean {
        return intent.extras != null && intent.getStringExtra("coming_form") != null && intent.getStringExtra(
                "coming_form"
        )!!.equals("siteFeed", ignoreCase = true)
    }

    /**
     * The span's text carries a trailing space. SPAN_INCLUSIVE_EXCLUSIVE extends the span over
     * text inserted at its start but not at its end, so typing after a mention stays outside it.
     * Re-adding the watcher here ends the detach begun in setSelectedMention.
     */
    fun insertMentionSpan(start: Int,
                          end: Int,
                          text: String) {
        val span = MentionSpan("$text ")
        inputText.text!!.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val editText = inputText
        editText.addTextChangedListener(editText.mentionTextWatcher)
    }

    /**
     * Sends only when touch exploration is on; the event names the editor's class and package and
     * carries its populated text.
     */
    fun sendAccessibilityEvent() {
        val manager = inputText.context.getSystemService(
                Context.ACCESSIBILITY_SERVICE
        ) as AccessibilityManager?
        if (manager != null && manager.isTouchExplorationEnabled) {
            val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED)
            event.className = inputText.javaClass.name
            event.packageName = inputText.context.packageName
            inputText.dispatchPopulateAccessibilityEvent(event)
            manager.sendAccessibilityEvent(event)
        }
    }

    /**
     * Each URI gets its own runnable 100 ms later on the calling thread's looper, which must
     * exist; isLast and isFile travel with it.
     */
    fun delayAddAttachment(
            isLast: Boolean,
            selectedFileUri: Uri,
            isFile: Boolean
    ) {
        Handler(Looper.myLooper()!!).postDelayed(AddAttachmentRunnable(2, selectedFileUri, this, isFile, isLast), 100L)
    }

    /**
     * Matches on attachmentUri text ignoring case; entries without a URI never match. Exceptions
     * are logged and count as not attached.
     */
    fun isAlreadyAttached(selectedFileUri: Uri): Boolean {
        try {
            if (attachments.size > 0) {
                for (i in 0 until attachments.size) {
                    if (attachments[i].attachmentUri != null &&
                            !attachments[i].attachmentUri.isEmpty() &&
                            attachments[i].attachmentUri.equals(
                                    selectedFileUri.toString(),
                                    ignoreCase = true
                            )
                    ) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
            e.printStackTrace()
        }
        return false
    }

    /**
     * A URI already attached is ignored. createAttachment adds to both lists,
     * checkAttachmentsReady runs while uploadInProgress is still false so the spinner can show,
     * then the upload starts and the last strip row is announced.
     */
    fun addSharedUri(
            sharedFileUri: Uri,
            uriFileDescriptor: UriFileDescriptor
    ) {
        if (!isAlreadyAttached(sharedFileUri)) {
            val mediaFile = createAttachment(sharedFileUri, uriFileDescriptor)
            checkAttachmentsReady()
            uploadAttachment(mediaFile, sharedFileUri)
            imagesAdapter.notifyItemInserted(feedItems.size - 1)
        }
    }

    /**
     * The uniqueId is the file name followed by currentTimeMillis. A MIME type containing video or
     * image sets that flag; an unknown type sets neither, so uploadAttachment takes its plain file
     * path. Compression is requested and the strip is made visible before both lists grow.
     */
    fun createAttachment(uri: Uri, descriptor: UriFileDescriptor): AttachedFile {
        val uniqueId = descriptor.fileName + System.currentTimeMillis()
        val feedItem = FeedItem()
        feedItem.setUrl(uri.toString())
        val mimeType = contentResolver.getType(uri)
        val typeVideo: Boolean
        val typeImage: Boolean
        if (mimeType != null) {
            typeVideo = mimeType.contains("video")
            typeImage = mimeType.contains("image")
        } else {
            typeImage = false
            typeVideo = false
        }
        feedItem.setVideo(typeVideo)
        feedItem.setUploading(false)
        feedItem.setUniqueId(uniqueId)
        val attachment = AttachedFile()
        attachment.uniqueId = uniqueId
        attachment.isLocal = true
        attachment.isVideo = typeVideo
        attachment.isImage = typeImage
        attachment.isCompressionRequired(true)
        attachment.attachmentUri = uri.toString()
        attachment.uriFileDescriptor = descriptor
        photosLayout.visibility = View.VISIBLE
        feedItems.add(feedItem)
        attachments.add(attachment)
        return attachment
    }

    /**
     * Marks the share flow so onResume reruns handleShareIntent later; the request is handed to
     * the login handler and the toast shown only when AppHelper has one.
     */
    fun showLoginRequired() {
        isShareFlow = true
        val loginHandler = AppHelper.getLoginHandler()
        if (loginHandler != null) {
            val externalShareIntent = ShareRequest(intent, "", "WritePost", "shareflow")
            loginHandler.handle(externalShareIntent)
            Toast.makeText(this, resources.getString(R.string.please_login), Toast.LENGTH_LONG)
                    .show()
        }
    }

    /**
     * Does nothing while an upload runs or in share-content mode; otherwise shows a disabled
     * button without the spinner.
     */
    fun disablePostButton() {
        if (!uploadInProgress && !isShareContent) {
            postButton.isEnabled = false
            postButton.setTextColor(AppPreferences.getDisabledColor())
            postButton.visibility = View.VISIBLE
            postButtonProgressBar.visibility = View.GONE
            postButton.background = disabledBackground
        }
    }

    /**
     * The spinner replaces the button only when no upload runs, the device is online and this is
     * not share content; in any other case it falls back to disablePostButton.
     */
    fun showPostProgress() {
        if (!uploadInProgress && AppUtils.isNetworkAvailable() && !isShareContent) {
            postButton.isEnabled = false
            postButton.setTextColor(AppPreferences.getDisabledColor())
            postButton.visibility = View.GONE
            postButtonProgressBar.visibility = View.VISIBLE
            postButton.background = disabledBackground
        } else {
            disablePostButton()
        }
    }

    /**
     * Swaps the attachment container for the suggestion list and hides the loading row.
     */
    fun showMentionResults() {
        mentionsLayout.visibility = View.VISIBLE
        attachmentPostContainer.visibility = View.GONE
        mentionsProgressContainer.visibility = View.GONE
        mentionsRecyclerView.visibility = View.VISIBLE
        mentionsAdapter.notifyDataSetChanged()
    }

    fun showFileNotSupported() {
        Toast.makeText(this, getString(R.string.common_filenotsupported), Toast.LENGTH_LONG).show()
    }

    /**
     * Clearing uploadInProgress lets later button updates apply while offline.
     */
    final override fun showOfflineMode() {
        uploadInProgress = false
        CommonUtils.setOnline(false)
        offlineText.visibility = View.VISIBLE
        offlineText.setBackgroundColor(getColor(R.color.alert_background))
        offlineText.text = resources.getString(R.string.common_offline)
    }

    /** False after the device went offline, so the next connection shows the connected banner. */
    var wasConnected: Boolean = true

    /** Shows the offline banner, or the connected one when the device comes back online. */
    fun updateNetworkBanner(connected: Boolean) {
        // Example: offline then online shows the connected banner once; two online calls in a row
        // show nothing; every offline call redraws the offline banner.
        if (connected) {
            if (!wasConnected) showOnlineMode()
            wasConnected = true
        } else {
            showOfflineMode()
            wasConnected = false
        }
    }

    final override fun hideOfflinemode() {
        offlineText.visibility = View.GONE
    }

    /**
     * Calls CommonUtils.setOnline(true), shows the connected banner in warning1 with stickwhite
     * text, then posts ShowKeyboardRunnable with 2 to handler after 2000 ms.
     */
    final override fun showOnlineMode() {
        CommonUtils.setOnline(true)
        offlineText.visibility = View.VISIBLE
        offlineText.setBackgroundColor(getColor(R.color.warning1))
        offlineText.setTextColor(getColor(R.color.stickwhite))
        offlineText.text = resources.getString(R.string.common_connected)
        handler.postDelayed(ShowKeyboardRunnable(this, 2), 2000L)
    }
}
