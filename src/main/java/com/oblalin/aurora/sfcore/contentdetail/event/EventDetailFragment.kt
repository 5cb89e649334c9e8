/*
 * Shows one event's detail page: a header, a web-rendered body, RSVP controls, like, bookmark,
 * comment and share actions, attachments, organizer and attendee lists, a sentiment question and
 * an add-to-calendar action. onCreateView inflates the data binding and creates the
 * ContentDetailViewModel. onViewCreated then styles the views, configures the WebView, routes taps
 * to onClick and observes the view model's LiveData, and finally calls loadContent, which passes
 * the fragment arguments to the view model. The state that onClick reads (result, canInteract,
 * canRsvp and the tags on the like and bookmark views) is written by updateLikeState, by observers
 * and by the click branches. Views are found through requireView, so they can only be touched
 * while the fragment has a view.
 */
package com.oblalin.aurora.sfcore.contentdetail.event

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
import androidx.core.view.o1_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.o0_2
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import actions.ActionObserver
import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import appcontext.AppContextProvider
import app.context.BaseApplication
import attachments.AttachmentsAdapter
import app.bootstrap.AppBootstrap
import attachment.callbacks.ChangeObserverCallback
import com.google.gson.Gson
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.search.ISearchBaseModel
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.zeus.content_detail.page.AttachedFilesFragment
import com.oblalin.aurora.sfcore.contentdetail.util.BaseContentFragment
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentDetailResult
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.content_tabs.ContentTabActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileImageFullScreenActivity
import com.oblalin.aurora.sfcore.notification.handlers.ContentOnClick
import com.oblalin.aurora.sfcore.utils.ExpandCollapseTextView.LinksClickInterface
import com.oblalin.aurora.sfcore.utils.InternalLinkHandlerUtility.WebViewTragetOffset
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import app.util.CommonUtils
import app.controllers.ConnectivityChecker
import app.videodetail.FunctionConsumer
import contentlist.ContentListBuilder
import app.content.ContentType
import bindings.FragmentEventDetailBinding
import eventdetail.DialogClickListener
import eventdetail.collectSentimentShown
import app.eventdetail.ui.EventDetailCallback
import eventdetail.EventDetailClickListener
import eventdetail.EventDetailFragmentListener
import app.eventdetail.ui.EventDetailObserver
import app.eventdetail.ui.collectSentimentFeedback
import app.eventdetail.ui.observeMustReadTitle
import eventdetail.EventWebChromeClient
import eventdetail.EventWebViewClient
import eventdetail.ScrollListener
import feed.event.LikeUnlikeEvent
import io.SurveyAlertPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Random
import java.util.WeakHashMap
import app.webview.WebViewJsBridge
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import com.oblalin.aurora.sfcore.views.AdvancedWebView
import com.oblalin.aurora.sfcore.views.CustomNestedScrollView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.a0_2
import logging.Logger
import org.json.JSONObject
import app.config2.AppPreferences as SharedPreferencesManager
import app.dralelor.RefreshActionHandler
import feed.viewholder.TimelineAdapter
import com.oblalin.aurora.commons.model.sentiment.SentimentOptions
import sentiment.SentimentOptionsAdapter
import app.callbacks2.SyncServerOperations
import app.ui.AppUtils
import app.ui.DialogHelper
import app.ui.ExpandableTextHelper
import utils.SelectionState
import app.media.ContentDetailViewModel
import app.viewmodel.RepositoryViewModelFactory
import translation2.TranslationLoader
import darkmode.WebDarkening as DarkModeSettings

/**
 * Implements several callback interfaces so that other objects can call back into the page.
 * clickedLink and offsetValue serve links inside the content, onItemClick serves the sentiment
 * option list, and onClick serves every view registered in onViewCreated.
 */
