/*
 * Shows one content item (a page, blog, album or event, chosen by the "contentType" argument) on a
 * detail screen built from a data-bound layout, a view model and a WebView. onCreateView inflates
 * the binding and obtains the ContentDetailViewModel. onViewCreated then paints views in the brand
 * color, sets up the WebView with an Authorization header and a JavaScript bridge, and asks the
 * view model to load the content. It also attaches the adapters, LiveData observers and flow
 * collectors that redraw the screen as data arrives. Taps come back through onClick, which
 * branches on the view id and reads the loaded content from result. Like taps change the icon, tag
 * and count on screen before calling the server, and hasNetwork together with the device's network
 * state gates the like, favorite and share actions.
 */
package com.oblalin.aurora.zeus.content_detail.page

import app.album.adapter.AlbumMediaAdapter
import analytics.events.AnalyticsTracker
import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebSettings
import android.widget.Button
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.f
import androidx.appcompat.widget.Toolbar
import androidx.core.view.o1_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.o0_2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.BaseApplication
import app.webview.WebViewJsBridge as JavascriptBridge
import com.bumptech.glide.load.engine.t_2
import com.google.firebase.crashlytics.internal.common.g_2
import com.google.gson.Gson
import com.google.gson.internal.SharedPreferencesManager
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.search.ISearchBaseModel
import com.oblalin.aurora.commons.model.sentiment.SentimentOptions
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.commons.views.PullRefreshLayout
import com.oblalin.aurora.zeus.NetworkActivity
import com.oblalin.aurora.zeus.album.view.AlbumAttachmentActivity
import com.oblalin.aurora.zeus.content_detail.handlers.ContentOnClick
import com.oblalin.aurora.zeus.content_detail.util.BaseContentFragment
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.EventLocationResult
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileImageFullScreenActivity
import com.oblalin.aurora.sfcore.utils.AspectRatioImageView
import com.oblalin.aurora.zeus.utils.ExpandCollapseTextView
import com.oblalin.aurora.zeus.utils.ExpandableHeightGridView
import com.oblalin.aurora.sfcore.utils.InternalLinkHandlerUtility
import com.oblalin.aurora.zeus.views.AdvancedWebView
import com.oblalin.aurora.zeus.views.CustomNestedScrollView
import com.oblalin.aurora.zeus.views.SimpplrImageView
import com.oblalin.aurora.zeus.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.zeus.views.customtextview.CustomTextView_Semibold
import app.util.CommonUtils
import components.AppComponents
import app.content.ContentType
import app.album.ContentDetailViewModel
import contract.DeviceCredentialContract
import darkmode.WebDarkening as ForceDarkHelper
import bindings.FragmentPageDetailBinding
import app.ui.AppUtils
import app.api.ContentActions as WsEndpoints
import analytics.events.AnalyticsEvent
import app.viewmodel.RepositoryViewModelFactory
import io.SurveyAlertPresenter as SurveyAlertViewHelper
import io.reactivex.disposables.CompositeDisposable
import feed.event.LikeUnlikeEvent as ContentLikeEvent
import logging.logError
import okio.v
import observers.ActionsObserver
import org.json.JSONObject
import pagedetail.ContentRefreshCollector
import app.files.FileListAdapter
import pagedetail.InitialLoadCollector
import app.files.PageDetailObserver as PageDetailAction
import app.files.PageDetailChangeObserver
import app.files.PageDetailClickListener
import app.files.PageDetailEventListener
import pagedetail.RefreshTriggerCollector
import prefs.PrefsHolder
import providers.LazyValueProvider
import sentiment.SentimentOptionsAdapter
import app.dralelor.FunctionObserver
import app.eventdetail.support.SharePointWebViewClient
import feed.viewholder.TimelineAdapter
import analytics.events.AnalyticsTracker as EventSender
import app.devicetoken.AppDialogs
import utils.SelectionState as FeedPresenter
import app.ui.ExpandableTextHelper as SeeMoreLinkHandler
import app.devicetoken.MyUtility as SimpplrUtils
import detail.PageWebChromeClient as BuildHomeSectionsState
import detail.ScrollChangedListener
import java.util.HashMap
import java.util.WeakHashMap

/**
 * The fragment implements these callbacks itself, so it is the target for its own buttons
 * (onClick), for link taps (clickedLink), for WebView offsets (offsetValue) and for list item taps
 * (onItemClick).
 */
