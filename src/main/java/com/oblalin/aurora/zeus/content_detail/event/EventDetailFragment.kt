/*
 * Shows one event's detail screen and handles every tap on it. onCreateView inflates the
 * data-bound layout and takes a ContentDetailViewModel from the fragment's own view model store.
 * onViewCreated then styles the views, sets up the web view that carries the body, asks the view
 * model to load the content from the fragment arguments, and registers the LiveData observers and
 * collectors through which results come back. onClick dispatches on the tapped view's id, reading
 * the contentDetail field (an empty ContentDetailResult until replaced). Its branches cover RSVP
 * choices, like and favorite toggles, approval, the calendar intent, and navigation to lists,
 * files, profiles, location, comments and sharing. onDestroyView ends the Rx subscriptions held in
 * disposables and in the shared subscription holder.
 */
package com.oblalin.aurora.zeus.content_detail.event

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.provider.CalendarContract
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.URLUtil
import android.webkit.WebSettings
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.f
import androidx.core.view.o1_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.o0_2
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.engine.t_2
import com.google.firebase.crashlytics.internal.common.g_2
import com.google.gson.Gson
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.search.ISearchBaseModel
import com.oblalin.aurora.commons.model.sentiment.SentimentOptions
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.zeus.NetworkActivity
import com.oblalin.aurora.zeus.content_detail.handlers.ContentOnClick
import com.oblalin.aurora.zeus.content_detail.page.AttachedFilesFragment
import com.oblalin.aurora.zeus.content_detail.util.BaseContentFragment
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.EventLocationResult as ContentDetailResult
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileImageFullScreenActivity
import com.oblalin.aurora.zeus.utils.ExpandCollapseTextView
import com.oblalin.aurora.sfcore.utils.InternalLinkHandlerUtility
import app.api.ContentActions
import analytics.events.AnalyticsEvent as ApiResponse
import appcontext.AppContextProvider
import app.context.BaseApplication
import observers.ActionsObserver as ChunkCallback
import app.util.CommonUtils
import components.AppComponents
import app.content.ContentType
import darkmode.WebDarkening
import bindings.FragmentEventDetailBinding
import eventdetail.EventDetailClickListener
import app.eventdetail.support.EventDetailLambda
import app.eventdetail.support.EventDetailLiveDataObserver
import app.eventdetail.support.EventTrackingCollector
import app.dralelor.FunctionObserver
import app.eventdetail.support.SentimentCollector
import app.eventdetail.support.SharePointWebViewClient
import app.events3.TextToggleAlt
import app.viewmodel.RepositoryViewModelFactory
import app.files.FileListAdapter
import app.devicetoken.AppDialogs
import app.devicetoken.MyUtility as AppUtility
import utils.SelectionState as RelatedContentHelper
import app.textexpand.ExpandCollapseTextFormatter as SeeMoreLink
import app.webview.WebViewJsBridge as WebAppInterface
import lambdas.FragmentLazyValue
import app.dralelor.FunctionObserver as LambdaObserver
import app.core2.ErrorLogger
import app.controllers.ConnectivityChecker as AppHelpers
import scroll.ScrollChangeListener
import sentiment.SentimentOptionsAdapter
import io.SurveyAlertPresenter
import feed.viewholder.TimelineAdapter
import analytics.events.AnalyticsTracker as ListUtils
import app.ui.AppUtils
import app.album.ContentDetailViewModel
import webview.ContentWebChromeClient
import webview.WebScrollListener
import io.reactivex.disposables.CompositeDisposable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.views.PullRefreshLayout
import com.oblalin.aurora.zeus.views.AdvancedWebView
import com.oblalin.aurora.zeus.views.CustomNestedScrollView
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Random
import java.util.TimeZone
import java.util.WeakHashMap

/**
 * The fragment is its own listener for several interfaces. onViewCreated passes this as the click
 * listener for every tappable view, and the sentiment adapter sends item taps back through
 * onItemClick. Link taps in ExpandCollapseTextView arrive at clickedLink, and web view anchor
 * offsets arrive at offsetValue.
 */