class EventDetailFragment : BaseContentFragment(), WebViewTragetOffset, ContentOnClick, View.OnClickListener,
    LinksClickInterface, IRecyclerViewClickListener<ISearchBaseModel> {

    /**
     * The same map object is exposed as translatedBodies through an unchecked cast, so anything
     * put here must have String keys and values, or reading it through translatedBodies fails with
     * ClassCastException.
     */
    val tagCache = HashMap<Any?, Any?>()
    /**
     * Backs translatedTitles through the same unchecked cast, so only String keys and String
     * values may be put here.
     */
    val extraCache_ = HashMap<Any?, Any?>()

    // Views of sf_fragment_event_detail, looked up through the fragment's view.
    fun getCachedView(id: Int): View = requireView().findViewById(id)
    /**
     * No caching happens despite the helper's name: each access runs findViewById again.
     * requireView throws IllegalStateException when there is no view (before onCreateView returns
     * or after onDestroyView), and each cast throws ClassCastException if the layout uses a
     * different view type for that id.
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
    private val snackbarTextView get() = getCachedView(R.id.snackbarTextView) as TextView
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
    //region variable declaration
    lateinit var binding: FragmentEventDetailBinding
    /** Asks for an app rating after a share. */
    val shareListener = com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedActionHelper()
    /**
     * Holds the chat-store subscription made in onViewCreated and is disposed in onDestroyView. In
     * RxJava, a disposed CompositeDisposable immediately disposes any Disposable added to it
     * afterward.
     */
    val disposables = CompositeDisposable()
    lateinit var viewModel: ContentDetailViewModel
    lateinit var sentimentOptionsListAdapter: SentimentOptionsAdapter
    lateinit var mWebChromeClient: EventWebChromeClient
    var expandableHelper: ExpandableTextHelper? = null
    lateinit var userLanguage: String
    // The event's translation: title and body by language code (the detail observer's maps), the
    // user's language, the content's own, whether the offer shows and whether the translation does.
    @Suppress("UNCHECKED_CAST") val translatedTitles = extraCache_ as HashMap<String, String>
    @Suppress("UNCHECKED_CAST") val translatedBodies = tagCache as HashMap<String, String>
    /**
     * Falls back to an empty string while localeId is still null, so callers never see null.
     */
    val languageCode get() = localeId.orEmpty()
    var selectedLang = ""
    var showTranslation = false
    var isTranslated = false
    var isWebViewRequestComplete: Boolean = false
    var isRefreshing: Boolean = false
    var siteBroadcast: Boolean = false
    lateinit var contentType: String
    var isNavigating: Boolean = false
    /**
     * Gate the RSVP, like, bookmark and calendar branches of onClick. canInteract is written by
     * the errorState observer in onViewCreated. The rsvpAnswerTextView branch needs canRsvp as
     * well.
     */
    var canRsvp = false
    var canInteract = false
    var isWebViewPaused: Boolean = false
    /**
     * Each lazy runs its DialogClickListener initializer once, on first access to .value, and then
     * keeps returning that first result. The two differ only in the int passed to the initializer.
     */
    val firstLazy = lazy(DialogClickListener(this, 1))
    val secondLazy_ = lazy(DialogClickListener(this, 0))
    /**
     * Assigned in onViewCreated only when a context is available, and then read when
     * filesRecyclerView's adapter is set.
     */
    lateinit var filesRecyclerViewAdapter: AttachmentsAdapter
    var localeId: String? = null
    /** Set by the detail observer: the org translates content automatically, the RSVP was answered, an inline image was swapped in. */
    var isAutomatedTranslationEnabled = false
    var rsvpUpdated = false
    var hasInlineImage = false
    /**
     * Starts as an empty ContentDetailResult, so onClick branches that read contentId, site or
     * title have an object to read before any content arrives.
     */
    var result: ContentDetailResult = ContentDetailResult()

    companion object {}

    /**
     * Hands every link tapped inside expandable text to the view model, together with the
     * fragment's current context.
     */
    override fun clickedLink(link: String, i: Int) {
        viewModel.openLink(context, link)
    }

    /**
     * Scrolls the outer scroll view to a position inside the web content. For example, top 120 and
     * webView.top 300 give 420.0, which AppUtils.dipToPx converts before scrollTo(0, y). The x
     * position is always 0.
     */
    override fun offsetValue(top: Int) {
        val offset = top.toFloat() + webView.top
        nestedScrollView.scrollTo(0, AppUtils.dipToPx(offset))
    }

    /**
     * Built in onViewCreated from the hosting activity. It has no title bar, a transparent window
     * background and cannot be cancelled by the user.
     */
    lateinit var progressDialog: Dialog
    //endregion

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false, because the fragment manager attaches the returned
        // root view itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.sf_fragment_event_detail,
            container,
            false
        )
        // Needed so that LiveData expressions in the layout re-evaluate; without a lifecycle
        // owner, bound LiveData values are never observed.
        binding.lifecycleOwner = this
        // The view model is created here, before onViewCreated. Everything in onViewCreated and
        // onClick that touches viewModel depends on this order.
        val factory = RepositoryViewModelFactory("pageRepository", 0)
        viewModel = androidx.appcompat.app.f(
            viewModelStore,
            factory
        ).B(
            ContentDetailViewModel::class.java
        )
        // Exposes the view model to the layout's binding expressions. It must follow the viewModel
        // assignment above, or the layout would bind to an uninitialized property.
        binding.viewModel = viewModel
        viewModel.attendingCount.m(0)
        return binding.root
    }

    /**
     * Ends the fragment's Rx subscriptions, then those of the shared TranslationLoader, then
     * pauses the web view. All of this happens before super.onDestroyView, so the web view is
     * still attached while it is paused.
     */
    override fun onDestroyView() {
        disposables.dispose()
        // Double-checked creation of the singleton: the second null test inside the class lock
        // stops two threads from each creating an instance.
        if (TranslationLoader.instance == null) {
            synchronized(TranslationLoader::class.java) {
                if (TranslationLoader.instance == null) {
                    TranslationLoader.instance = TranslationLoader()
                }
            }
        }
        val translationLoader = TranslationLoader.instance
        if (translationLoader != null) {
            // Disposing twice is harmless in RxJava; the check only skips a call that would do
            // nothing.
            if (!translationLoader.disposables.isDisposed) {
                translationLoader.disposables.dispose()
            }
        }
        pauseWebView()
        super.onDestroyView()
    }

    /**
     * The cast is unchecked at compile time, so a null argument or a model of any other
     * ISearchBaseModel type throws here instead of reaching showSentimentOptions.
     */
    override fun onItemClick(sentimentOptions: ISearchBaseModel?) {
        showSentimentOptions(sentimentOptions as SentimentOptions)
    }

    override fun setPullToRefresh(shouldRefresh: Boolean) {
        // Only requires the view model to be initialized.
        viewModel.javaClass
    }

    /**
     * Builds the page once the view exists. It styles views with the brand color, configures the
     * WebView, starts the awareness check and the first content load, and registers onClick on the
     * tappable views. It then observes view-model LiveData with viewLifecycleOwner, so those
     * observers stop when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One ColorStateList from the brand color tints the progress, background and indeterminate
        // parts of both the top progress bar and the dialog's progress bar.
        val states = ColorStateList.valueOf(SharedPreferencesManager.getBrandColor())
        progress_bar_top_detail.progressTintList = states
        progress_bar_top_detail.backgroundTintList = states
        progress_bar_top_detail.indeterminateTintList = states
        progress_bar_top_detail.isIndeterminate = true

        // The !! makes a detached fragment (activity null) fail here with NullPointerException,
        // before any other setup runs.
        progressDialog = activity?.let { Dialog(it) }!!
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val view_ = LayoutInflater.from(activity).inflate(R.layout.sf_custom_progress, null)
        val progressBar = view_.findViewById<ProgressBar>(R.id.progressBar1)
        progressBar.progressTintList = states
        progressBar.backgroundTintList = states
        progressBar.indeterminateTintList = states
        progressDialog.setContentView(view_)
        // A transparent window background leaves only the inflated sf_custom_progress layout
        // visible.
        progressDialog.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT))
        // Because the dialog is not cancelable, back presses and outside taps do not close it;
        // only code can dismiss it.
        progressDialog.setCancelable(false)

        viewModel.unusedMediaFlag.m(View.GONE)
        viewModel.unusedCountFlag.m(View.GONE)

        // The argument "contentType" must be present and must be a String. A missing value makes
        // the cast throw NullPointerException, and any other type makes it throw
        // ClassCastException.
        contentType = arguments?.get("contentType") as String

        AppUtils.tintBlackDrawable(R.drawable.translated_by_google, context)
        AppUtils.tintBlackDrawable(R.drawable.content_comment, context)
        AppUtils.tintBlackDrawable(R.drawable.favourites_detail, context)
        AppUtils.tintBlackDrawable(R.drawable.content_share, context)
        AppUtils.tintBlack90Drawable(R.drawable.arrow_right, context)

        // Random printable string of random length for the view model
        val randomNum = Random()
        val randomString = StringBuilder()
        val length = randomNum.nextInt(999999)
        for (i in 0 until length) {
            randomString.append((randomNum.nextInt(96) + 32).toChar())
        }
        viewModel.randomString = randomString.toString()

        // The must-read button gets a 1dp brand-colored stroke, 4dp corners and a solid brand
        // fill. The same 4dp radius value is reused for the view-results button below.
        val shapeDrawable_ = GradientDrawable()
        shapeDrawable_.gradientType = GradientDrawable.LINEAR_GRADIENT
        shapeDrawable_.setStroke(
            AppUtils.dpToPixels(1.0f),
            SharedPreferencesManager.getBrandColor()
        )
        val cornerRadius = AppUtils.dpToPixels(4.0f).toFloat()
        shapeDrawable_.cornerRadius = cornerRadius
        shapeDrawable_.shape = GradientDrawable.RECTANGLE
        shapeDrawable_.setColor(SharedPreferencesManager.getBrandColor())
        mustReadButton.background = shapeDrawable_

        val shapeDrawable = GradientDrawable()
        shapeDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        shapeDrawable.setStroke(
            AppUtils.dpToPixels(1.0f),
            SharedPreferencesManager.getBrandColor()
        )
        shapeDrawable.cornerRadius = AppUtils.dpToPixels(5.0f).toFloat()
        shapeDrawable.shape = GradientDrawable.RECTANGLE
        // Inserting "10" after "#" turns a six-digit brand color into eight-digit ARGB with alpha
        // 0x10 (16 of 255, about 6%). For example, "#1A73E8" becomes "#101A73E8", a faint tint of
        // the brand color. A brand string of any other length gives a string that Color.parseColor
        // rejects with IllegalArgumentException.
        shapeDrawable.setColor(
            Color.parseColor(
                com.google.gson.internal.SharedPreferencesManager.getBrandColorString().replace("#", "#10")
            )
        )
        mustread_user_layout.background = shapeDrawable

        // Has an outline only (no setColor call), with the brand color used for both the stroke
        // and the text.
        val shapeDrawableViewResult = GradientDrawable()
        shapeDrawableViewResult.gradientType = GradientDrawable.LINEAR_GRADIENT
        shapeDrawableViewResult.setStroke(
            AppUtils.dpToPixels(1.0f),
            SharedPreferencesManager.getBrandColor()
        )
        shapeDrawableViewResult.cornerRadius = cornerRadius
        shapeDrawableViewResult.shape = GradientDrawable.RECTANGLE
        viewResultsButton.setTextColor(SharedPreferencesManager.getBrandColor())
        viewResultsButton.background = shapeDrawableViewResult

        // The awareness view model's id and type are updated only when a contentId argument
        // exists; otherwise it keeps whatever values it already had.
        val contentId = requireArguments().getString("contentId")
        if (contentId != null) {
            awarenessViewModel.contentId = contentId
            awarenessViewModel.contentType = contentType
        }

        binding.awarenessViewModel = awarenessViewModel

        expandableHelper = ExpandableTextHelper(this, 3, BaseApplication.instance.resources.getString(R.string.common_see_more))

        toolbar.setBackgroundColor(SharedPreferencesManager.getBrandColor())
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        // LOAD_NO_CACHE makes every load fetch from the network instead of the HTTP cache.
        // JavaScript, DOM storage and the database API are turned on for the event body.
        webView.getSettings().setCacheMode(
            WebSettings.LOAD_NO_CACHE)
        webView.getSettings().setJavaScriptEnabled(true)
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
        webView.getSettings().setDomStorageEnabled(true)
        webView.getSettings().setDatabaseEnabled(true)
        val settings = webView.getSettings()
        webView.getSettings().setUserAgentString(AppUtils.buildUserAgentFromWebView(activity, webView))
        // Any exception from the API 29+ theming calls is printed and swallowed, so the remaining
        // WebView settings below are still applied.
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                // Web content theme handling on API 29+
                if (com.google.firebase.crashlytics.internal.common.g_2.g) {
                    o1_2.q(webView.getSettings())
                    if (AppUtils.isForceDarkSupported()) {
                        DarkModeSettings.apply(webView.getSettings())
                    }
                } else {
                    o1_2.A(webView.getSettings())
                }
            }
        }
        catch(e:Exception){
            e.printStackTrace()
        }
        settings.setLoadsImagesAutomatically(true)
        settings.setUseWideViewPort(true)
        // Compatibility mode lets the WebView load some http subresources on an https page,
        // following what current browsers allow, instead of blocking all mixed content.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // Registers an Authorization header with the Bearer scheme on the AdvancedWebView, to be
        // sent with its requests.
        webView.addHttpHeader(
            "Authorization",
            "Bearer " + a0_2.t()
        )

        // The web view client receives the view model, and the chrome client is kept in
        // mWebChromeClient so the fragment can reach it later.
        webView.setWebViewClient(EventWebViewClient(viewModel, 0))
        mWebChromeClient = EventWebChromeClient(this, 0)
        webView.webChromeClient = mWebChromeClient
        // Exposes the WebViewJsBridge object to page scripts as window.Android. It is bound to
        // this fragment and its activity.
        webView.addJavascriptInterface(WebViewJsBridge(this, requireActivity()), "Android")

        // The listener is attached to the view tree observer, so ScrollListener is called on
        // scroll changes anywhere in this view's tree, not only inside the web view.
        val scrollingView: View? = webView
        if (scrollingView != null) {
            val vto = scrollingView.getViewTreeObserver()
            vto?.addOnScrollChangedListener(ScrollListener(this, 0))
        }

        // When offline, no awareness request is made. The awareness view model goes straight to
        // its error state, with loading and content hidden.
        if (ConnectivityChecker.isConnected(AppContextProvider.getContext())) {
            awarenessViewModel.loadAwarenessCheck(false)
        } else {
            val awareness = awarenessViewModel
            awareness.errorState.value = true
            awareness.loadingVisible.value = false
            awareness.errorState.value = true
            awareness.contentVisible.value = false
        }

        // The first load passes false; the pull-to-refresh handler is the path that can pass true.
        loadContent(false)

        // Every tappable view funnels into this fragment's onClick, which switches on the view id.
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
        rsvpAnswerTextView.setOnClickListener(this)
        imageMain.setOnClickListener(this)
        viewResultsButton.setOnClickListener(this)

        viewModel.closeRequest.observe(
            viewLifecycleOwner,
            EventDetailObserver(this, 0)
        )

        // The sentiment option list is set up only when a context exists. Its labels come from the
        // sentiment_options string array, the same array that the view-results branch of onClick
        // indexes with selectedPosition.
        if (context != null) {
            sentimentOptionsListAdapter = SentimentOptionsAdapter(this, 0)
            optionsRecycerView.adapter = sentimentOptionsListAdapter
            val linearLayoutManager = LinearLayoutManager(activity)
            optionsRecycerView.layoutManager = linearLayoutManager

            val sentimentOptions = resources.getStringArray(R.array.sentiment_options)
            sentimentOptionsListAdapter.setOptions(sentimentOptions)
        }

        // ChangeObserverCallback wraps an EventDetailCallback. The leading int and the second
        // argument choose which of their handlers runs for this LiveData, and the same pattern
        // repeats for the other callback registrations below.
        awarenessViewModel.resultState.observe(viewLifecycleOwner, ChangeObserverCallback(10, EventDetailCallback(this, 3)))
        viewModel.mustReadContentId.observe(viewLifecycleOwner, EventDetailObserver(this, 7))

        addToCalenderTextView.setTextColor(SharedPreferencesManager.getBrandColor())
        locationImageView.setColorFilter(SharedPreferencesManager.getBrandColor())

        viewModel.loadingState.observe(viewLifecycleOwner, EventDetailObserver(this, 8))
        viewModel.errorState.observe(viewLifecycleOwner) { canInteract = it == true } // the loaded content can be acted on
        observeMustReadTitle()
        lifecycleScope.launch { collectSentimentFeedback() }
        lifecycleScope.launch { collectSentimentShown() }
        sentimentLiveData.observe(viewLifecycleOwner, EventDetailObserver(this, 9))
        viewModel.baseSignal.observe(viewLifecycleOwner, ChangeObserverCallback(11, EventDetailCallback(this, 2)))
        viewModel.isPastEvent.observe(viewLifecycleOwner, EventDetailObserver(this, 10))

        val context2 = context
        if (context2 != null) {
            // Attachments are listed under the web view from viewModel.visibleFiles. The list does
            // not scroll on its own, so the outer scroll view handles scrolling.
            filesRecyclerViewAdapter = AttachmentsAdapter(
                true, webView,
                viewModel.visibleFiles,
                context2
            )
            approveButton.setTextColor(context2.getColor(R.color.warning1))
        }

        filesRecyclerView.layoutManager = LinearLayoutManager(context)
        filesRecyclerView.itemAnimator = DefaultItemAnimator()
        filesRecyclerView.adapter = filesRecyclerViewAdapter
        filesRecyclerView.isNestedScrollingEnabled = false

        // Related content is shown with a TimelineAdapter over viewModel.pendingMediaList.
        // ActionObserver receives a fresh SelectionState together with the adapter for each
        // relatedContentLiveData change.
        val relatedContentViewAdapter = TimelineAdapter(
            0,
            requireContext(),
            viewModel.pendingMediaList
        )

        relatedContentRecyclerview.adapter = relatedContentViewAdapter
        val selectionState = SelectionState()
        viewModel.relatedContentLiveData.observe(viewLifecycleOwner, ActionObserver(1, this, selectionState, relatedContentViewAdapter))
        viewModel.filesListVisibility.observe(viewLifecycleOwner, EventDetailObserver(this, 11))
        viewModel.rsvpNoteValue.observe(viewLifecycleOwner, EventDetailObserver(this, 12))

        viewModel.organizersList.observe(viewLifecycleOwner, EventDetailObserver(this, 1))
        viewModel.isContentActive.observe(viewLifecycleOwner, EventDetailObserver(this, 2))
        viewModel.noteValue.observe(viewLifecycleOwner, EventDetailObserver(this, 3))
        viewModel.attendeesList.observe(viewLifecycleOwner, EventDetailObserver(this, 4))

        // LinkMovementMethod makes ClickableSpans in the site name and topics text respond to
        // taps; without it the spans would display but not react.
        siteName.movementMethod = LinkMovementMethod.getInstance()
        topicsTextView.movementMethod = LinkMovementMethod.getInstance()

        viewModel.sharedPostClick.observe(viewLifecycleOwner, EventDetailObserver(this, 5))
        viewModel.startDateText.observe(viewLifecycleOwner, EventDetailObserver(this, 6))

        // Pull-to-refresh and outer scroll changes are delegated to helper objects that hold this
        // fragment.
        activity_main_swipe_refresh_layout.setOnRefreshListener(RefreshActionHandler(this, 2))
        nestedScrollView.setOnScrollChangeListener(androidx.core.app.e_2(this, 21))

        // The chat-store stream is subscribed only when both the store and its observable exist.
        // The subscription is kept in disposables so that onDestroyView ends it.
        val chatStore = AppBootstrap.chatStore
        if (chatStore != null) {
            val updates = chatStore.observable
            if (updates != null) {
                val disposable: Disposable? = updates.subscribe(FunctionConsumer(27, EventDetailCallback(this, 1)))
                if (disposable != null) {
                    disposables.add(disposable)
                }
            }
        }

        viewModel.contentUpdate.observe(viewLifecycleOwner, ChangeObserverCallback(15, EventDetailCallback(this, 0)))

        // The nullable cast still throws ClassCastException if the host activity is some other
        // type; only a null activity skips the back-stack listener.
        val detailActivity = activity as DetailActivity_All?
        if (detailActivity != null) {
            val manager = detailActivity.detailFragmentManager
            if (manager != null) {
                val listener = EventDetailFragmentListener(this, 0)
                manager.addOnBackStackChangedListener(listener)
            }
        }

        // headerView, bodyView and optionsButton are assigned before setupHeader() runs.
        headerView = binding.headerContainer
        bodyView = binding.contentContainer
        val contentScrollView = binding.nestedScrollView
        optionsButton = binding.stateLayout.stateView.actionButton
        setupHeader()

        binding.stateLayout.stateView.actionButton.setOnClickListener(EventDetailClickListener(this, 1))

        // The back-press callback is tied to viewLifecycleOwner, so the dispatcher drops it when
        // this view is destroyed.
        val onBackPressedCallback = o0_2(this, 3)
        val dispatcher = activity?.onBackPressedDispatcher
        dispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)

        // Removes any observers that isContentReady and awarenessViewModel.errorState already hold
        // for the current viewLifecycleOwner before adding one, so at most one observer from this
        // owner remains on each.
        if (viewModel.isContentReady.hasObservers()) {
            viewModel.isContentReady.removeObservers(viewLifecycleOwner)
        }

        viewModel.isContentReady.observe(viewLifecycleOwner, ChangeObserverCallback(12, EventDetailCallback(this, 11)))
        if (awarenessViewModel.errorState.hasObservers()) {
            awarenessViewModel.errorState.removeObservers(viewLifecycleOwner)
        }
        awarenessViewModel.errorState.observe(viewLifecycleOwner, ChangeObserverCallback(13, EventDetailCallback(this, 12)))
        viewModel.eventStatus.observe(viewLifecycleOwner, ChangeObserverCallback(14, EventDetailCallback(this, 13)))

        // The survey alert presenter gets the bottom bar's survey view and this fragment, and is
        // shown once per view creation.
        val surveyAlertInDetails = binding.viewBottomBar.surveyAlertInDetails
        SurveyAlertPresenter(surveyAlertInDetails, this).show()
    }

    /**
     * Reads the number shown in a count TextView and returns it plus or minus one. "12" with
     * isIncrement true gives 13, "5" decrementing gives 4, and "0" decrementing stays 0. A null
     * view, empty text or text that is not a number ("1k") gives 0; the parse failure is logged.
     */
    fun parseCount(view: TextView?, isIncrement: Boolean): Int {
        var count = 0
        if (view != null && view.text.length > 0) {
            try {
                // Trimming every character at or below a space strips spaces and control
                // characters before toInt.
                val parsed = view.text.toString().trim { it <= ' ' }.toInt()
                if (isIncrement) {
                    return parsed + 1
                }
                if (parsed > 0) {
                    count = parsed - 1
                }
                return count
            } catch (ex: Exception) {
                Logger.logException(ex)
            }
        }
        return count
    }

    /**
     * Applies a like or unlike to the like icon and counter, but only while the fragment is added
     * and the event matches the displayed content. The new count is derived from the counter text
     * through parseCount rather than from the server.
     */
    fun updateLikeState(likeUnlike: LikeUnlikeEvent) {
        if (isAdded && likeUnlike.contentId == result.contentId) {
            val count: Int
            if (likeUnlike.isLiked) {
                // The "likedAdded" and "likedempty" tags record the current state; the like branch
                // of onClick reads them to decide whether the next tap likes or unlikes.
                likeImageView.tag = "likedAdded"
                linearLayoutLike.tag = "likedAdded"
                count = parseCount(likeCount, true)
                likeImageView.setImageResource(R.drawable.content_liked)
                AppUtils.tintLikedIcon(context)
            } else {
                likeImageView.tag = "likedempty"
                linearLayoutLike.tag = "likedempty"
                count = parseCount(likeCount, false)

                likeImageView.setImageResource(R.drawable.content_like)
                AppUtils.tintBlackDrawable(R.drawable.content_like, context)
            }
            // A count of 0 hides the counter and clears its accessibility text. Any positive count
            // is shown and announced through the accessibility_like_count string.
            if (count > 0) {
                likeCount.setText("" + count)
                likeCount.setVisibility(View.VISIBLE)
                likeCount.setContentDescription(requireContext().getString(R.string.accessibility_like_count, CommonUtils.concatInt("", count)))

            } else {
                likeCount.setText("" + count)
                likeCount.setVisibility(View.GONE)
                likeCount.setContentDescription("")
            }
        }

    }

    /**
     * Shows the alert badge with a tap handler when AppPreferences reports at least one alert, and
     * hides the badge view otherwise.
     */
    fun updateSnackbar() {
        if (SharedPreferencesManager.getAlertCount() > 0) {
            AppUtils.updateAlertBadge(snackbarTextView)
            snackbarTextView.setOnClickListener(EventDetailClickListener(this, 0))
        } else {
            snackbarTextView.visibility = View.GONE
        }
    }

    /**
     * Runs on every resume, so the badge reflects alerts that changed while another screen was in
     * front.
     */
    override fun onResume() {
        updateSnackbar()
        super.onResume()
    }

    fun pauseWebView() {
        if (isWebViewPaused) {
            return
        }

        webView?.onPause()
        AppUtils.resumeWebViewTimers(webView)
    }

    /**
     * Makes the comments area visible and shows the count, or hides only the number when the count
     * is 0 or negative.
     */
    fun updateCommentCount(commentCount: Int) {
        commentsLayout.visibility = View.VISIBLE
        if (commentCount > 0) {
            // Counts are capped for display: 1500 shows as "999", while 998 shows unchanged.
            val displayCommentCount = if (commentCount >= 999) 999 else commentCount
            this.commentCount.text = "" + displayCommentCount
            this.commentCount.visibility = View.VISIBLE

        } else {
            this.commentCount.text = "" + commentCount
            this.commentCount.visibility = View.GONE
        }
    }

    override fun onBackTap() {}

    /**
     * Dispatches every click registered in onViewCreated by view id. Branches that open another
     * screen or fragment first call pauseWebView. RSVP, like, bookmark and calendar actions only
     * act while canInteract is true.
     */
    override fun onClick(view: View?) {
        if (view == null) {
            return
        }
        when (view.id) {
            // Runs the activity's back handling, which also reaches any OnBackPressedDispatcher
            // callbacks, including the one registered in onViewCreated.
            R.id.backbutton_action -> {
                pauseWebView()
                requireActivity().onBackPressed()
            }
            // The list row and the "show all" link open the same organizer list. The organizer
            // branches pass false as ContentListBuilder's last argument, while the attendee
            // branches below pass true.
            R.id.listOrganizersFrameLayout -> {
                pauseWebView()
                val organizers = ContentListBuilder.newInstance(
                    result.contentId,
                    result.site.siteId,
                    getString(R.string.content_event_organiser_plural), false
                )

                val manager = requireActivity().supportFragmentManager
                val transaction = manager.beginTransaction()
                // add keeps this fragment and its view under the new one, and addToBackStack lets
                // back pop the list off again. The !! throws NullPointerException if newInstance
                // returns null.
                transaction.add(R.id.container_layout, organizers!!, null)
                transaction.addToBackStack("organizerLIST")
                transaction.commit()
            }
            R.id.showallTextViewOrganizers -> {
                pauseWebView()
                val organizers = ContentListBuilder.newInstance(
                    result.contentId,
                    result.site.siteId,
                    getString(R.string.content_event_organiser_plural), false
                )

                val manager = requireActivity().supportFragmentManager
                val transaction = manager.beginTransaction()
                transaction.add(R.id.container_layout, organizers!!, null)
                transaction.addToBackStack("organizerLIST")
                transaction.commit()
            }
            // Same flow as the organizer list, but it opens the attendee list under the
            // event_attending title and the back-stack name "attendingLIST".
            R.id.listAttendingFrameLayout -> {
                pauseWebView()
                val attending = ContentListBuilder.newInstance(
                    result.contentId,
                    result.site.siteId,
                    getString(R.string.event_attending), true
                )

                val manager = requireActivity().supportFragmentManager
                val transaction = manager.beginTransaction()
                transaction.add(R.id.container_layout, attending!!, null
                )
                transaction.addToBackStack("attendingLIST")
                transaction.commit()
            }
            R.id.showallTextViewAttanding -> {
                pauseWebView()
                val attending = ContentListBuilder.newInstance(
                        result.contentId,
                        result.site.siteId,
                    getString(R.string.event_attending), true
                )

                val manager = requireActivity().supportFragmentManager
                val transaction = manager.beginTransaction()
                transaction.add(R.id.container_layout, attending!!, null
                )
                transaction.addToBackStack("attendingLIST")
                transaction.commit()
            }
            // Opens the full-screen image viewer with the view model's image URL and the type
            // "cover".
            R.id.imageMain -> {
                val intent = Intent(activity, ProfileImageFullScreenActivity::class.java)
                intent.putExtra("imageUrl", viewModel.imageUrl.d() as String?)
                intent.putExtra("type", "cover")
                startActivity(intent)
            }
            // Reopening the RSVP note dialog from the answer text needs both canRsvp and
            // canInteract, while the question header below needs only canInteract.
            R.id.rsvpAnswerTextView -> {
                if (canRsvp && canInteract) {
                    viewModel.showRsvpNoteDialog(getContext(), dialogHelper)
                }
            }
            R.id.rsvp_question_toplayout -> {
                if (canInteract) {
                    viewModel.showRsvpNoteDialog(getContext(), dialogHelper)
                }
            }
            // The yes, no and maybe branches differ only in the answer string handed to the view
            // model with the current rsvp. Each returns quietly if the fragment has lost its
            // context.
            R.id.rsvpYesTextView -> {
                if (canInteract) {
                    val context = getContext() ?: return
                    viewModel.handleRsvpAction(
                        dialogHelper, "yes",
                        context, result.rsvp)
                }
            }
            R.id.rsvpNoTextView -> {
                if (canInteract) {
                    val context = getContext() ?: return
                    viewModel.handleRsvpAction(
                        dialogHelper, "no",
                        context, result.rsvp)
                }
            }
            R.id.rsvpMaybeTextView -> {
                if (canInteract) {
                    val context = getContext() ?: return
                    viewModel.handleRsvpAction(
                        dialogHelper, "maybe",
                        context, result.rsvp)
                }
            }
            // The file list is passed to AttachedFilesFragment as a Gson JSON string, because
            // Bundle has no field for the model list.
            R.id.showallTextView -> {
                pauseWebView()
                val fileslist = Gson().toJson(result.listOfFiles)
                val fragmentFiles = AttachedFilesFragment()
                val bundle = Bundle()
                bundle.putString("fileslist", fileslist)
                bundle.putString("siteId", result.site.siteId)
                fragmentFiles.arguments = bundle
                val managers = requireActivity().supportFragmentManager
                val transactions = managers.beginTransaction()
                transactions.add(
                        R.id.container_layout,
                    fragmentFiles, null
                )
                transactions.addToBackStack("selfProfile")
                transactions.commit()
            }
            // Must-read and reject are sent to the view model only while a context exists. Reject
            // also passes the title.
            R.id.mustReadButton -> {
                context?.let { viewModel.markAsMustRead(it) }
            }
            R.id.rejectButton -> {
                context?.let { viewModel.rejectContent(it, result.title) }
            }
            // Approval needs a network. Offline, an error is shown only when the host is a
            // NetworkActivity, and nothing happens otherwise.
            R.id.approveButton -> {
                if (AppUtils.isNetworkAvailable()) {
                    // Clearing toShowApproveReject in the fragment's own arguments means that any
                    // later loadContent, such as a refresh, sends isForContentApproval false.
                    requireArguments().putBoolean("toShowApproveReject", false)
                    context?.let { viewModel.approveContent(it, result.title) }
                    DialogHelper().showSharedDialog(R.string.content_status_approved, context, false)
                } else if (activity is NetworkActivity) {
                    CommonUtils.showNetworkError("ERROR_INTERNETCONNECTION", activity as NetworkActivity)
                }
            }
            // Likes need a network and canInteract. Offline, the network error appears only if
            // canInteract is also true.
            R.id.linearLayoutLike -> {
                if (AppUtils.isNetworkAvailable() && canInteract) {
                    if (likeImageView.tag.toString().contains("likedempty")) {
                        val likeUnlike = LikeUnlikeEvent()
                        likeUnlike.contentId = result.contentId
                        likeUnlike.isLiked = true
                        // The UI is updated before the server call, so the icon and counter change
                        // at once whatever the request's outcome. Only likes, not unlikes, are
                        // sent to analytics.
                        updateLikeState(likeUnlike)
                        SyncServerOperations.getInstance().likeContent(
                            ContentType.PAGE, result.contentId, true
                        )
                        trackContentEvent(AnalyticsEvent.contentLike, false)
                    } else {
                        val likeUnlike = LikeUnlikeEvent()
                        likeUnlike.contentId = result.contentId
                        likeUnlike.isLiked = false
                        updateLikeState(likeUnlike)
                        SyncServerOperations.getInstance().likeContent(
                            ContentType.PAGE, result.contentId, false
                        )
                    }
                } else if (activity is NetworkActivity && canInteract) {
                    CommonUtils.showNetworkError("ERROR_INTERNETCONNECTION", activity as NetworkActivity)
                }
            }
            // The bookmark toggle follows the tag on favriouiteImage: "enabled" sends unbookmark,
            // and anything else sends bookmark and records the favorite analytics event. This
            // branch does not change the tag itself.
            R.id.lLayoutfavriouite -> {
                if (AppUtils.isNetworkAvailable() && canInteract) {
                    val params = WeakHashMap<String, String>()
                    params["recordId"] = result.contentId
                    if (favriouiteImage.tag == "enabled") {
                        params["action"] = "unbookmark"
                        SyncServerOperations.getInstance().updateFavorite(
                            params, false,
                            result.contentId, ContentType.PAGE
                        )
                    } else {
                        params["action"] = "bookmark"
                        SyncServerOperations.getInstance().updateFavorite(
                            params, true,
                            result.contentId, ContentType.PAGE
                        )
                        trackContentEvent(AnalyticsEvent.contentFavorite, false)
                    }
                } else if (activity is NetworkActivity && canInteract) {
                    CommonUtils.showNetworkError("ERROR_INTERNETCONNECTION", activity as NetworkActivity)
                }
            }
            R.id.linearLayoutComment -> {
                pauseWebView()
                // Reads the per-content Q&A switch from the "NextPageTokenPopular" preferences
                // file. The comment button opens the Q&A tabs only when launchCount is 1, the
                // app-wide Q&A flag, this switch and the content's own flag are all true, and the
                // type is neither "blogpost" nor "blog_post".
                val isQAEnabled = BaseApplication.instance
                    .getSharedPreferences("NextPageTokenPopular", 0)
                    .getBoolean("is_qa_enabled_for_content", false)

                val isQuestionAnswerEnabled = result.isQuestionAnswerEnabled
                val isQnAOn = SharedPreferencesManager.isQnAEnabled()
                val isBlogPost = result.type == "blogpost"
                        || result.type == "blog_post"

                // If Q&A is on for the content, show the content detail tabs; otherwise open the comment feed.
                if (BaseApplication.instance.launchCount == 1
                    && isQnAOn
                    && isQAEnabled && isQuestionAnswerEnabled && !isBlogPost
                ) {
                    val intent = Intent(activity, ContentTabActivity::class.java)
                        .putExtra("siteBroadcast", siteBroadcast)
                        .putExtra("siteobject", Gson().toJson(result.site))
                        .putExtra("siteName", result.site.name)
                        .putExtra("site_id", result.site.chatterGroupId)
                        .putExtra("type", contentType)
                        .putExtra("lastModifiedDateTimeStamp", result.lastModifiedDateTimeStamp)
                        .putExtra("content_id", result.id)
                        .putExtra("originalSiteId", result.site.siteId)
                        .putExtra("title", result.title)
                        .putExtra("question_count", result.questionCount)
                        .putExtra("comment_count", result.postCount)
                        .putExtra("is_feed_enabled", result.feedEnabled && SharedPreferencesManager.isFeedOn())

                    // canUploadAllFileTypes is passed on only when the site reports it, so a
                    // missing value leaves the extra absent rather than set to false.
                    val canUploadAllFileTypes: Boolean? = result.site.canUploadAllFileTypes
                    if (canUploadAllFileTypes != null) {
                        intent.putExtra("canUploadAllFileTypes", canUploadAllFileTypes)
                    }


                    startActivity(intent)

                } else {
                    val siteObject = result.site
                    // Site details go to the comment feed only when the site's access value is
                    // present and does not contain "unlisted".
                    if (siteObject?.access != null && !result.site.access.contains("unlisted")) {
                        val intent2 = Intent(activity, FeedBaseActivity::class.java)
                            .putExtra("siteIsBroadcast", siteBroadcast)
                            .putExtra("siteName", result.site.name)
                            .putExtra("siteId", result.site.chatterGroupId)
                            .putExtra("contentType", "comment")
                            .putExtra("type", contentType)
                            .putExtra("lastModifiedDateTimeStamp", result.lastModifiedDateTimeStamp)
                            .putExtra("id", result.id)
                            .putExtra("originalSiteId", result.site.siteId)
                        val canUploadAllFileTypes: Boolean? = result.site.canUploadAllFileTypes
                        if (canUploadAllFileTypes != null) {
                            intent2.putExtra("canUploadAllFileTypes", canUploadAllFileTypes)
                        }
                        startActivity(intent2)

                    } else {
                        // For unlisted sites or a missing access value, the feed opens with empty
                        // site name and id, and no originalSiteId.
                        val intent = Intent(activity, FeedBaseActivity::class.java)
                            .putExtra("siteIsBroadcast", siteBroadcast)
                            .putExtra("siteName", "")
                            .putExtra("siteId", "")
                            .putExtra("contentType", "comment")
                            .putExtra("type", contentType)
                            .putExtra("lastModifiedDateTimeStamp", result.lastModifiedDateTimeStamp)
                            .putExtra("id", result.id)
                        startActivity(intent)
                    }
                }
            }
            // Opens the author's profile. When the peopleId check against a0_2.S() matches, the
            // profile gets an empty profileId; otherwise it gets the author's peopleId, or an
            // empty string if that is empty.
            R.id.userLayout -> {
                pauseWebView()
                if (result.authoredBy.peopleId.contains(a0_2.S().orEmpty())) {
                    val authorId = ""
                    val fragment = ProfileFragmentNew()
                    fragment.arguments = Bundle()
                    if (AppUtils.isNonEmpty(authorId)) {
                        fragment.requireArguments()
                            .putString("profileId", authorId)
                    } else {
                        fragment.requireArguments()
                            .putString(
                                "profileId", ""
                            )
                    }
                    val manager = requireActivity().supportFragmentManager
                    val transaction = manager.beginTransaction()
                    transaction.add(
                            R.id.container_layout,
                        fragment, null
                    )
                    transaction.addToBackStack("selfProfile")
                    transaction.commit()
                } else {
                    val authorId = result.authoredBy.peopleId
                    val fragment = ProfileFragmentNew()
                    fragment.arguments = Bundle()
                    if (AppUtils.isNonEmpty(authorId)) {
                        fragment.requireArguments()
                            .putString("profileId", authorId)
                    } else {
                        fragment.requireArguments()
                            .putString(
                                "profileId", ""
                            )
                    }
                    val manager = requireActivity().supportFragmentManager
                    val transaction = manager.beginTransaction()
                    transaction.add(
                        R.id.container_layout,
                        fragment, null
                    )
                    transaction.addToBackStack("selfProfile")
                    transaction.commit()
                }
            }
            // Same profile flow as the author row, but for the person who marked the content as
            // must-read.
            R.id.mustread_user_layout -> {
                pauseWebView()
                if(result.mustReadDetails.createdBy.peopleId.contains(a0_2.S().orEmpty()))
                {
                    val authorId = ""
                    val fragment = ProfileFragmentNew()
                    fragment.arguments = Bundle()
                    if (AppUtils.isNonEmpty(authorId)) {
                        fragment.requireArguments().putString(
                            "profileId", authorId
                        )
                    } else {
                        fragment.requireArguments().putString("profileId", "")
                    }
                    val manager = requireActivity().supportFragmentManager
                    val transaction = manager.beginTransaction()
                    transaction.add(
                            R.id.container_layout,
                        fragment, null
                    )
                    transaction.addToBackStack("selfProfile")
                    transaction.commit()
                }
                else {
                    val authorId = result.mustReadDetails.createdBy.peopleId
                    val fragment = ProfileFragmentNew()
                    fragment.arguments = Bundle()
                    if (AppUtils.isNonEmpty(authorId)) {
                        fragment.requireArguments().putString(
                            "profileId", authorId
                        )
                    } else {
                        fragment.requireArguments().putString("profileId", "")
                    }
                    val manager = requireActivity().supportFragmentManager
                    val transaction = manager.beginTransaction()
                    transaction.add(
                        R.id.container_layout,
                        fragment, null
                    )
                    transaction.addToBackStack("selfProfile")
                    transaction.commit()
                }
            }
            // putShareExtras copies the content into the composer intent, tagged as
            // ContentType.EVENT.
            R.id.rlSharePost -> {
                pauseWebView()
                val intent = Intent(activity, WritePostActivity::class.java)
                WritePostActivity.putShareExtras(result, intent, result.contentId, ContentType.EVENT)
                startActivity(intent)

            }
            // If there are directions or a map URL, the whole result goes to EventLocationFragment
            // as JSON. Failing that, the location text is opened as a link if URLUtil accepts it
            // as a URL, and nothing happens otherwise.
            R.id.eventLocationView -> {
                if ((result.directions != null && result.directions.size > 0) || AppUtils.isNonEmpty(
                        result.mapUrl
                    )
                ) {
                    pauseWebView()
                    val resultJson = Gson().toJson(result)
                    val locationFragment = EventLocationFragment()
                    val bundle = Bundle()
                    bundle.putString("result", resultJson)
                    locationFragment.arguments = bundle
                    val manager = requireActivity().supportFragmentManager
                    val transaction = manager.beginTransaction()
                    transaction.add(
                        R.id.container_layout,
                        locationFragment, null
                    )
                    transaction.addToBackStack("selfProfile")
                    transaction.commit()
                } else if (URLUtil.isValidUrl(eventLocation.text.toString())) {
                    // The text is reread from the view rather than from result.location, so it
                    // opens whatever the location view currently shows.
                    val url = eventLocation.text.toString()
                    AppUtils.openUrlSafely(requireContext(), url)
                }
            }
            // Builds a calendar insert intent for the event and lets the user choose a calendar
            // app.
            R.id.addToCalenderTextView -> {
                if (canInteract) {
                    pauseWebView()
                    // The pattern expects milliseconds and an RFC 822 offset such as +0530.
                    // SimpleDateFormat is created here on each tap rather than shared, since
                    // instances are not thread-safe.
                    val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                    var beginTime = 0L
                    var endTime = 0L
                    val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                    try {
                        // If timezoneIso is set, the converted raw dates and the event's
                        // timezoneOffset are used. Otherwise startsAt, endsAt and the user's time
                        // zone from AppPreferences are used. Either way, EVENT_TIMEZONE receives a
                        // Long.
                        if (AppUtils.isNonEmpty(result.timezoneIso)) {
                            val startDate2 = dateFormat.parse(result.eventDetailDateModel.startDateConvertedRaw)
                            val endDate2 = dateFormat.parse(result.eventDetailDateModel.endDateConvertedRaw)
                            beginTime = startDate2.time
                            endTime = endDate2.time
                            val timezoneOffset: Number = result.timezoneOffset
                            intent.putExtra(
                                CalendarContract.Events.EVENT_TIMEZONE,
                                timezoneOffset.toLong()
                            )
                        } else {
                            val startDate2 = dateFormat.parse(result.startsAt)
                            val endDate2 = dateFormat.parse(result.endsAt)
                            beginTime = startDate2.time
                            endTime = endDate2.time
                            val toShowAccToSystem: Number = SharedPreferencesManager.getCurrentUserTimeZone()
                            intent.putExtra(
                                CalendarContract.Events.EVENT_TIMEZONE,
                                toShowAccToSystem.toLong()
                            )
                        }
                    } catch (ex: Exception) {
                        // After a parse failure, the begin and end times stay 0 and the intent is
                        // still launched with the remaining fields.
                        ex.printStackTrace()
                        Logger.logException(ex)
                    }
                    // Setting the MIME type to a single calendar event item keeps the insert
                    // intent resolvable by calendar apps alongside the Events content URI.
                    intent.type = "vnd.android.cursor.item/event"
                    intent
                        .putExtra(
                            CalendarContract.Events.TITLE,
                            result.title
                        )
                        .putExtra(
                            CalendarContract.Events.DESCRIPTION,
                            result.excerpt
                        )
                        .putExtra(
                            CalendarContract.Events.EVENT_LOCATION,
                            result.location
                        )
                        .putExtra(
                            CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                            beginTime
                        )
                        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
                        .putExtra(
                            CalendarContract.EXTRA_EVENT_ALL_DAY,
                            result.allDay
                        )
                    // Devices with no app for the insert intent throw ActivityNotFoundException.
                    // This is reported as ERROR_CALENDAR when the host is a NetworkActivity, and
                    // only printed otherwise.
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        if (activity is NetworkActivity) {
                            CommonUtils.showNetworkError("ERROR_CALENDAR", activity as NetworkActivity)
                        }
                        e.printStackTrace()
                    }
                }
            }
            // selectedPosition indexes the same sentiment_options array used for the option list.
            // A position outside the array would throw ArrayIndexOutOfBoundsException.
            // showFinalResults is cleared on the question before the results are shown.
            R.id.viewResultsButton -> {
                val question = viewModel.currentQuestion.value
                if (question != null) {
                    question.showFinalResults = false
                    val sentimentOption =
                        resources.getStringArray(R.array.sentiment_options)[selectedPosition]
                    showSentimentResults(sentimentOption, question)
                }
            }
        }
    }

    /**
     * Repackages the fragment's arguments into the bundle the view model expects and starts a
     * load, or a refresh when isfromRefresh is true. The site id is read and written under the
     * lower-case key "siteid". Nothing happens while the fragment has no context.
     */
    fun loadContent(isfromRefresh: Boolean) {
        val context = context
        if (context != null) {
            val bundle = Bundle()
            val comingFromNotification = requireArguments().getBoolean("comingFromNotification")
            bundle.putBoolean("comingFromNotification", comingFromNotification)
            bundle.putString("contentType", contentType)
            bundle.putString("contentId", requireArguments().getString("contentId"))
            bundle.putString("siteid", requireArguments().getString("siteid"))
            bundle.putBoolean(
                "isForContentApproval",
                requireArguments().getBoolean("toShowApproveReject")
            )
            viewModel.loadContent(bundle, context, isfromRefresh)
        }

    }

    /**
     * Sends an analytics event with content_type "event", the contentId argument and the site id.
     * The referral source is added only when isFromContentDetailPage is true; the calls in onClick
     * pass false.
     */
    fun trackContentEvent(event: AnalyticsEvent, isFromContentDetailPage: Boolean) {
        val `object` = JSONObject()
        try {
            `object`.put("content_type", "event")
            // A missing contentId makes !! throw NullPointerException. The catch below logs it,
            // and the event is still sent with the fields put before the failure.
            `object`.put(
                "content_id",
                requireArguments().getString("contentId")!!
            )
            `object`.put("site_id", result.site.siteId)
            // The referral source is the "screenName" argument, or "others" when the arguments or
            // that key are missing.
            if (isFromContentDetailPage) {
                val extras = arguments
                if (extras != null) {
                    val referral_source = extras.getString("screenName")
                    if (referral_source != null) {
                        `object`.put("content_referral_source", referral_source)
                    } else {
                        `object`.put("content_referral_source", "others")
                    }
                } else {
                    `object`.put("content_referral_source", "others")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.logException(e)
        }

        AnalyticsTracker.trackEvent(event, `object`)
    }
}