class PageDetailFragment : BaseContentFragment(), InternalLinkHandlerUtility.WebViewTragetOffset, ContentOnClick,
    View.OnClickListener, ExpandCollapseTextView.LinksClickInterface,
    IRecyclerViewClickListener<ISearchBaseModel> {
    /**
     * Assigned in onViewCreated with the localized "see more" text. Like every lateinit field
     * here, reading it earlier throws.
     */
    lateinit var seeMoreLinkHandler: SeeMoreLinkHandler

    /**
     * Read only by stopWebView. While this stays false, leaving for another screen calls
     * SimpplrUtils.resumeWebViewTimers on the WebView.
     */
    var isWebViewReady = false
    /**
     * Built in onViewCreated with no title, a transparent window, a brand-tinted spinner and
     * setCancelable(false), so the back key cannot dismiss it.
     */
    lateinit var progressDialog: Dialog

    /**
     * Returned by currentLanguageCode, which populateResult reads, so it must be set before a
     * translation is shown.
     */
    lateinit var userLanguage: String
    var savedSiteId: String? = null
    /** The language the page is read in, and whether its translation shows. */
    var languageCode = ""
    var isTranslate = false
    var isFirstLoad = false
    var isRefreshing = false
    private var columnWidth = 0
    /**
     * Gates the like, favorite and share taps in onClick. When it is false those taps do nothing
     * at all, not even the network error dialog.
     */
    var hasNetwork = false
    lateinit var filesRecyclerViewAdapter: FileListAdapter
    lateinit var sentimentOptionsListAdapter: SentimentOptionsAdapter
    lateinit var viewModel: ContentDetailViewModel
    /**
     * Passed unchanged as the "siteIsBroadcast" extra when the comments screen is opened.
     */
    var siteIsBroadcast = false
    /**
     * The loaded content that onClick reads for ids, title, site, author, files and media. It
     * starts as an empty EventLocationResult, so taps made before loading finishes see its default
     * values.
     */
    var result: EventLocationResult = EventLocationResult()
    /**
     * Null only when the fragment had no context in onViewCreated. onConfigurationChanged
     * dereferences it with !!, so it must exist by then.
     */
    var albumAdapter: AlbumMediaAdapter? = null
    /** The adapter of viewModel.comments, while the page lists its comments. */
    var commentsAdapter: com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyListAdapter? = null
    /**
     * Read from the "contentType" argument and compared case-insensitively with "album", "blog",
     * "page" and "event" to pick observers, grid handling and the share type.
     */
    lateinit var contentType: String
    lateinit var binding: FragmentPageDetailBinding
    lateinit var mWebChromeClient: BuildHomeSectionsState
    /**
     * Disposed in onDestroyView. This CompositeDisposable is created once per fragment instance,
     * not once per view, and a disposed RxJava CompositeDisposable disposes anything added to it
     * afterwards.
     */
    val disposables = CompositeDisposable()
    val lazyHandler = lazy(LazyValueProvider(this, 8))

    val pendingRequests = HashMap<String, Any>()
    val cachedResults = HashMap<String, Any>()
    /** The languages of the last translation asked (targetLangCode, sourceLangCode). */
    var cachedLanguages: HashMap<String, String> = HashMap()

    /** The reader's language. */
    fun currentLanguageCode(): String = userLanguage

    /** Shows a translation's title and body (in that order) and flips between it and the original. */
    fun populateResult(translated: ArrayList<String>) {
        languageCode = currentLanguageCode()
        app.callbacks3.DispatchingLambda(11, this, cachedLanguages).handleTranslation(translated)
    }

    /** A view of fragment_page_detail, looked up through the fragment's view. */
    fun findCachedViewById(id: Int): View = requireView().findViewById(id)

    /**
     * Registered as a property initializer because registerForActivityResult has to be called
     * before the fragment reaches STARTED. openAlbumAttachment launches it, and
     * PageDetailEventListener receives the result.
     */
    private val attachmentLauncher =
        registerForActivityResult(DeviceCredentialContract(), PageDetailEventListener(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated through DataBindingUtil so the layout's binding expressions can read vm and
        // awarenessCheckViewModel.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_page_detail, container, false)
        // With a lifecycle owner set, LiveData used in the layout's expressions updates the bound
        // views on its own.
        binding.lifecycleOwner = this
        val factory = RepositoryViewModelFactory("pageRepository", 2)
        viewModel =
            f(viewModelStore, factory).B(ContentDetailViewModel::class.java)
        // Set only after viewModel exists, so binding expressions always see a view model.
        // onViewCreated relies on both binding and viewModel being ready.
        binding.vm = viewModel

        return binding.root
    }

    override fun onDestroyView() {
        disposables.dispose()
        // Also disposes the shared subscription holder's disposable when a holder exists and its
        // disposable is still live. The isDisposed check skips disposing it a second time.
        AppComponents.getSubscriptionHolder()?.let {
            if (!it.compositeDisposable.isDisposed) it.compositeDisposable.dispose()
        }
        super.onDestroyView()
    }


    override fun onItemClick(item: ISearchBaseModel?) {
        // Only SentimentOptions items may reach this method. Any other type, or null, makes the
        // cast throw.
        val sentimentOption = item as SentimentOptions
        showSentimentOptions(sentimentOption)
    }

    override fun onResume() {
        SharedPreferencesManager.r()
        // Hides the snackbar text each time the screen returns to the foreground, before the icons
        // are re-tinted and super.onResume() runs.
        requireView().findViewById<com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular>(R.id.snackbarTextView).visibility =
            View.GONE


        SimpplrUtils.setIconAlpha(R.drawable.content_like, context)
        SimpplrUtils.setIconAlpha(R.drawable.translated_by_google, context)
        SimpplrUtils.setIconAlpha(R.drawable.content_comment, context)
        SimpplrUtils.setIconAlpha(R.drawable.favourites_detail, context)
        SimpplrUtils.setIconAlpha(R.drawable.content_share, context)
        SimpplrUtils.tintIconBlack90(R.drawable.arrow_right, context)
        SimpplrUtils.tintIconBlack90(R.drawable.arrow_right, context)

        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One brand-colored tint list is reused for the top progress bar and for the dialog
        // spinner below.
        val colorStateList = ColorStateList.valueOf(SharedPreferencesManager.getBrandColor())
        requireView().findViewById<ProgressBar>(R.id.progress_bar_top_detail).progressTintList =
            colorStateList
        requireView().findViewById<ProgressBar>(R.id.progress_bar_top_detail).backgroundTintList =
            colorStateList
        requireView().findViewById<ProgressBar>(R.id.progress_bar_top_detail)
            .indeterminateTintList = colorStateList
        requireView().findViewById<ProgressBar>(R.id.progress_bar_top_detail).isIndeterminate = true


        // Requires the fragment to be attached to an activity. Without one, the !! throws before
        // any other setup runs.
        progressDialog = activity?.let { Dialog(it) }!!
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Inflated with no parent, so the root's layout_ attributes are ignored and the dialog
        // sizes the content itself.
        val inflate = LayoutInflater.from(activity).inflate(R.layout.custom_progress, null)

        val progressbar = inflate.findViewById<ProgressBar>(R.id.progressBar1)

        progressbar.progressTintList = colorStateList
        progressbar.backgroundTintList = colorStateList
        progressbar.indeterminateTintList = colorStateList

        progressDialog.setContentView(inflate)
        val defaultDisplay = progressDialog.window
        // A transparent window background leaves only the spinner visible over the screen.
        defaultDisplay?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        progressDialog.setCancelable(false)

        // Both start hidden for every new view, before any content has loaded.
        viewModel.reviewLabelVisibility.value = View.GONE
        viewModel.sentimentContainerVisibility.value = View.GONE
        // The "contentType" argument must be a non-null String. If it is missing, this cast
        // throws.
        contentType = arguments?.get("contentType") as String

        binding.awarenessCheckViewModel = awarenessViewModel

        // Without a "contentId" argument, the awareness view model keeps whatever contentId and
        // contentType it held before.
        val contentId = requireArguments().getString("contentId")
        if (contentId != null) {
            awarenessViewModel.contentId = contentId
            awarenessViewModel.contentType = contentType
        }

        // 4dp converted to pixels. This corner radius is shared by the must-read, album show-more
        // and view-results backgrounds.
        val radiusContent = SimpplrUtils.dpToPxInt(4f).toFloat()


        // The must-read button gets a brand-filled rectangle with a 1dp brand-colored border.
        val gradientDrawableMustRead = GradientDrawable()
        gradientDrawableMustRead.gradientType = GradientDrawable.RECTANGLE
        gradientDrawableMustRead.setStroke(
            SimpplrUtils.dpToPxInt(1f),
            SharedPreferencesManager.getBrandColor()
        )
        gradientDrawableMustRead.cornerRadius = radiusContent
        gradientDrawableMustRead.shape = GradientDrawable.RECTANGLE
        gradientDrawableMustRead.setColor(SharedPreferencesManager.getBrandColor())
        requireView().findViewById<CustomTextView_Semibold>(R.id.mustReadButton).background =
            gradientDrawableMustRead


        val gradientDrawable = GradientDrawable()
        gradientDrawable.gradientType = GradientDrawable.RECTANGLE
        gradientDrawable.setStroke(
            SimpplrUtils.dpToPxInt(1f),
            SharedPreferencesManager.getBrandColor()
        )
        gradientDrawable.cornerRadius = SimpplrUtils.dpToPxInt(5f).toFloat()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        val brandColor1 = SharedPreferencesManager.getBrandColorString()

        // Puts the alpha digits 10 hex (16 of 255, about 6%) in front of the color digits. A
        // six-digit brand string such as "#336699" therefore parses as "#10336699", a faint tint
        // behind the must-read author row.
        gradientDrawable.setColor(Color.parseColor(brandColor1.replace("#", "#10")))
        requireView().findViewById<LinearLayout>(R.id.mustread_user_layout).background =
            gradientDrawable


        // The show-more button gets brand-colored text on a brand-bordered outline, with no fill
        // color set.
        val gradientDrawableAlbum = GradientDrawable()
        gradientDrawableAlbum.gradientType = GradientDrawable.RECTANGLE
        gradientDrawableAlbum.setStroke(
            SimpplrUtils.dpToPxInt(1f),
            SharedPreferencesManager.getBrandColor()
        )
        gradientDrawableAlbum.cornerRadius = radiusContent
        gradientDrawableAlbum.shape = GradientDrawable.RECTANGLE
        requireView().findViewById<CustomTextView_Semibold>(R.id.albumShowMore)
            .setTextColor(SharedPreferencesManager.getBrandColor())
        requireView().findViewById<CustomTextView_Semibold>(R.id.albumShowMore).background =
            gradientDrawableAlbum


        requireView().findViewById<Toolbar>(R.id.toolbar)
            .setBackgroundColor(SharedPreferencesManager.getBrandColor())

        // When online, the awareness view model is told shouldGrantMicrophonePermission(false).
        // When offline, its review and recording flags are set directly so those views are shown.
        if (SimpplrUtils.isNetworkAvailable()) {
            awarenessViewModel.shouldGrantMicrophonePermission(false)
        } else {
            awarenessViewModel.reviewPermission.value = true
            awarenessViewModel.shouldDenyMicrophonePermission.value = false
            awarenessViewModel.shouldShowReviewSubmissionView.value = true
            awarenessViewModel.shouldShowRecordingView.value = true
        }
        requireView().findViewById<AdvancedWebView>(R.id.webView).scrollBarStyle =
            View.SCROLLBARS_INSIDE_OVERLAY
        requireView().findViewById<AdvancedWebView>(R.id.webView).settings.cacheMode =
            2
        // JavaScript must be enabled for page scripts to reach the "Android" bridge added further
        // down.
        requireView().findViewById<AdvancedWebView>(R.id.webView).settings.javaScriptEnabled =
            true
        requireView().findViewById<AdvancedWebView>(R.id.webView).settings.javaScriptCanOpenWindowsAutomatically =
            true



        requireView().findViewById<AdvancedWebView>(R.id.webView).settings.domStorageEnabled =
            true
        requireView().findViewById<AdvancedWebView>(R.id.webView).settings.databaseEnabled =
            true
        // Alpha 1 of 255 gives a nearly transparent black background rather than a fully
        // transparent one.
        requireView().findViewById<AdvancedWebView>(R.id.webView)
            .setBackgroundColor(Color.argb(1, 0, 0, 0))
        val webSettings =
            requireView().findViewById<AdvancedWebView>(R.id.webView).settings

        // Dark-mode settings apply only on Android 10 (API 29) and up, and which helper runs
        // depends on g_2.g. ForceDarkHelper runs only where AppUtils reports force-dark support.
        // Any exception here is printed and ignored, so the rest of the setup continues.
        try{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (g_2.g) {
                    o1_2.q(requireView().findViewById<AdvancedWebView>(R.id.webView).settings)
                    if(AppUtils.isForceDarkSupported()){
                        ForceDarkHelper.apply(requireView().findViewById<AdvancedWebView>(R.id.webView).settings)
                    }

                } else {
                    o1_2.A(requireView().findViewById<AdvancedWebView>(R.id.webView).settings)
                }
            }

        }catch (e: Exception) {
            e.printStackTrace()
        }

        /**
         * To Handel modifying the Browser V/s Webview UserAgent
         */
        requireView().findViewById<AdvancedWebView>(R.id.webView).settings.userAgentString =
            SimpplrUtils.buildWebViewUserAgent(
                activity,
                requireView().findViewById<AdvancedWebView>(R.id.webView)
            )
        webSettings.loadsImagesAutomatically = true
        webSettings.useWideViewPort = true
        // In this WebView mode, an HTTPS page may still load some HTTP subresources.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // Adds an Authorization header to the AdvancedWebView, built as "Bearer " plus the value
        // of SharedPreferencesManager.b().
        requireView().findViewById<AdvancedWebView>(R.id.webView)
            .addHttpHeader("Authorization", "Bearer " + SharedPreferencesManager.b())
        requireView().findViewById<AdvancedWebView>(R.id.webView).webViewClient =
            SharePointWebViewClient(viewModel, 1)
        mWebChromeClient = BuildHomeSectionsState(this, 3)
        requireView().findViewById<AdvancedWebView>(R.id.webView).webChromeClient = mWebChromeClient

        // Exposed to page scripts as window.Android. The bridge holds this fragment and its
        // activity.
        val javascriptBridge = JavascriptBridge(this, requireActivity())
        requireView().findViewById<AdvancedWebView>(R.id.webView)
            .addJavascriptInterface(javascriptBridge, "Android")
        // Scroll changes in the WebView's view tree are reported to a ScrollChangedListener that
        // holds this fragment.
        requireView().findViewById<AdvancedWebView>(R.id.webView).viewTreeObserver.addOnScrollChangedListener(
            ScrollChangedListener(this, 4)
        )

        // Loading starts before the observers below are registered. A LiveData hands its latest
        // value to an observer when that observer becomes active, so a result that arrives first
        // is still shown.
        loadContentDetails(false)

        // All of these views share onClick, which tells them apart by view id.
        requireView().findViewById<CustomTextView_Regular>(R.id.showallTextView)
            .setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.backbutton_action)
            .setOnClickListener(this)

        requireView().findViewById<CustomTextView_Semibold>(R.id.mustReadButton).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.rejectButton).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.approveButton).setOnClickListener(this)

        requireView().findViewById<LinearLayout>(R.id.linearLayoutLike).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rlSharePost).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.linearLayoutComment).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.lLayoutfavriouite).setOnClickListener(this)
        requireView().findViewById<CustomTextView_Semibold>(R.id.albumShowMore).setOnClickListener(this)

        requireView().findViewById<RelativeLayout>(R.id.userLayout).setOnClickListener(this)


        requireView().findViewById<AspectRatioImageView>(R.id.imageMain).setOnClickListener(this)
        requireView().findViewById<com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold>(R.id.viewResultsButton)
            .setOnClickListener(this)
        // The comment button, the dislike button and the header action each get a
        // PageDetailClickListener holding this fragment instead of going through onClick.
        binding.layoutContent.commentLayout.commentActions.commentButton.setOnClickListener(PageDetailClickListener(this, 2))

        val seeMoreText = BaseApplication.appContext.resources.getString(R.string.common_see_more)
        seeMoreLinkHandler = SeeMoreLinkHandler(this, 3, seeMoreText)

        viewModel.awarenessViewVisibility.observe(
            viewLifecycleOwner,
            PageDetailChangeObserver(this, 0)
        )

        val gridViewLayoutManager = if (SimpplrUtils.isTablet()) {
            GridLayoutManager(
                activity, 4
            )
        } else GridLayoutManager(activity, 3)

        // Must run before the album adapter is built, because the adapter takes columnWidth when
        // it is constructed.
        updateGridLayout()

        // The adapter shows viewModel.listOfMediaInfo, the media already revealed, and the
        // show-more tap appends to that same list.
        albumAdapter = context?.let {
            AlbumMediaAdapter(
                requireArguments().getBoolean("toShowApproveReject"),
                requireArguments().getString("albumMediaId"),
                it, viewModel.listOfMediaInfo, columnWidth
            )
        }


        viewModel.displayedMedia.observe(
            viewLifecycleOwner,
            PageDetailChangeObserver(this, 3)
        )
        requireView().findViewById<ExpandableHeightGridView>(R.id.gridView).adapter =
            albumAdapter


        viewModel.listOfMediaUrls.observe(
            viewLifecycleOwner,
            PageDetailChangeObserver(this, 4)
        )



        awarenessViewModel.reviewEvent.observe(
            viewLifecycleOwner,
            FunctionObserver(16, PageDetailAction(this, 5))
        )
        viewModel.attributedHashTag.observe(viewLifecycleOwner, PageDetailChangeObserver(this, 5))
        viewModel.popupMenuAction.observe(viewLifecycleOwner, PageDetailChangeObserver(this, 6))




        val context = context
        if (context != null) {
            // filesRecyclerView reads this lateinit further down, so this branch has to run. The
            // "siteId" argument must also be present, or the !! throws.
            filesRecyclerViewAdapter = FileListAdapter(
                true,
                this@PageDetailFragment.requireView().findViewById<AdvancedWebView>(R.id.webView),
                viewModel.attachedFiles,
                context,
                requireArguments().getString("siteId")!!
            )


            requireView().findViewById<Button>(R.id.approveButton)
                .setTextColor(context.getColor(R.color.warning1))


        }

        val gradientDrawable1 = GradientDrawable()
        gradientDrawable1.gradientType = GradientDrawable.RECTANGLE
        gradientDrawable1.setStroke(
            SimpplrUtils.dpToPxInt(1f),
            SharedPreferencesManager.getBrandColor()
        )
        gradientDrawable1.cornerRadius = radiusContent
        gradientDrawable1.shape = GradientDrawable.RECTANGLE
        requireView().findViewById<com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold>(R.id.viewResultsButton)
            .setTextColor(
                SharedPreferencesManager.getBrandColor()
            )
        requireView().findViewById<com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold>(R.id.viewResultsButton).background =
            gradientDrawable1
        if (context != null) {
            sentimentOptionsListAdapter = SentimentOptionsAdapter(this, 0)
            requireView().findViewById<RecyclerView>(R.id.optionsRecycerView).adapter =
                sentimentOptionsListAdapter
            requireView().findViewById<RecyclerView>(R.id.optionsRecycerView).layoutManager =
                LinearLayoutManager(
                    activity
                )
            // The option labels come from R.array.sentiment_options. The view-results tap indexes
            // the same array with selectedPosition, so both depend on the array keeping its order.
            sentimentOptionsListAdapter.setOptions(resources.getStringArray(R.array.sentiment_options))
        }


        val linearLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.filesRecyclerView).layoutManager =
            linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.filesRecyclerView).itemAnimator =
            DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.filesRecyclerView).adapter =
            filesRecyclerViewAdapter
        requireView().findViewById<RecyclerView>(R.id.filesRecyclerView).isNestedScrollingEnabled =
            false

        // The same adapter instance is handed to the hashTagString observer below, together with a
        // FeedPresenter.
        val timelineAdapter = TimelineAdapter(1, requireContext(), viewModel.relatedContentList)
        requireView().findViewById<RecyclerView>(R.id.relatedContentRecyclerview).adapter =
            timelineAdapter

        val scope = FeedPresenter()

        viewModel.hashTagString.observe(
            viewLifecycleOwner,
            ActionsObserver(5, this, scope, timelineAdapter)
        )

        // Like-state pop-ups are observed only for albums.
        if (contentType.equals("album", ignoreCase = true)) {
            viewModel.likeStateToPopUp.observe(
                viewLifecycleOwner,
                PageDetailChangeObserver(this, 7)
            )
        }

        viewModel.bookmarkState.observe(
            viewLifecycleOwner,
            PageDetailChangeObserver(this, 8)
        )


        viewModel.isFileEmpty.observe(
            viewLifecycleOwner,
            PageDetailChangeObserver(this, 9)
        )





        // launchWhenStarted runs these collectors on the view's lifecycle scope and suspends them
        // whenever the view drops below STARTED. They are cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(RefreshTriggerCollector(this, null))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(ContentRefreshCollector(this, null))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(InitialLoadCollector(this, null))

        sentimentLiveData.observe(viewLifecycleOwner, PageDetailChangeObserver(this, 1))

        // LinkMovementMethod makes ClickableSpans in the site name and topics text respond to
        // taps.
        requireView().findViewById<CustomTextView_Regular>(R.id.siteName).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular>(R.id.topicsTextView).movementMethod = LinkMovementMethod.getInstance()


        viewModel.siteResult.observe(viewLifecycleOwner, PageDetailChangeObserver(this, 2))


        requireView().findViewById<PullRefreshLayout>(R.id.activity_main_swipe_refresh_layout).setOnRefreshListener(t_2(this, 14))

        // Nested scroll changes go to a PageDetailEventListener, the same listener type that
        // receives the attachment results.
        requireView().findViewById<CustomNestedScrollView>(R.id.nestedScrollView).setOnScrollChangeListener(PageDetailEventListener(this))


        viewModel.shouldRetryAudioCheck.observe(
            viewLifecycleOwner,
            FunctionObserver(17, PageDetailAction(this, 0))
        )

        // Removes observers already registered for this view owner, so each of these LiveData
        // values keeps a single observer per view.
        if (viewModel.contentState.hasObservers()) {
            viewModel.contentState.removeObservers(viewLifecycleOwner)
        }
        viewModel.contentState.observe(
            viewLifecycleOwner,
            FunctionObserver(18, PageDetailAction(this, 1))
        )

        if (awarenessViewModel.reviewPermission.hasObservers()) {
            awarenessViewModel.reviewPermission.removeObservers(viewLifecycleOwner)
        }
        awarenessViewModel.reviewPermission.observe(
            viewLifecycleOwner,
            FunctionObserver(19, PageDetailAction(this, 2))
        )

        binding.layoutContent.pageActionBar.buttonDislike.setOnClickListener(PageDetailClickListener(this, 4))

        // These three base-class fields must be assigned before setUpCommonViews, which is called
        // next.
        recyclerViewStyledConatiner = binding.recyclerViewStyledConatiner
        shareLayout = binding.llayoutShare
        headerActionView = binding.layoutContent.headerLayout.headerAction

        setUpCommonViews()

        binding.layoutContent.headerLayout.headerAction.setOnClickListener(PageDetailClickListener(this, 1))

        // Bound to viewLifecycleOwner, so the back handler is removed with the view and added
        // again for each new view.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            o0_2(this, 16)
        )

        SurveyAlertViewHelper(binding.viewBottomBar.surveyAlertInDetails, this).bind()
    }

    fun loadContentDetails(isLoadingFromRefresh: Boolean) {
        // Returns silently when the fragment is detached or has no arguments. Missing string
        // arguments are sent as empty strings, and missing booleans as false.
        val context = context ?: return
        val arguments = arguments ?: return
        viewModel.loadContent(
            arguments.getString("siteId") ?: "",
            arguments.getBoolean("fromNotification"),
            contentType,
            arguments.getBoolean("toShowApproveReject"),
            arguments.getString("contentId") ?: "",
            context,
            isLoadingFromRefresh,
            arguments.getString("message_id") ?: ""
        )
    }

    /** The header action loads the content again, as the event screen's state action does. */
    fun handleActionClick() = loadContentDetails(false)

    override fun onBackTap() {}

    override fun setPullToRefresh(value: Boolean) {
        // Only requires the view model to be initialized.
        viewModel
    }

    /**
     * Opens AlbumAttachmentActivity through attachmentLauncher. is_own_album is true only when
     * viewModel.albumOwnerId equals SharedPreferencesManager.I().
     */
    fun openAlbumAttachment(typeOfAttachment: Int) {
        val intent = Intent(activity, AlbumAttachmentActivity::class.java)
        intent.putExtra("type_of_attachment", typeOfAttachment)
        intent.putExtra(
            "is_own_album",
            viewModel.albumOwnerId == SharedPreferencesManager.I()
        )
        intent.putExtra(
            "content_id",
            viewModel.albumId
        )
        attachmentLauncher.launch(intent)
    }


    /**
     * Sets the album grid to 3 columns on phones and 4 on tablets. The width used is the screen's
     * shorter side, except on a landscape tablet, where the longer side is used, and tablets also
     * cap it at tab_max_width. For n columns, n+1 gaps of 7dp are subtracted and the rest is split
     * evenly. On a 1080x1920 phone at density 3, padding is 21px and columnWidth = (1080 - 4*21)/3
     * = 332.
     */
    private fun updateGridLayout() {
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            7f,
            resources
                .displayMetrics
        )
        val context = context
        // Needs an attached context, because the !! throws otherwise.
        val metrics = context!!.resources.displayMetrics
        var width = Math.max(
            metrics.heightPixels, metrics.widthPixels
        ).toFloat()
        val height = Math.min(
            metrics.heightPixels, metrics.widthPixels
        ).toFloat()
        if (!SimpplrUtils.isLandscapeTablet(context)) {
            width = height
        }
        if (SimpplrUtils.isTablet()) {
            val res = context.resources
            var maxSize = 0f
            if (res != null) {
                maxSize = context.resources.getDimension(R.dimen.tab_max_width)
            }
            if (width > maxSize) width = maxSize
        }
        // toInt truncates, so leftover pixels stay unused. For example, 997/3 gives 332.
        columnWidth = ((width - ((if (SimpplrUtils.isTablet()) 4 else 3) + 1) * padding) / (if (SimpplrUtils.isTablet()) 4 else 3)).toInt()
        requireView().findViewById<ExpandableHeightGridView>(R.id.gridView).numColumns =
            if(!SimpplrUtils.isTablet())3 else 4
        requireView().findViewById<ExpandableHeightGridView>(R.id.gridView).columnWidth = columnWidth
        // NO_STRETCH keeps every cell at exactly columnWidth instead of widening the cells to fill
        // the row.
        requireView().findViewById<ExpandableHeightGridView>(R.id.gridView).stretchMode =
            GridView.NO_STRETCH
        requireView().findViewById<ExpandableHeightGridView>(R.id.gridView).setPadding(
            padding.toInt(),
            padding.toInt(),
            padding.toInt(),
            padding.toInt()
        )
        requireView().findViewById<ExpandableHeightGridView>(R.id.gridView).horizontalSpacing =
            padding.toInt()
        requireView().findViewById<ExpandableHeightGridView>(R.id.gridView).verticalSpacing =
            padding.toInt()
    }

    /**
     * The grid is recomputed for the new orientation only for tablet albums; otherwise columnWidth
     * keeps its old value. Either way the adapter is given the size and redrawn, and it must be
     * non-null.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (SimpplrUtils.isTablet() && contentType.equals("album", ignoreCase = true)) {
            updateGridLayout()
        }
        albumAdapter!!.size = columnWidth
        albumAdapter!!.notifyDataSetChanged()
    }

    override fun onClick(view: View?) {
        if (view != null) {
            if (view.id == R.id.backbutton_action) {
                stopWebView()
                activity?.onBackPressed()
            } else if (view.id == R.id.showallTextView) {
                stopWebView()
                val fileDataString: String?
                fileDataString = Gson().toJson(result.listOfFiles)
                val siteId = result.site.id
                // Opens the file list on top of this screen, passing result.listOfFiles as JSON
                // and the site id. It is added to container_layout under the back-stack name
                // "selfProfile".
                val attachedFilesFragment = AttachedFilesFragment()
                val args = Bundle()
                args.putString("fileslist", fileDataString)
                args.putString("siteId", siteId)
                attachedFilesFragment.arguments = args
                activity?.supportFragmentManager?.beginTransaction()?.apply {
                    add(R.id.container_layout, attachedFilesFragment, null)
                    addToBackStack("selfProfile")
                    commit()
                }
            } else if (view.id == R.id.mustReadButton) {
                context?.let { viewModel.onMustReadClick(it) }
            } else if (view.id == R.id.rejectButton) {
                context?.let {
                    viewModel.showRejectContentDialog(it, result.title)
                }
            } else if (view.id == R.id.approveButton) {
                if (SimpplrUtils.isNetworkAvailable()) {
                    // Clears "toShowApproveReject" in the arguments, so later loadContentDetails
                    // calls pass false. The approved dialog is shown as soon as approveContent
                    // returns.
                    arguments?.putBoolean("toShowApproveReject", false)
                    context?.let { viewModel.approveContent(it, result.title)}
                    AppDialogs().showSocialCampaignSharedDialog(
                        R.string.content_status_approved, context, false
                    )
                } else if (activity is NetworkActivity) {
                    // The offline error is shown only when the host activity is a NetworkActivity;
                    // otherwise the tap does nothing.
                    CommonUtils.showZeusNetworkError(
                        "ERROR_INTERNETCONNECTION", activity as NetworkActivity
                    )
                }
            } else if (view.id == R.id.linearLayoutLike) {
                // Requires both hasNetwork and a live device connection. The like icon's tag
                // decides the action: "likedempty" means not yet liked, so the tap likes, and any
                // other tag unlikes.
                if (SimpplrUtils.isNetworkAvailable() && hasNetwork) {
                    if (requireView().findViewById<SimpplrImageView>(R.id.likeImageView).tag.toString().equals("likedempty", ignoreCase = true)) {

                        // Update the like button and count before notifying the server
                        val likeEvent = ContentLikeEvent()
                        likeEvent.contentId = result.contentId
                        likeEvent.isLiked = true
                        updateLikeState(likeEvent)
                        WsEndpoints.getInstance()
                            .likeContent(result.contentId, true, ContentType.PAGE, result.site.id)


                        // Only a like is tracked; unliking sends no analytics event.
                        trackAnalyticsEvent(AnalyticsEvent.contentLike, false)

                    } else {

                        // Update the like button and count before notifying the server
                        val likeEvent = ContentLikeEvent()
                        likeEvent.contentId = result.contentId
                        likeEvent.isLiked = false
                        updateLikeState(likeEvent)
                        WsEndpoints.getInstance()
                            .likeContent(result.contentId, false, ContentType.PAGE, result.site.id)
                    }
                } else if (activity is NetworkActivity && hasNetwork) {
                    // Reached only when hasNetwork is true and the device is offline. When
                    // hasNetwork is false, nothing is shown.
                    CommonUtils.showZeusNetworkError(
                        "ERROR_INTERNETCONNECTION", (activity as NetworkActivity)
                    )
                }
            } else if (view.id == R.id.lLayoutfavriouite) {
                // The favorite icon's tag decides the action: "enabled" sends "unfavorite", and
                // anything else sends "favorite" and is tracked. No tag or icon is changed here.
                if (SimpplrUtils.isNetworkAvailable() && hasNetwork) {
                    val map = WeakHashMap<String, Any?>()
                    map["recordId"] = result.contentId
                    if (requireView().findViewById<SimpplrImageView>(R.id.favriouiteImage).tag == "enabled") {
                        map["action"] = "unfavorite"
                        WsEndpoints.getInstance().favoriteItem(map, false, result.contentId, ContentType.PAGE)

                    } else {
                        map["action"] = "favorite"
                        WsEndpoints.getInstance().favoriteItem(map, true, result.contentId, ContentType.PAGE)
                        trackAnalyticsEvent(AnalyticsEvent.contentFavorite, false)
                    }
                } else if (activity is NetworkActivity && hasNetwork) {
                    CommonUtils.showZeusNetworkError(
                        "ERROR_INTERNETCONNECTION", activity as NetworkActivity
                    )
                }
            } else if (view.id == R.id.linearLayoutComment) {
                stopWebView()
                // Comments open in FeedBaseActivity. A site whose access value is present and not
                // "unlisted" passes its name and originalSiteId. An unlisted site, or one with no
                // access value, passes an empty site name and no originalSiteId.
                if (result.site?.access != null && !result.site.access.equals(
                        "unlisted", ignoreCase = true
                    )
                ) {
                    val value = Intent(
                        activity, FeedBaseActivity::class.java
                    ).putExtra("siteIsBroadcast", siteIsBroadcast)
                        .putExtra("siteName", result.site.name)
                        .putExtra("siteId", result.site.id)
                        .putExtra("contentType", "comment").putExtra("type", contentType)
                        .putExtra("lastModifiedDateTimeStamp", result.lastModifiedDateTimeStamp)
                        .putExtra("id", result.id)
                        .putExtra("originalSiteId", result.site.siteId)
                    startActivity(value)
                } else {
                    val value = Intent(
                        activity, FeedBaseActivity::class.java
                    ).putExtra("siteIsBroadcast", siteIsBroadcast)
                        .putExtra("siteName", "")
                        .putExtra("siteId", result.site.id)
                        .putExtra("contentType", "comment").putExtra("type", contentType)
                        .putExtra("lastModifiedDateTimeStamp", result.lastModifiedDateTimeStamp)
                        .putExtra("id", result.id)

                    startActivity(value)
                }
            } else if (view.id == R.id.userLayout) {
                stopWebView()
                // The author's peopleId is compared case-insensitively with
                // SharedPreferencesManager.I(). A match opens newProfileFragment with an empty id;
                // otherwise it opens with the author's peopleId. Both use the back-stack name
                // "selfProfile".
                if (result.authoredBy.peopleId.equals(
                        SharedPreferencesManager.I(), ignoreCase = true
                    )
                ) {
                    val profileFragmentNew = AppComponents.newProfileFragment("")
                    activity?.supportFragmentManager?.beginTransaction()?.apply {
                        add(R.id.container_layout, profileFragmentNew, null)
                        addToBackStack("selfProfile")
                        commit()
                    }
                } else {
                    val peopleId = result.authoredBy.peopleId
                    val profileFragmentNew = AppComponents.newProfileFragment(peopleId)
                    activity?.supportFragmentManager?.beginTransaction()?.apply {
                        add(R.id.container_layout, profileFragmentNew, null)
                        addToBackStack("selfProfile")
                        commit()
                    }
                }
            } else if (view.id == R.id.mustread_user_layout) {
                stopWebView()
                if (result.mustReadDetails.createdBy.peopleId.equals(
                        SharedPreferencesManager.I(), ignoreCase = true
                    )
                ) {
                    val profileFragmentNew = AppComponents.newProfileFragment("")
                    activity?.supportFragmentManager?.beginTransaction()?.apply {
                        add(R.id.container_layout, profileFragmentNew, null)
                        addToBackStack("selfProfile")
                        commit()
                    }
                } else {
                    val peopleId = result.mustReadDetails.createdBy.peopleId
                    val profileFragmentNew = AppComponents.newProfileFragment(peopleId)
                    activity?.supportFragmentManager?.beginTransaction()?.apply {
                        add(R.id.container_layout, profileFragmentNew, null)
                        addToBackStack("selfProfile")
                        commit()
                    }
                }
            } else if (view.id == R.id.rlSharePost) {
                // Without hasNetwork the tap does nothing. Content types other than blog, page,
                // album or event open nothing either.
                if (hasNetwork) {
                    stopWebView()
                    val intent = Intent(activity, WritePostActivity::class.java)
                    if (contentType.equals("blog", ignoreCase = true)) {
                        WritePostActivity.putShareExtras(result, intent, result.contentId, ContentType.BLOG)
                        startActivity(intent)
                    } else if (contentType.equals("page", ignoreCase = true)) {
                        WritePostActivity.putShareExtras(result, intent, result.contentId, ContentType.PAGE)
                        startActivity(intent)
                    } else if (contentType.equals("album", ignoreCase = true)) {
                        WritePostActivity.putShareExtras(result, intent, result.contentId, ContentType.ALBUM)
                        startActivity(intent)
                    } else if (contentType.equals("event", ignoreCase = true)) {
                        WritePostActivity.putShareExtras(result, intent, result.contentId, ContentType.EVENT)
                        startActivity(intent)
                    }
                }
            } else if (view.id == R.id.albumShowMore) {
                // Reveals the next page of album media. On a phone with 60 items and 24 shown, 60
                // > 48, so 48 are shown and items 24 to 47 are appended. On the next tap 60 > 72
                // is false, so all 60 are shown and the button is hidden.
                val listOfMedia = result.listOfMedia
                if (listOfMedia != null) {
                    val adapter = albumAdapter
                    if (adapter != null) {
                        val totalCount = adapter.count
                        // Shows the next page of media: 32 items on tablets, 24 on phones
                        if (SimpplrUtils.isTablet() && listOfMedia.size > viewModel.displayedMediaCount + 32) {
                            viewModel.displayedMediaCount += 32
                        } else if (!SimpplrUtils.isTablet() && listOfMedia.size > viewModel.displayedMediaCount + 24) {
                            viewModel.displayedMediaCount += 24
                        } else {
                            viewModel.displayedMediaCount = listOfMedia.size
                            viewModel.showMoreVisibility.value = View.GONE
                        }
                        val list = viewModel.listOfMediaInfo
                        // Relies on the adapter's count equaling the number of items already in
                        // listOfMediaInfo, so each slice starts where the last one ended. subList
                        // throws if totalCount exceeds displayedMediaCount.
                        list.addAll(listOfMedia.subList(totalCount, viewModel.displayedMediaCount))
                        // Setting the value again notifies the displayedMedia observer, even
                        // though the list object is the same.
                        viewModel.displayedMedia.value = list
                    }
                }
            } else if (view.id == R.id.imageMain) {
                stopWebView()
                val intent = Intent(activity, ProfileImageFullScreenActivity::class.java)
                intent.putExtra("imageUrl", viewModel.profileImageUrl.value)
                intent.putExtra("type", "cover")
                startActivity(intent)
            } else if (view.id == R.id.sendFeedbackButton) {
                stopWebView()
                activity?.onBackPressed()
            }else if (view.id == R.id.viewResultsButton) {
                // Does nothing until sentimentCheck has a value. selectedPosition must be a valid
                // index into R.array.sentiment_options.
                viewModel.sentimentCheck.value?.let {
                    it.showFinalResults = false
                    val option = resources.getStringArray(R.array.sentiment_options)[selectedPosition]
                    showSentimentResults(option, it)
                }
            }
        }
    }

    /**
     * Calls SimpplrUtils.resumeWebViewTimers on the WebView only while isWebViewReady is false.
     * Once it is true, this method does nothing.
     */
    private fun stopWebView() {
        if (!isWebViewReady) {
            SimpplrUtils.resumeWebViewTimers(requireView().findViewById(R.id.webView))
        }
    }

    /**
     * Always shows the comments row. Counts of 999 or more display as 999, so 1500 reads "999". A
     * count of zero or less is still written but hidden.
     */
    fun updateCommentCount(commentCount: Int) {
        var commentCount = commentCount
        requireView().findViewById<RelativeLayout>(R.id.commentsLayout).visibility = View.VISIBLE
        if (commentCount > 0) {
            if (commentCount >= 999) {
                commentCount = 999
            }
            requireView().findViewById<CustomTextView_Regular>(R.id.commentCount).text = "" + commentCount
            requireView().findViewById<CustomTextView_Regular>(R.id.commentCount).visibility = View.VISIBLE
        } else {
            requireView().findViewById<CustomTextView_Regular>(R.id.commentCount).text = "" + commentCount
            requireView().findViewById<CustomTextView_Regular>(R.id.commentCount).visibility = View.GONE
        }
    }

    /**
     * Every tapped link goes to viewModel.handleDeepLink with the current context, which is null
     * when the fragment is detached.
     */
    override fun clickedLink(link: String, overrideType: Int) {
        val context = context
        viewModel.handleDeepLink(context, link)
    }

    /**
     * Scrolls the outer scroll view to the WebView's top plus the given height, passed through
     * dpToPxInt. For example, a top of 300 and a height of 50 scroll to dpToPxInt(350f).
     */
    override fun offsetValue(height: Int) {
        val positionInContentContainer =
            requireView().findViewById<AdvancedWebView>(R.id.webView).top + height.toFloat()
        requireView().findViewById<CustomNestedScrollView>(R.id.nestedScrollView).scrollTo(
            0, SimpplrUtils.dpToPxInt(positionInContentContainer)
        )
    }

    /**
     * Ignores events for other content and events that arrive while the fragment is not added. The
     * tags written here are what the next like tap reads to choose between like and unlike. The
     * new count comes from the text already shown: "12" becomes 13 on a like and 11 on an unlike.
     * A count of 0 hides the number and clears its accessibility text.
     */
    fun updateLikeState(clickStatus: ContentLikeEvent) {
        if (isAdded && clickStatus.contentId == result.contentId) {
            var latestCount = 0
            if (clickStatus.isLiked) {
                requireView().findViewById<SimpplrImageView>(R.id.likeImageView).tag = "likedAdded"
                requireView().findViewById<LinearLayout>(R.id.linearLayoutLike).tag = "likedAdded"
                latestCount = parseCount(requireView().findViewById<CustomTextView_Regular>(R.id.likeCount), true)
                SimpplrUtils.tintLikedIcon(context)
                requireView().findViewById<SimpplrImageView>(R.id.likeImageView).setImageDrawable(context?.getDrawable(R.drawable.content_liked))
            } else {
                requireView().findViewById<SimpplrImageView>(R.id.likeImageView).tag = "likedempty"
                requireView().findViewById<LinearLayout>(R.id.linearLayoutLike).tag = "likedempty"
                latestCount = parseCount(requireView().findViewById<CustomTextView_Regular>(R.id.likeCount), false)
                requireView().findViewById<SimpplrImageView>(R.id.likeImageView).setImageDrawable(context?.getDrawable(R.drawable.content_like))
                SimpplrUtils.setIconAlpha(R.drawable.content_like, context)
            }
            if (latestCount > 0) {
                requireView().findViewById<CustomTextView_Regular>(R.id.likeCount).text = "" + latestCount
                requireView().findViewById<CustomTextView_Regular>(R.id.likeCount).visibility =
                    View.VISIBLE
                requireView().findViewById<CustomTextView_Regular>(R.id.likeCount).contentDescription = requireContext().getString(
                    R.string.accessibility_like_count, CommonUtils.concatInt("", latestCount)
                )
            } else {
                requireView().findViewById<CustomTextView_Regular>(R.id.likeCount).text = "" + latestCount
                requireView().findViewById<CustomTextView_Regular>(R.id.likeCount).visibility =
                    View.GONE
                requireView().findViewById<CustomTextView_Regular>(R.id.likeCount).contentDescription = ""
            }
        }
    }

    // Reads the count shown in the view and returns it incremented or decremented (never below 0)
    fun parseCount(view: TextView?, increment: Boolean): Int {
        // "5" with increment gives 6, and "0" with decrement stays 0. Empty or null text gives 0
        // even when incrementing. Text that is not a whole number, such as "1.2k", is logged and
        // gives 0.
        var count = 0
        if (view != null && view.text.length > 0) {
            try {
                // trim removes spaces and control characters at both ends before parsing.
                val parsed = view.text.toString().trim { it <= ' ' }.toInt()
                if (increment) {
                    return parsed + 1
                }
                if (!increment && parsed > 0) {
                    count = parsed - 1
                }
                return count
            } catch (e: Exception) {
                e.logError()
            }
        }
        return count
    }

    /**
     * An exception while building the properties, such as a missing "contentId" argument hitting
     * the !!, is logged. The event is still sent with whatever properties were put before the
     * exception.
     */
    fun trackAnalyticsEvent(eventType: AnalyticsEvent, withReferralSource: Boolean) {
        val props = JSONObject()
        try {
            props.put("content_type", v.M(contentType))
            val id = requireArguments().getString("contentId")!!
            props.put("content_id", id)
            val site = result.site
            props.put("site_id", site?.siteId)
            if (withReferralSource) {
                arguments?.let {
                    val referrer: String? = it.getString(
                        "screenName"
                    )
                    // JSONObject.put returns the object itself, never null, so "others" is written
                    // only when the "screenName" argument is missing.
                    if (referrer == null || props.put("content_referral_source", referrer) == null) {
                        props.put("content_referral_source", "others")
                    }
                } ?: run {
                    // Used when the fragment has no arguments at all.
                    props.put("content_referral_source", "others")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            e.logError()
        }
        EventSender.trackEvent(eventType, props)
    }




    companion object {
        @JvmField
        var cachedTag = ""

    }


}