class EventDetailFragment : BaseContentFragment(),
    InternalLinkHandlerUtility.WebViewTragetOffset,
    ContentOnClick,
    View.OnClickListener,
    ExpandCollapseTextView.LinksClickInterface,
    IRecyclerViewClickListener<ISearchBaseModel> {
    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException,
     * so onViewCreated and later callbacks are the earliest safe users.
     */
    lateinit var binding: FragmentEventDetailBinding

    /**
     * Created and installed on the web view in onViewCreated, so it exists only after the view has
     * been set up.
     */
    lateinit var mWebChromeClient: ContentWebChromeClient
    /**
     * One-shot flag. expandRsvpAnswer sets it, and the next click on rsvpAnswerTextView clears it
     * instead of opening the note dialog, so the tap that hit "see more" is not also taken as a
     * tap on the answer.
     */
    private var suppressRsvpClick = false
    /**
     * pauseWebView calls into AppUtility with the web view only while this is false; once true,
     * the navigation branches of onClick leave the web view alone.
     */
    var webViewPaused = false
    /** Set once a script from the view model has been run in the web view. */
    var scriptEvaluated = false
    /**
     * Built in onViewCreated as a dialog with no title, not cancelable, on a transparent window,
     * with the custom_progress layout as its content.
     */
    lateinit var progressDialog: Dialog
    /**
     * Both this and canInteract must be true before a tap on the RSVP answer opens the note
     * dialog; a tap on the question layout needs only canInteract.
     */
    private var isRsvpVisible = false
    /** The RSVP answer shows in full; it is cut to four lines with a "see more" link when long. */
    var isRsvpExpanded = true

    /** The "see more" link of a cut RSVP answer: shows [fullText]; the tap is not taken as a tap on the answer. */
    fun expandRsvpAnswer(fullText: String) {
        // Set before the text changes, because the click that reaches the answer view after the
        // link tap must find the flag already raised.
        suppressRsvpClick = true
        isRsvpExpanded = true
        val answer = getCachedView(R.id.rsvpAnswerTextView) as android.widget.TextView
        // Lifting maxLines to Int.MAX_VALUE removes the line cap, so the full text assigned next
        // is not cut again.
        answer.maxLines = Int.MAX_VALUE
        answer.text = fullText
    }
    /**
     * Backing store for languageCode; reading languageCode before anything assigns this throws,
     * because the property is lateinit.
     */
    lateinit var userLanguage: String
    // The event's translation: title (hashMap) and body (hashMap2) by language code as its load keeps
    // them, the user's language, the content's own language, and whether the translation shows.
    val hashMap get() = pendingParams
    val hashMap2 get() = pendingHeaders
    /**
     * Alias over userLanguage: a read and a write both go straight to that one field.
     */
    var languageCode: String
        get() = userLanguage
        set(value) { userLanguage = value }
    /**
     * Maps a null selectedSortOrder to "". Before any assignment, selectedLang reads "" although
     * selectedSortOrder is still null; assigning "en" stores "en" in selectedSortOrder.
     */
    var selectedLang: String
        get() = selectedSortOrder ?: ""
        set(value) { selectedSortOrder = value }
    var isTranslate = false
    var selectedSortOrder: String? = null
    private var hasLoadedDetails = false
    var isFirstResume = false
    /**
     * Created in onViewCreated with this fragment, the number 3 and the localized "see more" text.
     */
    private var seeMoreSpan: SeeMoreLink? = null
    /**
     * Assigned in onViewCreated only when the fragment has a context, yet the files list adapter
     * is set from it straight afterwards, so setup relies on a context being present.
     */
    lateinit var filesRecyclerViewAdapter: FileListAdapter
    private lateinit var sentimentOptionsListAdapter: SentimentOptionsAdapter
    /**
     * Disposed in onDestroyView. Because busDisposables is one of its members, disposing this also
     * ends the bus subscriptions.
     */
    val disposables = CompositeDisposable()
    // The bus subscriptions of the last load (EventDetailLambda kind 9), ended with the others.
    val busDisposables = CompositeDisposable().also { disposables.add(it) }

    /**
     * Taken from this fragment's viewModelStore in onCreateView, so the same instance survives a
     * rebuilt view for as long as the fragment lives.
     */
    lateinit var viewModel: ContentDetailViewModel

    /**
     * Starts as an empty result. The click handlers and trackContentEvent read its site, ids,
     * titles and lists directly, so they see the values of this object until it is replaced.
     */
    var contentDetail: ContentDetailResult = ContentDetailResult()
    /**
     * Read from the "contentType" argument in onViewCreated, then passed to the view model on
     * every load and to the comments screen.
     */
    lateinit var contentType: String
    /**
     * Gates RSVP choices, the like and favorite toggles, the calendar intent, the note dialogs and
     * the offline messages for like and favorite; while false those taps do nothing.
     */
    var canInteract = false
    /**
     * Forwarded to FeedBaseActivity as the "siteIsBroadcast" extra when the comments screen opens.
     */
    private var siteIsBroadcast = false

    /**
     * Kotlin lazy with FragmentLazyValue(this, 7) as the initializer; the value is computed on
     * first access and cached afterwards, with the default synchronized mode.
     */
    val lazyHelper = lazy(FragmentLazyValue(this, 7))

    var pageSearchQuery = ""
    /** The title by language ("defaultKey": as loaded). */
    val pendingParams = HashMap<String, String>()
    /** The body by language ("defaultKey": as loaded). */
    val pendingHeaders = HashMap<String, String>()

    // Views of fragment_event_detail, looked up through the fragment's view.
    fun getCachedView(id: Int): View = requireView().findViewById(id)
    /**
     * Each of these getters calls findViewById again on every access, with no caching. requireView
     * throws before onCreateView returns and after the view is destroyed, so they may only be used
     * while the view exists.
     */
    private val webView get() = getCachedView(R.id.webView) as AdvancedWebView
    private val likeCount get() = getCachedView(R.id.likeCount) as TextView
    private val likeImageView get() = getCachedView(R.id.likeImageView) as ImageView
    private val linearLayoutLike get() = getCachedView(R.id.linearLayoutLike) as View
    private val progress_bar_top_detail get() = getCachedView(R.id.progress_bar_top_detail) as ProgressBar
    private val filesRecyclerView get() = getCachedView(R.id.filesRecyclerView) as RecyclerView
    private val viewResultsButton get() = getCachedView(R.id.viewResultsButton) as TextView
    private val mustReadButton get() = getCachedView(R.id.mustReadButton) as View
    private val approveButton get() = getCachedView(R.id.approveButton) as TextView
    private val rsvpYesTextView get() = getCachedView(R.id.rsvpYesTextView) as View
    private val rsvpNoTextView get() = getCachedView(R.id.rsvpNoTextView) as View
    private val addToCalenderTextView get() = getCachedView(R.id.addToCalenderTextView) as TextView
    private val optionsRecycerView get() = getCachedView(R.id.optionsRecycerView) as RecyclerView
    private val nestedScrollView get() = getCachedView(R.id.nestedScrollView) as CustomNestedScrollView
    private val eventLocation get() = getCachedView(R.id.eventLocation) as TextView
    private val commentsLayout get() = getCachedView(R.id.commentsLayout) as View
    private val commentCount get() = getCachedView(R.id.commentCount) as TextView
    private val favriouiteImage get() = getCachedView(R.id.favriouiteImage) as View
    private val snackbarTextView get() = getCachedView(R.id.snackbarTextView) as View
    private val mustread_user_layout get() = getCachedView(R.id.mustread_user_layout) as View
    private val toolbar get() = getCachedView(R.id.toolbar) as View
    private val showallTextView get() = getCachedView(R.id.showallTextView) as View
    private val backbutton_action get() = getCachedView(R.id.backbutton_action) as View
    private val rejectButton get() = getCachedView(R.id.rejectButton) as View
    private val rlSharePost get() = getCachedView(R.id.rlSharePost) as View
    private val linearLayoutComment get() = getCachedView(R.id.linearLayoutComment) as View
    private val lLayoutfavriouite get() = getCachedView(R.id.lLayoutfavriouite) as View
    private val userLayout get() = getCachedView(R.id.userLayout) as View
    private val eventLocationView get() = getCachedView(R.id.eventLocationView) as View
    private val rsvpMaybeTextView get() = getCachedView(R.id.rsvpMaybeTextView) as View
    private val rsvp_question_toplayout get() = getCachedView(R.id.rsvp_question_toplayout) as View
    private val listAttendingFrameLayout get() = getCachedView(R.id.listAttendingFrameLayout) as View
    private val listOrganizersFrameLayout get() = getCachedView(R.id.listOrganizersFrameLayout) as View
    private val showallTextViewOrganizers get() = getCachedView(R.id.showallTextViewOrganizers) as View
    private val showallTextViewAttanding get() = getCachedView(R.id.showallTextViewAttanding) as View
    private val imageMain get() = getCachedView(R.id.imageMain) as View
    private val rsvpAnswerTextView get() = getCachedView(R.id.rsvpAnswerTextView) as View
    private val locationImageView get() = getCachedView(R.id.locationImageView) as ImageView
    private val siteName get() = getCachedView(R.id.siteName) as TextView
    private val topicsTextView get() = getCachedView(R.id.topicsTextView) as TextView
    private val activity_main_swipe_refresh_layout get() = getCachedView(R.id.activity_main_swipe_refresh_layout) as PullRefreshLayout
    private val relatedContentRecyclerview get() = getCachedView(R.id.relatedContentRecyclerview) as RecyclerView

    /**
     * Left empty, so no back-tap action runs through this override.
     */
    override fun onBackTap() {}
    /**
     * Swipe-to-refresh enabling is not applied to the layout here but forwarded to the view model,
     * which owns that state.
     */
    override fun setPullToRefresh(enabled: Boolean) {
        viewModel.setSwipeRefreshEnabled(enabled)
    }

    /**
     * Returns without loading if the fragment is detached or has no arguments. Missing arguments
     * fall back to defaults: siteId, contentId and message_id become "", and fromNotification and
     * toShowApproveReject become false. For example, a bundle with only contentId "c1" loads "c1"
     * with siteId "" and both flags false.
     */
    fun loadContent(forceRefresh: Boolean) {
        val context = context ?: return
        val args = arguments ?: return
        viewModel.loadContent(
            args.getString(
                "siteId", ""
            ), args.getBoolean("fromNotification"), contentType, args.getBoolean(
                "toShowApproveReject"
            ), args.getString("contentId") ?: "",
            context,
            forceRefresh,
            args.getString("message_id") ?: ""
        )
    }

    /**
     * Builds the analytics payload for this event. content_type is always "event".
     * content_referral_source is added only for content-view events: it is the "screenName"
     * argument, or "others" when that argument or the whole bundle is missing.
     */
    private fun trackContentEvent(action: ApiResponse, isContentViewEvent: Boolean) {
        val apiModel = JSONObject()
        // A failure inside the try, for instance a null site on contentDetail, is logged, and the
        // event is still sent with the fields put before the failure.
        try {
            apiModel.put("content_type", "event")
            val mainArguments = arguments
            // A null contentId is passed to JSONObject.put, which removes the key rather than
            // storing null, so the payload then has no content_id.
            apiModel.put("content_id", mainArguments?.getString("contentId"))
            apiModel.put("site_id", contentDetail.site.siteId)
            if (isContentViewEvent) {
                val args = arguments
                if (args != null) {
                    val screenName = args.getString("screenName")
                    if (screenName != null) {
                        apiModel.put("content_referral_source", screenName)
                    } else {
                        apiModel.put("content_referral_source", "others")
                    }
                } else {
                    apiModel.put("content_referral_source", "others")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.log(e)
        }
        // Outside the try, so the event is tracked even when building the payload failed part way.
        ListUtils.trackEvent(action, apiModel)
    }

    /** Logs this screen's analytics events. */
    val analyticsTracker = analytics.events.ContentEventTracker()

    /** A like or unlike of this content made on another screen. */
    fun onLikeUnlikeEvent(event: feed.event.LikeUnlikeEvent) {
        updateLikeState(TextToggleAlt().also {
            it.text = event.contentId
            it.flag = event.isLiked
        })
    }

    /**
     * Changes nothing unless the fragment is added and the id matches this content. The tags set
     * here ("likedAdded" or "likedempty") are what the like tap reads to choose its next
     * direction. The new count comes from the number now shown: with "4" displayed, a like shows 5
     * and an unlike shows 3.
     */
    private fun updateLikeState(event: TextToggleAlt) {
        if (isAdded && event.text == contentDetail.contentId) {
            val count: Int
            if (event.flag) {
                likeImageView.tag = "likedAdded"
                linearLayoutLike.tag = "likedAdded"
                count =
                    parseCount(likeCount, true)
                likeImageView.setImageResource(R.drawable.content_liked)
                AppUtility.tintLikedIcon(context)
            } else {
                likeImageView.tag = "likedempty"
                linearLayoutLike.tag = "likedempty"
                count =
                    parseCount(likeCount, false)
                likeImageView.setImageResource(R.drawable.content_like)
                AppUtility.setIconAlpha(R.drawable.content_like, context)
            }
            // A count of zero hides the number and clears its accessibility text; any positive
            // count is shown and announced through accessibility_like_count.
            if (count > 0) {
                likeCount.text = "$count"
                likeCount.visibility = View.VISIBLE
                likeCount.contentDescription =
                    resources.getString(
                        R.string.accessibility_like_count,
                        "$count"
                    )
            } else {
                likeCount.text = "$count"
                likeCount.visibility = View.GONE
                likeCount.contentDescription = ""
            }
        }
    }

    /**
     * The view model comes from this fragment's store through RepositoryViewModelFactory. It is
     * bound into the layout with the fragment as lifecycle owner, so LiveData used in binding
     * expressions updates the views.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_event_detail, container, false)
        binding.lifecycleOwner = this
        viewModel = f(
            viewModelStore,
            RepositoryViewModelFactory("pageRepository", 2)
        ).B(ContentDetailViewModel::class.java)
        binding.viewModel = viewModel
        return binding.root
    }

    private fun pauseWebView() {
        if (!webViewPaused) AppUtility.resumeWebViewTimers(webView)
    }

    /**
     * Reads the number currently displayed and returns it plus or minus one. A decrease stops at
     * zero, and empty or non-numeric text gives 0 after logging. For example, " 7 " with increase
     * gives 8, "3" with decrease gives 2, "0" with decrease gives 0, and "1.2K" gives 0.
     */
    private fun parseCount(count: TextView?, increase: Boolean): Int {
        if (count != null && count.text.isNotEmpty()) {
            try {
                val countString = count.text.toString()
                var numStr = countString.trim().toInt()
                if (increase) {
                    return ++numStr
                } else if (!increase && numStr > 0) {
                    return --numStr
                }
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
        return 0

    }

    /**
     * Ends this fragment's subscriptions and then the holder's shared CompositeDisposable if it is
     * not yet disposed, all before super.onDestroyView.
     */
    override fun onDestroyView() {
        disposables.dispose()
        val telemetryClient = AppComponents.getSubscriptionHolder()
        if (telemetryClient != null && !telemetryClient.compositeDisposable.isDisposed) {
            telemetryClient.compositeDisposable.dispose()
        }
        super.onDestroyView()
    }

    /**
     * The comments layout is always made visible. A positive count is capped at 999, so 1500 shows
     * "999"; zero or a negative count hides the number but leaves the layout shown.
     */
    fun updateCommentCount(count: Int) {
        commentsLayout.visibility = View.VISIBLE
        if (count > 0) {
            var finalCount = count
            if (finalCount >= 999) {
                finalCount = 999
            }
            commentCount.text = "$finalCount"
            commentCount.visibility = View.VISIBLE
        } else {
            commentCount.text = "$count"
            commentCount.visibility = View.GONE
        }
    }

    /**
     * Every link, topic or not, is handed to the view model's deep-link handler with the
     * fragment's context.
     */
    override fun clickedLink(link: String, isTopic: Int) {
        viewModel.handleDeepLink(context, link)
    }

    /**
     * The offset is measured from the top of the WebView, so webView.top is added to get a
     * scroll-view position. The offset is converted to pixels before webView.top, already in
     * pixels, is added.
     */
    override fun offsetValue(offset: Int) {
        // For example, if dpToPxInt(100f) returns 300 and the web view's top is 500 pixels, the
        // scroll view jumps to y = 800.
        val offSetHeight = AppUtility.dpToPxInt(offset.toFloat()) + webView.top
        nestedScrollView.scrollTo(0, offSetHeight)
    }

    /**
     * A null view is ignored; otherwise the tapped view's id chooses exactly one branch, and ids
     * not listed fall through with no effect.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.backbutton_action -> {
                pauseWebView()
                activity?.onBackPressed()
            }

            // Adds (not replaces) an AttendingOrganizerFragment over container_layout, so this
            // screen stays beneath it on the back stack. Its bundle holds the organizer list, the
            // content id, the site id under the lowercase key "siteid", and isAttending false.
            R.id.listOrganizersFrameLayout, R.id.showallTextViewOrganizers -> {
                val activity = activity ?: return
                pauseWebView()
                val contentId = contentDetail.contentId
                val siteId = contentDetail.site.siteId
                val title = resources.getString(R.string.content_event_organiser_plural)
                val organizerFragment = AttendingOrganizerFragment()
                val bundle = Bundle()
                bundle.putSerializable("list_of_organisers", contentDetail.listOfOrganizers)
                bundle.putString("contentId", contentId)
                bundle.putBoolean("isAttending", false)
                bundle.putString("siteid", siteId)
                bundle.putString("title", title)
                organizerFragment.arguments = bundle
                activity.supportFragmentManager.beginTransaction()
                    .add(
                        R.id.container_layout, organizerFragment
                    )
                    .addToBackStack("organizerLIST").commit()
            }

            // Same screen and bundle keys as the organizer branch, differing only in isAttending
            // true, the "event_attending" title and the back-stack name; it also passes
            // listOfOrganizers as the list.
            R.id.listAttendingFrameLayout, R.id.showallTextViewAttanding -> {
                val activity = activity ?: return
                pauseWebView()
                val contentId = contentDetail.contentId
                val siteId = contentDetail.site.siteId
                val title = resources.getString(R.string.event_attending)
                val organizerFragment = AttendingOrganizerFragment()
                val bundle = Bundle()
                bundle.putSerializable("list_of_organisers", contentDetail.listOfOrganizers)
                bundle.putString("contentId", contentId)
                bundle.putBoolean("isAttending", true)
                bundle.putString("siteid", siteId)
                bundle.putString("title", title)
                organizerFragment.arguments = bundle
                activity.supportFragmentManager.beginTransaction()
                    .add(
                        R.id.container_layout, organizerFragment
                    )
                    .addToBackStack("attendingLIST").commit()
            }

            // Opens the full-screen image viewer with the view model's current cover image URL,
            // which may be null if none has been published, and the type "cover".
            R.id.imageMain -> {
                pauseWebView()
                val intent = Intent(
                    activity,
                    ProfileImageFullScreenActivity::class.java
                )
                intent.putExtra(
                    "imageUrl", viewModel.coverImageUrl.value
                )
                intent.putExtra(
                    "type",
                    "cover"
                )
                startActivity(intent)
            }

            // The first tap after "see more" only clears the flag; later taps open the note dialog
            // when the answer is visible and interaction is allowed.
            R.id.rsvpAnswerTextView -> {
                if (suppressRsvpClick) {
                    suppressRsvpClick = false
                } else if (isRsvpVisible && canInteract) {
                    viewModel.showRejectNoteDialog(context, appDialogs)
                }
            }

            R.id.rsvp_question_toplayout -> {
                if (canInteract) {
                    viewModel.showRejectNoteDialog(context, appDialogs)
                }
            }

            // The yes, no and maybe branches make the same call, differing only in the choice
            // string, and pass the current rsvp of contentDetail for the view model to compare
            // against.
            R.id.rsvpYesTextView -> {
                if (canInteract) {
                    val context = context ?: return
                    val rsvp = contentDetail.rsvp
                    viewModel.onRsvpChoice(
                        appDialogs,
                        "yes",
                        context,
                        rsvp
                    )
                }
            }

            R.id.rsvpNoTextView -> {
                if (canInteract) {
                    val context = context ?: return
                    val rsvp = contentDetail.rsvp
                    viewModel.onRsvpChoice(
                        appDialogs,
                        "no",
                        context,
                        rsvp
                    )
                }
            }

            R.id.rsvpMaybeTextView -> {
                if (canInteract) {
                    val context = context ?: return
                    val rsvp = contentDetail.rsvp
                    viewModel.onRsvpChoice(
                        appDialogs,
                        "maybe",
                        context,
                        rsvp
                    )
                }
            }

            // Serializes the file list to JSON with Gson for the "fileslist" argument and uses
            // site.id, not site.siteId, for "siteId". The fragment is only added if an activity is
            // attached; otherwise nothing happens after the web view call.
            R.id.showallTextView -> {
                pauseWebView()
                val filesListString = Gson().toJson(contentDetail.listOfFiles)
                val siteId = contentDetail.site.id
                val attachedFilesFragment = AttachedFilesFragment()
                val bundle = Bundle()
                bundle.putString("fileslist", filesListString)
                bundle.putString("siteId", siteId)
                attachedFilesFragment.arguments = bundle
                val activity = activity ?: return
                activity.supportFragmentManager.beginTransaction()
                    .add(
                        R.id.container_layout, attachedFilesFragment
                    )
                    .addToBackStack("selfProfile").commit()
            }

            // The must-read action is left entirely to the view model; the fragment only supplies
            // a context.
            R.id.mustReadButton -> {
                val context = context ?: return
                viewModel.onMustReadClick(context)
            }

            R.id.rejectButton -> {
                val context = context ?: return
                val title = contentDetail.title
                viewModel.showRejectContentDialog(context, title)
            }

            // When online, it clears "toShowApproveReject" in the arguments so any later
            // loadContent passes false. It asks the view model to approve, then shows the approved
            // dialog at once, without waiting for the request. Offline, an error is shown only if
            // the host activity is a NetworkActivity.
            R.id.approveButton -> {
                if (AppUtility.isNetworkAvailable()) {
                    arguments?.putBoolean("toShowApproveReject", false)
                    context?.let {
                        val title = contentDetail.title
                        viewModel.approveContent(it, title)
                    }
                    AppDialogs().showSocialCampaignSharedDialog(R.string.content_status_approved, context, false)
                } else if (activity is NetworkActivity) {
                    val con = activity as NetworkActivity
                    CommonUtils.showZeusNetworkError(
                        "ERROR_INTERNETCONNECTION",
                        con
                    )
                }
            }

            // The direction comes from the image's tag: "likedempty" means like, anything else
            // means unlike. An untagged image gives "null" from Kotlin's nullable toString, which
            // takes the unlike branch. The UI updates before the request, and only the like is
            // tracked. The request names ContentType.PAGE.
            R.id.linearLayoutLike -> if (AppUtility.isNetworkAvailable() && canInteract) {
                if (likeImageView.tag.toString()
                        .contains("likedempty")
                ) {
                    val t = TextToggleAlt()
                    t.text = contentDetail.contentId
                    t.flag = true
                    updateLikeState(t)
                    ContentActions.getInstance().likeContent(
                        contentDetail.contentId,
                        true,
                        ContentType.PAGE,
                        contentDetail.site.id
                    )
                    trackContentEvent(ApiResponse.contentLike, false)
                } else {
                    val t = TextToggleAlt()
                    t.text = contentDetail.contentId
                    t.flag = false
                    updateLikeState(t)
                    ContentActions.getInstance().likeContent(
                        contentDetail.contentId,
                        false,
                        ContentType.PAGE,
                        contentDetail.site.id
                    )
                }
            } else if (activity is NetworkActivity && canInteract) {
                val con = activity as NetworkActivity
                CommonUtils.showZeusNetworkError(
                    "ERROR_INTERNETCONNECTION",
                    con
                )
            }

            // A tag of "enabled" means the item is already a favorite, so the tap sends
            // "unfavorite"; any other tag sends "favorite". Only favoriting is tracked. Offline,
            // the network error appears only when interaction is allowed and the host is a
            // NetworkActivity.
            R.id.lLayoutfavriouite -> if (AppUtility.isNetworkAvailable() && canInteract) {
                val requestData = WeakHashMap<String, Any?>()
                requestData["recordId"] = contentDetail.contentId
                if (favriouiteImage.tag == "enabled") {
                    requestData["action"] = "unfavorite"
                    ContentActions.getInstance()
                        .favoriteItem(
                            requestData,
                            false,
                            contentDetail.contentId,
                            ContentType.PAGE
                        )
                } else {
                    requestData["action"] = "favorite"
                    ContentActions.getInstance()
                        .favoriteItem(
                            requestData,
                            true,
                            contentDetail.contentId,
                            ContentType.PAGE
                        )
                    trackContentEvent(ApiResponse.contentFavorite, false)
                }
            } else {
                if (activity is NetworkActivity && canInteract) {
                    val con = activity as NetworkActivity
                    CommonUtils.showZeusNetworkError(
                        "ERROR_INTERNETCONNECTION",
                        con
                    )
                }
            }

            // When the site's access is known and does not contain "unlisted", the comments screen
            // gets the site name and originalSiteId. A null access or an unlisted site sends an
            // empty site name and no originalSiteId; the other extras are the same in both cases.
            R.id.linearLayoutComment -> {
                pauseWebView()
                if (contentDetail.site?.access != null && !contentDetail.site.access.contains(
                        "unlisted"
                    )
                ) {
                    val appIntent =
                        Intent(activity, FeedBaseActivity::class.java)
                            .putExtra("siteIsBroadcast", siteIsBroadcast)
                            .putExtra(
                                "siteName",
                                contentDetail.site.name
                            ).putExtra(
                                "siteId",
                                contentDetail.site.id
                            ).putExtra("contentType", "comment")
                            .putExtra(
                                "type", contentType
                            ).putExtra(
                                "lastModifiedDateTimeStamp",
                                contentDetail.lastModifiedDateTimeStamp
                            ).putExtra("id", contentDetail.id).putExtra(
                                "originalSiteId",
                                contentDetail.site.siteId
                            )
                    startActivity(appIntent)
                } else {
                    val appIntent =
                        Intent(activity, FeedBaseActivity::class.java)
                            .putExtra("siteIsBroadcast", siteIsBroadcast)
                            .putExtra("siteName", "")
                            .putExtra(
                                "siteId",
                                contentDetail.site.id
                            )
                            .putExtra("contentType", "comment")
                            .putExtra(
                                "type", contentType
                            ).putExtra(
                                "lastModifiedDateTimeStamp",
                                contentDetail.lastModifiedDateTimeStamp
                            ).putExtra("id", contentDetail.id)
                    startActivity(appIntent)
                }
            }

            // Both branches add a profile fragment over container_layout on the "selfProfile" back
            // stack. They differ only in the id passed: "" when the author's peopleId contains
            // e_2.I(), else the author's peopleId.
            R.id.userLayout -> {
                pauseWebView()
                val af: Fragment
                if (contentDetail.authoredBy.peopleId.contains(e_2.I())) {
                    af = AppComponents.newProfileFragment("")
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.add(
                            R.id.container_layout, af
                        )
                        ?.addToBackStack("selfProfile")?.commit()
                } else {
                    af =
                        AppComponents.newProfileFragment(contentDetail.authoredBy.peopleId)
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.add(
                            R.id.container_layout, af
                        )
                        ?.addToBackStack("selfProfile")?.commit()
                }
            }

            // Same choice as the author tap, but for the person who created the must-read.
            R.id.mustread_user_layout -> {
                pauseWebView()
                val af: Fragment
                if (contentDetail.mustReadDetails.createdBy.peopleId.contains(e_2.I())) {
                    af = AppComponents.newProfileFragment("")
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.add(
                            R.id.container_layout, af
                        )
                        ?.addToBackStack("selfProfile")?.commit()
                } else {
                    af =
                        AppComponents.newProfileFragment(contentDetail.mustReadDetails.createdBy.peopleId)
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.add(
                            R.id.container_layout, af
                        )
                        ?.addToBackStack("selfProfile")?.commit()
                }
            }

            // The share screen is filled by WritePostActivity.putShareExtras with
            // ContentType.EVENT, unlike the like and favorite requests, which name PAGE.
            R.id.rlSharePost -> {
                pauseWebView()
                val sharePostIntent =
                    Intent(activity, WritePostActivity::class.java)
                WritePostActivity.putShareExtras(
                    contentDetail,
                    sharePostIntent,
                    contentDetail.contentId,
                    ContentType.EVENT
                )
                startActivity(sharePostIntent)
            }

            // Begin and end default to 0, so if parsing fails the calendar app still opens with
            // those zero times. A parse that returns null trips the !! and lands in the same
            // catch, as does a ParseException.
            R.id.addToCalenderTextView -> {
                if (canInteract) {
                    pauseWebView()
                    val intent =
                        Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)

                    var beginTime: Long = 0
                    var endTime: Long = 0
                    try {

                        // With timezoneIso set, the local start and end strings are parsed without
                        // a zone suffix. Otherwise startsAt and endsAt are parsed with a literal
                        // 'Z'. The local strings are read in the device's default zone, and
                        // startsAt and endsAt in UTC.
                        if (AppUtility.isNonEmptyString(contentDetail.timezoneIso)) {
                            // This pattern has no zone, so SimpleDateFormat reads the converted
                            // raw strings in the device's default time zone.
                            val requiredFormat =
                                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")

                            val beginTimeDate = requiredFormat.parse(contentDetail.eventDetailDateModel.startDateConvertedRaw)
                            val endTimeDate = requiredFormat.parse(contentDetail.eventDetailDateModel.endDateConvertedRaw)

                            beginTime = beginTimeDate!!.time
                            endTime = endTimeDate!!.time

                            intent.putExtra(
                                CalendarContract.Events.EVENT_TIMEZONE, contentDetail.timezoneOffset.toLong()
                            )

                        } else {
                            val requiredFormat =
                                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                            // The 'Z' in the pattern is a quoted literal and carries no zone, so
                            // UTC must be set here for startsAt and endsAt to be read as UTC
                            // instants.
                            requiredFormat.timeZone = TimeZone.getTimeZone("UTC")

                            val beginTimeDate = requiredFormat.parse(contentDetail.startsAt)
                            val endTimeDate = requiredFormat.parse(contentDetail.endsAt)

                            beginTime = beginTimeDate!!.time
                            endTime = endTimeDate!!.time

                            intent.putExtra(
                                CalendarContract.Events.EVENT_TIMEZONE, e_2.l()
                            )
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        ErrorLogger.log(e)
                    }

                    intent.type = "vnd.android.cursor.item/event"
                    intent.putExtra(CalendarContract.Events.TITLE, contentDetail.title)
                    intent.putExtra(CalendarContract.Events.DESCRIPTION, contentDetail.excerpt)
                    intent.putExtra(CalendarContract.Events.EVENT_LOCATION, contentDetail.location)
                    intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime)
                    intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
                    intent.putExtra(CalendarContract.Events.ALL_DAY, contentDetail.allDay)
                    // With no activity to handle the calendar insert, ActivityNotFoundException is
                    // caught and "ERROR_CALENDAR" is shown when the host is a NetworkActivity.
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        if (activity is NetworkActivity) {
                            val con = activity as NetworkActivity
                            CommonUtils.showZeusNetworkError(
                                "ERROR_CALENDAR",
                                con
                            )
                        }
                        e.printStackTrace()
                    }
                }
            }

            R.id.eventLocationView -> {

                // The && binds tighter than the ||: the location screen opens when directions
                // exist and are non-empty, or when mapUrl is non-empty. Failing both, the shown
                // location text is opened as a link only if URLUtil accepts it as a URL; otherwise
                // the tap does nothing.
                if (contentDetail.directions != null && contentDetail.directions.size > 0 || AppUtility.isNonEmptyString(
                        contentDetail.mapUrl
                    )
                ) {
                    pauseWebView()
                    // The whole contentDetail is serialized with Gson as the "result" argument, so
                    // EventLocationFragment works from a copy taken at tap time.
                    val parent = Gson().toJson(contentDetail)
                    val friendsFragment = EventLocationFragment()
                    val args = Bundle()
                    args.putString("result", parent)
                    friendsFragment.arguments = args
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.add(
                            R.id.container_layout, friendsFragment
                        )
                        ?.addToBackStack("selfProfile")?.commit()

                } else if (URLUtil.isValidUrl(
                        eventLocation.text.toString()
                    )
                ) {
                    AppUtility.openUrlSafely(requireContext(), eventLocation.text.toString())
                }

            }

            R.id.viewResultsButton -> {
                // Does nothing while sentimentCheck has no value. Otherwise it clears
                // showFinalResults and shows results for the option at selectedPosition, which
                // must be a valid index into sentiment_options.
                val sentimentCheck = viewModel.sentimentCheck.value
                if (sentimentCheck != null) {
                    sentimentCheck.showFinalResults = false
                    showSentimentResults(
                        resources.getStringArray(R.array.sentiment_options)[selectedPosition],
                        sentimentCheck
                    )
                }
            }
        }
    }

    /**
     * The adapter's item is cast to SentimentOptions; a null or any other ISearchBaseModel makes
     * the cast throw.
     */
    override fun onItemClick(position: ISearchBaseModel?) {
        showSentimentOptions(position as SentimentOptions)
    }

    override fun onResume() {
        // Runs on every resume, and the snackbar text is hidden each time before super.onResume.
        e_2.r()
        snackbarTextView.visibility = View.GONE
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One tint list is built from e_2.g() and applied to both the top progress bar and the
        // spinner inside the progress dialog.
        val ccolor = ColorStateList.valueOf(e_2.g())
        progress_bar_top_detail.progressTintList = ccolor
        progress_bar_top_detail.backgroundTintList = ccolor
        progress_bar_top_detail.indeterminateTintList = ccolor
        progress_bar_top_detail.isIndeterminate = true
        // Requires an attached activity; the !! throws if activity is null at this point.
        progressDialog = activity?.let { Dialog(it) }!!
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogView = LayoutInflater.from(activity).inflate(
            R.layout.custom_progress, null
        )
        val progressCircular = dialogView.findViewById<ProgressBar>(R.id.progressBar1)
        progressCircular.progressTintList = ccolor
        progressCircular.backgroundTintList = ccolor
        progressCircular.indeterminateTintList = ccolor
        progressDialog.setContentView(dialogView)
        val window = progressDialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        progressDialog.setCancelable(false)
        // Approve/reject and must-read start hidden, so they appear only if later state turns them
        // on.
        viewModel.approveRejectVisibility.value = View.GONE
        viewModel.mustReadVisibility.value = View.GONE
        // The "contentType" argument must be present and a String; a missing value makes the cast
        // throw.
        contentType = arguments?.get("contentType") as String
        AppUtility.setIconAlpha(R.drawable.translated_by_google, context)
        AppUtility.setIconAlpha(R.drawable.content_comment, context)
        AppUtility.setIconAlpha(R.drawable.favourites_detail, context)
        AppUtility.setIconAlpha(R.drawable.content_share, context)
        AppUtility.tintIconBlack90(R.drawable.arrow_right, context)

        // Random string of random length made of printable ASCII characters
        val random = Random()
        val randomBuilder = StringBuilder()
        // nextInt(999999) yields a length from 0 to 999998, so the string can be empty.
        // nextInt(96) + 32 gives character codes 32 to 127.
        val randomLength = random.nextInt(999999)
        for (i in 0 until randomLength) {
            randomBuilder.append((random.nextInt(96) + 32).toChar())
        }
        viewModel.randomString = randomBuilder.toString()

        // Filled and stroked in the same color with 4 dp corners. cornerRadius is reused below for
        // the outline-only view-results border.
        val mustReadDrawable = GradientDrawable()
        mustReadDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT)
        mustReadDrawable.setStroke(
            AppUtility.dpToPxInt(1f), e_2.g()
        )
        val cornerRadius = AppUtility.dpToPxInt(4f).toFloat()
        mustReadDrawable.cornerRadius = cornerRadius
        mustReadDrawable.shape = GradientDrawable.RECTANGLE
        mustReadDrawable.setColor(e_2.g())
        mustReadButton.background = mustReadDrawable

        // Light tint of the brand color behind the must-read author
        val mustReadUserDrawable = GradientDrawable()
        mustReadUserDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT)
        mustReadUserDrawable.setStroke(
            AppUtility.dpToPxInt(1f), e_2.g()
        )
        mustReadUserDrawable.cornerRadius = AppUtility.dpToPxInt(5f).toFloat()
        mustReadUserDrawable.shape = GradientDrawable.RECTANGLE
        // If e_2.i() is a "#RRGGBB" string, inserting "10" after '#' gives "#10RRGGBB", an alpha
        // of 0x10 (16 of 255) over that color.
        mustReadUserDrawable.setColor(Color.parseColor(e_2.i().replace("#", "#10")))
        mustread_user_layout.background = mustReadUserDrawable

        // The base view model gets the content id and type only when the "contentId" argument
        // exists; without it, those fields are left unchanged.
        binding.baseViewModel = getContentBaseViewModel()
        val contentId = requireArguments().getString("contentId")
        if (contentId != null) {
            getContentBaseViewModel().contentId = contentId
            getContentBaseViewModel().contentType = contentType
        }

        // Built with this fragment, the number 3 and the localized "see more" text.
        seeMoreSpan = SeeMoreLink(
            this@EventDetailFragment, 3,
            BaseApplication.instance.resources.getString(R.string.common_see_more)
        )
        toolbar.setBackgroundColor(e_2.g())
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        // No cache, with JavaScript, DOM storage and database storage on, so the body is fetched
        // fresh on each load and its scripts can run.
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.domStorageEnabled = true
        webView.settings.databaseEnabled = true
        val webSettings = webView.settings
        val customUserAgentString = AppUtility.buildWebViewUserAgent(activity, webView)
        webView.settings.userAgentString = customUserAgentString
        // An alpha of 1 out of 255 leaves the web view's background almost fully transparent, so
        // the views behind it show through.
        webView.setBackgroundColor(Color.argb(1, 0, 0, 0))
        // The dark-mode settings are applied only at API level Q and above, and the branch depends
        // on g_2.g. Any exception here is printed, and setup goes on with the settings made so
        // far.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (g_2.g) {
                    o1_2.q(webView.settings)
                    if (AppUtils.isForceDarkSupported()) {
                        WebDarkening.apply(webView.settings)
                    }
                } else {
                    o1_2.A(webView.settings)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        webSettings.loadsImagesAutomatically = true
        webSettings.useWideViewPort = true
        // Compatibility mode lets the web view load some HTTP resources inside HTTPS pages instead
        // of blocking all of them.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView.addHttpHeader("Authorization", "Bearer " + e_2.b())
        webView.webViewClient =
            SharePointWebViewClient(viewModel, 0)
        mWebChromeClient =
            ContentWebChromeClient(this, 2)
        webView.webChromeClient = mWebChromeClient
        // Pages loaded in the web view reach the bridge as window.Android, and only its
        // @JavascriptInterface methods are callable from script.
        webView.addJavascriptInterface(
            WebAppInterface(this, requireActivity()),
            "Android"
        )
        webView.viewTreeObserver.addOnScrollChangedListener(WebScrollListener(this, 3))
        // Offline, the base view model is set to show no-internet, retry and error views with no
        // progress. The load is still requested either way.
        if (AppHelpers.isConnected(AppContextProvider.get())) {
            getContentBaseViewModel().setNoInternet(false)
        } else {
            val baseViewModel = getContentBaseViewModel()
            baseViewModel.showNoInternet.j(true)
            baseViewModel.showProgress.j(false)
            baseViewModel.showRetry.j(true)
            baseViewModel.showErrorView.j(true)
        }
        loadContent(false)
        // Every listed view routes to onClick. Calling setOnClickListener again on the same view
        // replaces the earlier listener, so views registered twice still have one.
        showallTextView.setOnClickListener(this)
        backbutton_action.setOnClickListener(this)
        mustReadButton.setOnClickListener(this)
        rejectButton.setOnClickListener(this)
        approveButton.setOnClickListener(this)
        linearLayoutLike.setOnClickListener(this)
        rlSharePost.setOnClickListener(this)
        linearLayoutComment.setOnClickListener(this)
        lLayoutfavriouite.setOnClickListener(this)
        userLayout.setOnClickListener(this)
        rsvpYesTextView.setOnClickListener(this)
        rsvpNoTextView.setOnClickListener(this)
        addToCalenderTextView.setOnClickListener(this)
        eventLocationView.setOnClickListener(this)
        rsvpYesTextView.setOnClickListener(this)
        rsvpNoTextView.setOnClickListener(this)
        rsvpMaybeTextView.setOnClickListener(this)
        rsvp_question_toplayout.setOnClickListener(this)
        listAttendingFrameLayout.setOnClickListener(this)
        listOrganizersFrameLayout.setOnClickListener(this)
        showallTextViewOrganizers.setOnClickListener(this)
        showallTextViewAttanding.setOnClickListener(this)
        imageMain.setOnClickListener(this)
        rsvpAnswerTextView.setOnClickListener(this)
        viewResultsButton.setOnClickListener(this)

        addToCalenderTextView.setTextColor(e_2.g())
        locationImageView.setColorFilter(e_2.g())

        // A 1 dp stroke with no fill color, used as an outlined border for the view-results
        // button.
        val gradientDrawablesBlueBackgroundNull = GradientDrawable()
        gradientDrawablesBlueBackgroundNull.setGradientType(GradientDrawable.RECTANGLE)
        gradientDrawablesBlueBackgroundNull.setStroke(
            AppUtility.dpToPxInt(1f), e_2.g()
        )
        gradientDrawablesBlueBackgroundNull.cornerRadius = cornerRadius
        gradientDrawablesBlueBackgroundNull.shape = GradientDrawable.RECTANGLE

        viewResultsButton.setTextColor(e_2.g())
        viewResultsButton.background = gradientDrawablesBlueBackgroundNull

        // The sentiment options adapter and its list are only set up when a context exists; the
        // adapter field is lateinit, so it stays unset otherwise.
        if (context != null) {
            sentimentOptionsListAdapter = SentimentOptionsAdapter(this, 0)
            optionsRecycerView.adapter = sentimentOptionsListAdapter
            optionsRecycerView.layoutManager = LinearLayoutManager(activity)
            sentimentOptionsListAdapter.setOptions(resources.getStringArray(R.array.sentiment_options))
        }

        // Three collectors are started through the scope that ErrorLogger.scopeOf returns for this
        // fragment, each built with this fragment.
        ErrorLogger.scopeOf(this).launchWhenCreated(
            EventDetailLiveDataObserver(this, null)
        )

        ErrorLogger.scopeOf(this).launchWhenCreated(
            SentimentCollector(this, null)
        )

        ErrorLogger.scopeOf(this).launchWhenCreated(
            EventTrackingCollector(this, null)
        )

        sentimentLiveData.observe(viewLifecycleOwner, LambdaObserver(28, EventDetailLambda(this, 17)))

        val fragmentContext = context
        if (fragmentContext != null) {
            // The file adapter shares the view model's filesList and needs the "siteId" argument;
            // a missing siteId makes the !! throw.
            filesRecyclerViewAdapter = FileListAdapter(true, webView, viewModel.filesList,
                fragmentContext, requireArguments().getString("siteId")!!)
            approveButton.setTextColor(fragmentContext.getColor(R.color.warning1))
        }


        filesRecyclerView.layoutManager = LinearLayoutManager(context)
        filesRecyclerView.itemAnimator = DefaultItemAnimator()
        filesRecyclerView.adapter = filesRecyclerViewAdapter
        // With nested scrolling off, the file list moves with the outer scroll view instead of
        // scrolling on its own.
        filesRecyclerView.isNestedScrollingEnabled = false

        // LinkMovementMethod lets clickable spans in the site name and topics react to taps.
        siteName.movementMethod = LinkMovementMethod.getInstance()
        topicsTextView.movementMethod = LinkMovementMethod.getInstance()


        activity_main_swipe_refresh_layout.setOnRefreshListener(
            t_2(
                this, 13
            )
        )

        nestedScrollView.setOnScrollChangeListener(
            ScrollChangeListener(this, 28)
        )

        // Each status LiveData is observed with viewLifecycleOwner, so its observer is removed
        // when the view is destroyed. Each is paired with an EventDetailLambda built with this
        // fragment and a distinct number.
        viewModel.errorEvent.observe(viewLifecycleOwner, LambdaObserver(29, EventDetailLambda(this, 6)))

        viewModel.likeStatus.observe(viewLifecycleOwner, FunctionObserver(6, EventDetailLambda(this, 7)))

        viewModel.favoriteStatus.observe(viewLifecycleOwner, FunctionObserver(7, EventDetailLambda(this, 8)))

        viewModel.rsvpStatus.observe(viewLifecycleOwner, FunctionObserver(8, EventDetailLambda(this, 9)))

        viewModel.mustReadStatus.observe(viewLifecycleOwner, FunctionObserver(9, EventDetailLambda(this, 10)))

        viewModel.approvalStatus.observe(viewLifecycleOwner, FunctionObserver(10, EventDetailLambda(this, 11)))

        viewModel.progressVisible.observe(viewLifecycleOwner, FunctionObserver(11, EventDetailLambda(this, 12)))

        viewModel.rejectStatus.observe(viewLifecycleOwner, FunctionObserver(12, EventDetailLambda(this, 13)))

        viewModel.commentCountData.observe(viewLifecycleOwner, FunctionObserver(13, EventDetailLambda(this, 14)))

        // The related-content adapter is null when there is no context. The same helper and
        // adapter are handed to the observer that receives related content.
        val relatedContentHelper = RelatedContentHelper()
        val timelineAdapter = context?.let { context ->
            TimelineAdapter(1, context, viewModel.relatedContentItems)
        }
        relatedContentRecyclerview.adapter = timelineAdapter
        viewModel.relatedContent.observe(
            viewLifecycleOwner,
            FunctionObserver(14, ChunkCallback(5, this, relatedContentHelper, timelineAdapter))
        )

        viewModel.sentimentOptions.observe(viewLifecycleOwner, FunctionObserver(0, EventDetailLambda(this, 0)))

        viewModel.translationStatus.observe(viewLifecycleOwner, FunctionObserver(1, EventDetailLambda(this, 1)))

        getContentBaseViewModel().refreshEvent.observe(viewLifecycleOwner, FunctionObserver(2, EventDetailLambda(this, 2)))

        // Drop observers left from an earlier view before observing again
        if (viewModel.contentDetailResult.e()) viewModel.contentDetailResult.removeObservers(viewLifecycleOwner)
        viewModel.contentDetailResult.observe(viewLifecycleOwner, FunctionObserver(3, EventDetailLambda(this, 3)))

        if (getContentBaseViewModel().showNoInternet.e()) {
            getContentBaseViewModel().showNoInternet.removeObservers(viewLifecycleOwner)
        }
        getContentBaseViewModel().showNoInternet.observe(viewLifecycleOwner, FunctionObserver(4, EventDetailLambda(this, 4)))

        viewModel.refreshing.observe(viewLifecycleOwner, FunctionObserver(5, EventDetailLambda(this, 5)))

        // The search close button and search icon each get an EventDetailClickListener on this
        // fragment, with numbers 1 and 2.
        binding.toolbarLayout.searchToolbar.closeSearchButton.setOnClickListener(EventDetailClickListener(this, 1))

        // The search layout, result layout and button are assigned before setUpSearch is called.
        searchLayout = binding.searchLayout

        searchResultLayout = binding.searchResultLayout

        searchButton = binding.toolbarLayout.detailToolbar.searchIcon

        setUpSearch()

        binding.toolbarLayout.detailToolbar.searchIcon.setOnClickListener(EventDetailClickListener(this, 2))

        // The back-press callback is tied to viewLifecycleOwner, so it is removed together with
        // the view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, o0_2(this, 16))

        // A SurveyAlertPresenter is shown in the bottom bar's survey alert view each time the view
        // is created.
        SurveyAlertPresenter(
            binding.viewBottomBar.surveyAlertInDetails,
            this
        ).show()
    }

    companion object
}
