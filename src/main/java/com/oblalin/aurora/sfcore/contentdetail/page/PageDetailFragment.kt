/*
 * Shows the detail screen for one piece of content: a WebView body, a header, a
 * like/comment/favourite/share bar, an album grid, an attachments list, related content and
 * sentiment feedback. onCreateView inflates the data-bound layout and obtains
 * ContentDetailViewModel. onViewCreated then styles views with the brand colour, configures the
 * WebView, subscribes to several Rx event buses into `disposables`, registers LiveData observers
 * and calls loadContent, which forwards the fragment arguments to the view model. Clicks go
 * through onClick, which switches on the view id and either updates views at once, starts
 * activities, pushes fragments onto container_layout or hands jobs to the view model. Most
 * handlers read the loaded detail from `result`, and views are fetched through a cache that
 * onDestroyView clears together with the subscriptions.
 */
package com.oblalin.aurora.sfcore.contentdetail.page

import album.AlbumAdapter
import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebSettings
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.f
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.o1_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.o0_2
import androidx.lifecycle.v0_2
import androidx.lifecycle.ViewModelInitializerLambda
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.BaseApplication
import attachments.AttachmentsAdapter
import bindings.FragmentPageDetailBinding
import app.bootstrap.AppBootstrap
import bus.FeedEventBus
import bus.FeedEventBus2
import callbacks.ActionCallback
import chat.ChatEventBus
import app.controllers.ConnectivityChecker
import com.google.firebase.crashlytics.internal.common.g_2
import com.google.gson.Gson
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.search.ISearchBaseModel
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular as CommonsTextViewRegular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold as CommonsTextViewSemibold
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.album.view.AlbumAttachmentActivity
import com.oblalin.aurora.sfcore.album.view.LanleTecActivity
import com.oblalin.aurora.sfcore.contentdetail.album.IAlbumAdapterCallback
import com.oblalin.aurora.sfcore.contentdetail.util.BaseContentFragment
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentDetailResult
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.content_tabs.ContentTabActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileImageFullScreenActivity
import com.oblalin.aurora.sfcore.notification.handlers.ContentOnClick
import com.oblalin.aurora.sfcore.utils.AspectRatioImageView
import com.oblalin.aurora.sfcore.utils.ExpandCollapseTextView
import com.oblalin.aurora.sfcore.utils.InternalLinkHandlerUtility
import com.oblalin.aurora.sfcore.views.AdvancedWebView
import com.oblalin.aurora.sfcore.views.CustomNestedScrollView
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.views.SimpplrImageView
import com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import darkmode.WebDarkening as WebDarkModeHelper
import app.textexpand.ItemSpacingDecoration
import detail.BackStackListener
import callbacks2.FunctionConsumer as FeedbackFunction
import detail.PageWebChromeClient
import detail.PageWebViewClient
import detail.ScrollChangedListener
import feed.event.LikeUnlikeEvent
import app.viewmodel.RepositoryViewModelFactory
import app.util.CommonUtils
import io.SurveyAlertPresenter
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import java.util.WeakHashMap
import kotlinx.coroutines.Dispatchers
import app.core2.ErrorLogger as CrashLogger
import alertbus.NotificationEventBus
import attachment.callbacks.ChangeObserverCallback
import okio.v
import sentiment.SentimentOptionsAdapter as SentimentOptionsListAdapter
import org.json.JSONObject
import app.pagedetail.feedbackObserverJob
import app.pagedetail.PageDetailCallback
import com.oblalin.aurora.zeus.content_detail.page.AttachedFilesFragment
import app.pagedetail.PageDetailClickListener
import app.pagedetail.PageDetailObserver
import app.pagedetail.PageDetailResultListener
import app.pagedetail.ratingCollectorJob
import app.pagedetail.responseCollectorJob
import helpers.AppUtilsHelper
import app.config2.AppPreferences as SharedPreferencesManager
import reactions.ReactionEventBus
import app.dralelor.RefreshActionHandler
import feed.viewholder.TimelineAdapter
import app.events.RxEventBus
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.a0_2
import sentiment.SentimentFeedback
import com.oblalin.aurora.commons.model.sentiment.SentimentOptions
import app.logging.SessionFileReader
import appcontext.AppContextProvider
import app.callbacks2.SyncServerOperations
import app.content.ContentType
import app.ui.AppUtils
import app.ui.DialogHelper
import app.ui.ExpandableTextHelper
import utils.SentimentOptionsHolder
import app.media.ContentDetailViewModel
import viewmodel.DismissValidationJob
import viewmodel.UnpublishContentJob
import viewmodel.ValidateContentJob
import translation2.TranslationLoader as DisposableHolder
import app.webview.WebViewJsBridge

/**
 * Serves as its own callback for several sources. The WebView offset interface is handled by
 * offsetValue, view clicks by onClick, expandable-text links by clickedLink, sentiment option rows
 * by onItemClick and album grid items by handleCallbackForAlbumItemClicked.
 */
class PageDetailFragment : BaseContentFragment(), InternalLinkHandlerUtility.WebViewTragetOffset, ContentOnClick,
    View.OnClickListener, ExpandCollapseTextView.LinksClickInterface,
    IRecyclerViewClickListener<ISearchBaseModel>,
    IAlbumAdapterCallback {
    /**
     * Assigned in onCreateView. Reading it earlier, for example through setPullToRefresh, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ContentDetailViewModel
    /**
     * Assigned in onCreateView from DataBindingUtil, and read again in onViewCreated for the
     * toolbar, header, body and bottom bar.
     */
    lateinit var binding: FragmentPageDetailBinding
    private lateinit var mWebChromeClient: PageWebChromeClient
    /**
     * Created in onViewCreated with the localized "see more" label, so it is null until the view
     * exists.
     */
    var seeMoreHelper: ExpandableTextHelper? = null
    /**
     * Built in onViewCreated as a title-less, non-cancelable dialog with a transparent window and
     * a brand-tinted spinner. getProgressDialog throws if it is called before then.
     */
    lateinit var progressDialog: Dialog
    /**
     * While true, pauseWebView returns at once, so onPause, onDestroyView and every navigation
     * branch in onClick leave the WebView running.
     */
    var keepWebViewAlive: Boolean = false
    /**
     * Exposed through getUserLanguage, which throws if nothing has assigned this yet.
     */
    lateinit var userLanguage: String
    /**
     * Set in onViewCreated from the "contentType" argument. getContentType, loadContent,
     * trackContentEvent, the share branch and the comment intents all read it, so they must run
     * after that assignment.
     */
    lateinit var contentType: String
    var selectedLanguage: String? = null

    var hasLoadedContent: Boolean = false
    /** Asks for an app rating after a share. */
    val rateExperienceManager = com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedActionHelper()
    var isRefreshing: Boolean = false
    private var isViewReady: Boolean = false
    /**
     * Gates the like, favourite and share clicks. While it is false those taps do nothing, and the
     * offline error for like and favourite is not shown either.
     */
    var canInteract: Boolean = false
    /**
     * Created in onViewCreated around the WebView and viewModel.fileList, then set as the
     * filesRecyclerView adapter.
     */
    lateinit var filesRecyclerViewAdapter: AttachmentsAdapter
    /**
     * Lists the sentiment_options strings and reports taps back to this fragment through
     * onItemClick.
     */
    private lateinit var sentimentOptionsListAdapter: SentimentOptionsListAdapter

    // Views looked up by id, cached until the view is destroyed
    private val viewCache = LinkedHashMap<Int, View>()


    companion object {}


    /**
     * Has an empty body, so back taps routed here do nothing. Back navigation goes through the
     * dispatcher callback added in onViewCreated and through the back button branch of onClick.
     */
    override fun onBackTap() {

    }

    /**
     * Holds every Rx subscription made in onViewCreated. onDestroyView calls clear rather than
     * dispose, which keeps the container usable when the view is created again.
     */
    val disposables = CompositeDisposable()
    /**
     * Kept so that onDestroyView can remove the same instance it registered on the activity's
     * detail fragment manager.
     */
    private var backStackListener: BackStackListener? = null
    /**
     * Starts as an empty ContentDetailResult, so handlers that fire before the content loads read
     * empty defaults instead of hitting a null.
     */
    var result = ContentDetailResult()
    /**
     * Built on the first read of its value; Kotlin's default lazy mode synchronizes that first
     * initialization.
     */
    val lazyHelper = lazy(ViewModelInitializerLambda(this, 17))


    /**
     * Public entry to the same cache, so helper classes holding this fragment resolve views the
     * same way.
     */
    fun findCachedViewById(id: Int): View? = findViewCached(id)

    /**
     * Returns the cached view for an id, or finds it under getView() and caches it. Before
     * onCreateView returns, or after the view is destroyed, getView() is null and this returns
     * null. The non-null casts at the call sites then throw, so callers must run while the view
     * exists.
     */
    private fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * Runs last in onDestroyView, so a recreated view never receives views from the destroyed
     * hierarchy.
     */
    private fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Launched through albumLauncher, so the result is delivered to PageDetailResultListener.
     * is_own_album is true only when the view model's ownerPeopleId equals the value returned by
     * a0_2.S().
     */
    fun openAlbumAttachment(typeOfAttachment: Int) {
        val intent = Intent(activity, AlbumAttachmentActivity::class.java)
        intent.putExtra("type_of_attachment", typeOfAttachment)
        intent.putExtra(
            "is_own_album",
            viewModel.ownerPeopleId == a0_2.S()
        )
        intent.putExtra("content_id", viewModel.contentId)
        // Any other content-detail extras are not sent; the attachment screen gets only the type,
        // the ownership flag and the content id.
        albumLauncher.launch(intent)
    }

    /**
     * Applies a like or unlike to the reaction bar. The "likedAdded"/"likedempty" tags written
     * here are what onClick reads to pick the next action. The count comes from the current label
     * text through getAdjustedCount. For example, the text "4" becomes 5 on like, while "1"
     * becomes 0 on unlike and the label is hidden.
     */
    fun updateLikeState(t: LikeUnlikeEvent) {
        // Skipped when the fragment is detached, because the cached view casts and requireContext
        // below would fail without a host.
        if (isAdded)
            // Events for other content ids are ignored, so updates broadcast for another item do
            // not touch this screen.
            if (t.contentId == result.getContentId()) {
                var likeCount = 0
                if (t.isLiked) {
                    (findViewCached(R.id.likeImageView) as SimpplrImageView).tag =
                        "likedAdded"
                    (findViewCached(R.id.linearLayoutLike) as LinearLayout).tag =
                        "likedAdded"
                    // Parses the label and adds one; unreadable or empty text counts as 0 before
                    // the increment.
                    likeCount = getAdjustedCount(
                        findViewCached(R.id.likeCount) as CustomTextView_Regular, true
                    )
                    AppUtils.tintLikedIcon(context)
                    val imageView =
                        findViewCached(R.id.likeImageView) as AppCompatImageView
                    imageView.setImageDrawable(
                        context?.getDrawable(R.drawable.content_liked)
                    )
                } else {
                    (findViewCached(R.id.likeImageView) as SimpplrImageView).tag =
                        "likedempty"
                    (findViewCached(R.id.linearLayoutLike) as LinearLayout).tag =
                        "likedempty"
                    // Parses the label and subtracts one, never going below 0.
                    likeCount = getAdjustedCount(
                        findViewCached(R.id.likeCount) as CustomTextView_Regular, false
                    )
                    val imageView =
                        findViewCached(R.id.likeImageView) as AppCompatImageView
                    imageView.setImageDrawable(
                        context?.getDrawable(R.drawable.content_like)
                    )
                    AppUtils.tintBlackDrawable(R.drawable.content_like, context)
                }
                // A positive count shows the number with an accessibility description. Zero hides
                // the label and clears the description, though the text is still set to "0".
                if (likeCount > 0) {
                    (findViewCached(R.id.likeCount) as CustomTextView_Regular).text = "" + likeCount
                    (findViewCached(R.id.likeCount) as CustomTextView_Regular).visibility =
                        View.VISIBLE
                    (findViewCached(R.id.likeCount) as CustomTextView_Regular).contentDescription =
                        requireContext().getString(
                            R.string.accessibility_like_count,
                            likeCount.toString()
                        )
                } else {
                    (findViewCached(R.id.likeCount) as CustomTextView_Regular).text = "" + likeCount
                    (findViewCached(R.id.likeCount) as CustomTextView_Regular).visibility =
                        View.GONE
                    (findViewCached(R.id.likeCount) as CustomTextView_Regular).contentDescription =
                        ""
                }
            }
    }

    /**
     * Called from onResume, so the badge reflects the alert count each time the screen returns.
     * With no alerts the snackbar text is hidden and keeps no click listener from this method.
     */
    fun updateSnackbar() {
        if (SharedPreferencesManager.getAlertCount() > 0) {
            AppUtils.updateAlertBadge(
                findViewCached(R.id.snackbarTextView) as CommonsTextViewRegular
            )
            (findViewCached(R.id.snackbarTextView) as CommonsTextViewRegular).setOnClickListener(
                PageDetailClickListener(this, 0)
            )
        } else {
            (findViewCached(R.id.snackbarTextView) as CommonsTextViewRegular).visibility =
                View.GONE
        }
    }

    /**
     * Called before each navigation away and from onPause and onDestroyView. The nullable cast
     * makes it a no-op on the WebView once the view is gone.
     */
    fun pauseWebView() {
        if (!keepWebViewAlive) {
            val preIcsWebView = findViewCached(R.id.webView) as AdvancedWebView?
            if (preIcsWebView != null) {
                preIcsWebView.onPause()
            }
            AppUtils.resumeWebViewTimers(findViewCached(R.id.webView) as AdvancedWebView?)
        }
    }

    /**
     * Always makes the comments layout visible, even for zero comments. Counts are capped for
     * display, so 1500 shows "999", while 0 sets the text to "0" and hides it.
     */
    fun updateCommentCount(commentCount: Int) {
        (findViewCached(R.id.commentsLayout) as RelativeLayout).visibility = View.VISIBLE
        if (commentCount > 0) {
            var newCount = commentCount
            if (newCount >= 999) {
                newCount = 999
            }
            (findViewCached(R.id.commentCount) as CustomTextView_Regular).text = "" + newCount
            (findViewCached(R.id.commentCount) as CustomTextView_Regular).visibility = View.VISIBLE
        } else {
            (findViewCached(R.id.commentCount) as CustomTextView_Regular).text = "" + commentCount
            (findViewCached(R.id.commentCount) as CustomTextView_Regular).visibility = View.GONE
        }
    }

    /**
     * Reads an integer from the view's text and returns it plus one when mode is true, or minus
     * one but not below zero when mode is false. Null or empty text gives 0. Non-numeric text such
     * as "1.2K" throws NumberFormatException, which is logged, and 0 is returned. For example, " 7
     * " gives 8 on like and 6 on unlike, and "0" gives 0 on unlike.
     */
    private fun getAdjustedCount(view: TextView?, mode: Boolean): Int {
        var count = 0
        try {
            if (view != null && view.text.isNotEmpty()) {
                // Trimming every char up to a space also strips tabs and newlines before parsing.
                val parsed = view.text.toString().trim { it <= ' ' }.toInt()
                if (mode) {
                    count = parsed + 1
                } else {
                    if (parsed > 0) {
                        count = parsed - 1
                    }
                }
            }
        } catch (e: Exception) {
            CrashLogger.logException(e)
        }
        return count
    }

    /**
     * The JVM name makes Java callers see userLanguage() instead of getUserLanguage().
     */
    @JvmName("userLanguage")
    fun getUserLanguage(): String {
        return userLanguage
    }

    /**
     * Returns without loading when the fragment has no context. Otherwise it copies the launch
     * arguments into a new bundle and calls viewModel.loadContent. requireArguments throws if the
     * fragment was created without arguments.
     */
    fun loadContent(forUpload: Boolean) {
        val context = context ?: return
        val util = Bundle()
        util.putBoolean(
            "comingFromNotification", requireArguments().getBoolean("comingFromNotification")
        )
        util.putString("contentType", getContentType())
        util.putString("contentId", requireArguments().getString("contentId"))
        util.putString("siteid", requireArguments().getString("siteid"))
        // The argument key toShowApproveReject is passed on as isForContentApproval. Approving
        // sets that argument to false, so a later reload asks for the non-approval view.
        util.putBoolean(
            "isForContentApproval", requireArguments().getBoolean("toShowApproveReject")
        )
        viewModel.loadContent(util, context, forUpload)
    }

    /** The toolbar's state action loads the content again, as the event screen's does. */
    fun handleActionClick() = loadContent(false)

    /**
     * The JVM name makes Java callers see progressDialog() for the lateinit dialog.
     */
    @JvmName("progressDialog")
    fun getProgressDialog(): Dialog {
        return progressDialog
    }


    /**
     * Builds the analytics payload and sends it even if building failed part way. A missing
     * contentId argument throws at the !!, which is caught and logged, so the event goes out with
     * only the fields put before that point.
     */
    fun trackContentEvent(event: AnalyticsEvent, newFlow: Boolean) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("content_type", contentType.lowercase(Locale.getDefault()))
            jsonObject.put("content_id", requireArguments().getString("contentId")!!)
            jsonObject.put("site_id", result.getSite()?.getSiteId())
            // Only the newer flow adds content_referral_source, taken from the "screenName"
            // argument or set to "others".
            if (newFlow) {
                if (arguments != null) {
                    // The put inside the condition does the assignment. JSONObject.put returns the
                    // object itself, so the null check passes whenever screenName is non-null and
                    // the empty branch is taken.
                    if (arguments?.getString("screenName") != null && jsonObject.put(
                            "content_referral_source", arguments?.getString("screenName")
                        ) != null
                    ) {

                    } else {
                        jsonObject.put("content_referral_source", "others")
                    }
                } else {
                    jsonObject.put("content_referral_source", "others")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashLogger.logException(e)
        }
        AnalyticsTracker.trackEvent(event, jsonObject)
    }

    /**
     * Ignores the link type and lets the view model decide how to open the link.
     */
    override fun clickedLink(link: String, type: Int) {
        viewModel.openLink(context, link)
    }

    /**
     * The JVM name makes Java callers see contentType(), which throws before onViewCreated assigns
     * the field.
     */
    @JvmName("contentType")
    fun getContentType(): String {
        return contentType
    }

    /**
     * Opens the media viewer for an album item. The whole media list is serialized with Gson into
     * "myjsons", the tapped item goes in "mediaid", and contentId is sent empty. Launching through
     * albumLauncher routes the result to PageDetailResultListener.
     */
    override fun handleCallbackForAlbumItemClicked(
        position: Int,
        toShowApproveReject: Boolean,
        albumMediaList: ArrayList<*>,
        authorPeopleId: String,
        isApproved: Boolean,
        selectedItemId: String?
    ) {
        val intent = Intent(activity, LanleTecActivity::class.java)
        val listJsonString = Gson().toJson(albumMediaList)
        intent.putExtra("contentId", "")
        intent.putExtra("mediaid", selectedItemId)
        intent.putExtra("comingfrom", "album")
        intent.putExtra("myjsons", listJsonString)
        intent.putExtra("toShowApproveReject", toShowApproveReject)
        intent.putExtra("isApproved", isApproved)
        intent.putExtra("position", position)
        intent.putExtra("author_people_id", authorPeopleId)
        albumLauncher.launch(intent)

    }

    /**
     * Scrolls the outer scroll view so a position reported from inside the WebView comes into
     * view. The WebView's top within its parent is added to the offset, and the sum goes through
     * AppUtils.dipToPx. For example, top 200 and offset 50 pass 250.
     */
    override fun offsetValue(offset: Int) {
        val offset1 = (findViewCached(R.id.webView) as AdvancedWebView).top + offset.toFloat()
        (findViewCached(R.id.nestedScrollView) as CustomNestedScrollView).scrollTo(
            0, AppUtils.dipToPx(offset1)
        )
    }

    /**
     * Dispatches on the clicked view's id; a null view or an id not listed here is ignored.
     */
    override fun onClick(clickedView: View?) {
        if (clickedView != null) {
            when (clickedView.id) {
                // Pauses the WebView before leaving, so it does not keep working once the screen
                // is popped.
                R.id.backbutton_action -> {
                    pauseWebView()
                    requireActivity().onBackPressed()
                }

                R.id.sendFeedbackButton -> {
                    pauseWebView()
                    requireActivity().onBackPressed()
                }

                // Adds the attachments list on top of container_layout and records it in the back
                // stack, so back returns here. Adding instead of replacing leaves this fragment
                // and its WebView in place underneath.
                R.id.showallTextView -> {
                    pauseWebView()
                    val o1 = Gson().toJson(result.getListOfFiles())
                    val attachedFilesFragment = AttachedFilesFragment()
                    val bundle = Bundle()
                    bundle.putString("fileslist", o1)
                    // getSite() is called without a null check here, unlike trackContentEvent.
                    bundle.putString("siteId", result.getSite().getSiteId())
                    attachedFilesFragment.setArguments(bundle)
                    val selfProfile =
                        requireActivity().supportFragmentManager.beginTransaction()
                    selfProfile.add(R.id.container_layout, attachedFilesFragment)
                    selfProfile.addToBackStack("selfProfile")
                    selfProfile.commit()
                }

                // The `?: return` leaves onClick when detached instead of passing a null context.
                R.id.mustReadButton -> {
                    viewModel.markAsMustRead(context ?: return)
                }

                R.id.rejectButton -> {
                    viewModel.rejectContent(context ?: return, result.getTitle())
                }

                // When online, the argument flag is cleared first, so any later loadContent treats
                // the screen as no longer awaiting approval. The approved message then shows at
                // once, without waiting for the view model's call. When offline, the error appears
                // only if the host is a NetworkActivity.
                R.id.approveButton -> if (AppUtils.isNetworkAvailable()) {
                    requireArguments().putBoolean("toShowApproveReject", false)
                    context?.let {
                        viewModel.approveContent(it, result.getTitle())
                    }
                    DialogHelper().showMessage(
                        R.string.content_status_approved, getContext(), false
                    )

                } else {
                    if (activity is NetworkActivity) {
                        CommonUtils.showNetworkError(
                            "ERROR_INTERNETCONNECTION", activity as NetworkActivity
                        )
                    }
                }

                // Toggles the like optimistically. The icon tag decides the direction, and
                // updateLikeState changes the screen before the server call is queued. A tag
                // without "likedempty", including a null tag, which toString turns into "null", is
                // treated as liked, so the tap unlikes.
                R.id.linearLayoutLike -> {
                    if (AppUtils.isNetworkAvailable() && canInteract) {
                        if ((findViewCached(R.id.likeImageView) as SimpplrImageView).tag.toString()
                                .contains("likedempty")
                        ) {
                            val likeUnlikeEvent = LikeUnlikeEvent()
                            likeUnlikeEvent.contentId = result.getContentId()
                            likeUnlikeEvent.isLiked = true
                            updateLikeState(likeUnlikeEvent)
                            SyncServerOperations.getInstance()
                                .likeContent(
                                    ContentType.PAGE,
                                    result.getContentId(), true
                                )
                            // Only likes are tracked in analytics; unlikes are not.
                            trackContentEvent(AnalyticsEvent.contentLike, false)
                        } else {
                            val likeUnlikeEvent = LikeUnlikeEvent()
                            likeUnlikeEvent.contentId = result.getContentId()
                            likeUnlikeEvent.isLiked = (false)
                            updateLikeState(likeUnlikeEvent)
                            SyncServerOperations.getInstance()
                                .likeContent(
                                    ContentType.PAGE,
                                    result.getContentId(), false
                                )
                        }
                    } else {
                        if (activity is NetworkActivity && canInteract) {
                            CommonUtils.showNetworkError(
                                "ERROR_INTERNETCONNECTION", activity as NetworkActivity
                            )
                        }
                    }
                }

                // Toggles the bookmark, choosing the direction from the favourite icon's "enabled"
                // tag. Any other tag, including null, sends "bookmark", and only that direction is
                // tracked. The icon is not changed here; the server-side update path handles it.
                R.id.lLayoutfavriouite -> {
                    if (AppUtils.isNetworkAvailable() && canInteract) {
                        val params = WeakHashMap<String, String>()
                        params["recordId"] = result.getContentId()
                        if ((findViewCached(R.id.favriouiteImage) as SimpplrImageView).tag == "enabled") {
                            params["action"] = "unbookmark"
                            SyncServerOperations.getInstance()
                                .updateFavorite(
                                    params,
                                    false, result.getContentId(), ContentType.PAGE
                                )
                        } else {
                            params["action"] = "bookmark"
                            SyncServerOperations.getInstance().updateFavorite(
                                params,
                                true,
                                result.getContentId(),
                                ContentType.PAGE
                            )
                            trackContentEvent(AnalyticsEvent.contentFavorite, false)
                        }
                    } else {
                        if (activity is NetworkActivity && canInteract) {
                            CommonUtils.showNetworkError(
                                "ERROR_INTERNETCONNECTION", activity as NetworkActivity
                            )
                        }
                    }
                }

                // Opens the discussion for this content. The tabbed Q&A screen is used only when
                // launchCount is 1, both Q&A switches are on, the content enables Q&A and the type
                // is not a blog. Otherwise the feed screen opens with the site details, or with
                // empty site name and id when the site is unlisted or has no access value.
                R.id.linearLayoutComment -> {
                    pauseWebView()
                    val isQnA = BaseApplication.instance.getSharedPreferences(
                        "NextPageTokenPopular", 0
                    ).getBoolean("is_qa_enabled_for_content", false)
                    val isQnAEnabledForContent = result.isQuestionAnswerEnabled
                    val isQnaEnabled = SharedPreferencesManager.isQnAEnabled()
                    // Both type spellings count as a blog, and blogs never get the Q&A tabs.
                    val isBlog =
                        result.getType() == "blogpost" || result.getType() == "blog_post"
                    if (BaseApplication.instance.launchCount == 1 && isQnaEnabled && isQnA && isQnAEnabledForContent && !isBlog) {
                        val intent = Intent(getActivity(), ContentTabActivity::class.java)
                            .putExtra("siteBroadcast", siteIsBroadcast)
                            .putExtra("siteobject", Gson().toJson(result.getSite()))
                            .putExtra("siteName", result.getSite().getName())
                            .putExtra("site_id", result.getSite().getChatterGroupId())
                            .putExtra("type", getContentType())
                            .putExtra(
                                "lastModifiedDateTimeStamp",
                                result.getLastModifiedDateTimeStamp()
                            )
                            .putExtra("content_id", result.getId())
                            .putExtra("originalSiteId", result.getSite().getSiteId())
                            .putExtra("title", result.getTitle())
                            .putExtra("question_count", result.getQuestionCount())
                            .putExtra("comment_count", result.getPostCount())
                            .putExtra(
                                "is_feed_enabled",
                                result.getFeedEnabled() && SharedPreferencesManager.isFeedOn()
                            )
                        // The null check is needed because the value is unboxed into a non-null
                        // Boolean; when it is null the extra is left out.
                        if (result.getSite().getCanUploadAllFileTypes() != null) {
                            val canUploadAllFileTypes: Boolean =
                                result.getSite().getCanUploadAllFileTypes()
                            intent.putExtra("canUploadAllFileTypes", canUploadAllFileTypes)
                        }
                        startActivity(intent)
                    } else {
                        // The safe call makes a null site fall through to the branch without site
                        // details.
                        if (result.getSite()?.getAccess() != null && !result.getSite().getAccess()
                                .contains("unlisted")
                        ) {
                            val intent = Intent(activity, FeedBaseActivity::class.java)
                                .putExtra("siteIsBroadcast", siteIsBroadcast)
                                .putExtra("siteName", result.getSite().getName())
                                .putExtra("siteId", result.getSite().getChatterGroupId())
                                .putExtra("contentType", "comment")
                                .putExtra("type", getContentType())
                                .putExtra(
                                    "lastModifiedDateTimeStamp",
                                    result.getLastModifiedDateTimeStamp()
                                )
                                .putExtra("id", result.getId())
                                .putExtra("originalSiteId", result.getSite().getSiteId())
                            if (result.getSite().getCanUploadAllFileTypes() != null) {
                                val canUploadAllFileTypes: Boolean =
                                    result.getSite().getCanUploadAllFileTypes()
                                intent.putExtra("canUploadAllFileTypes", canUploadAllFileTypes)
                            }
                            startActivity(intent)
                        } else {
                            startActivity(
                                Intent(activity, FeedBaseActivity::class.java)
                                    .putExtra("siteIsBroadcast", siteIsBroadcast)
                                    .putExtra("siteName", "")
                                    .putExtra("siteId", "")
                                    .putExtra("contentType", "comment")
                                    .putExtra("type", getContentType())
                                    .putExtra(
                                        "lastModifiedDateTimeStamp",
                                        result.getLastModifiedDateTimeStamp()
                                    )
                                    .putExtra("id", result.getId())
                            )
                        }
                    }
                }

                // Opens the author's profile on top of this screen. When the author id contains
                // the value from a0_2.S(), the profile opens with an empty profileId. If that
                // value is null, orEmpty makes it "", and every id contains "". Otherwise the
                // author's id is passed, or "" when it is blank.
                R.id.userLayout -> {
                    pauseWebView()
                    if (result.getAuthoredBy().getPeopleId()
                            .contains(a0_2.S().orEmpty())
                    ) {
                        val fragment = ProfileFragmentNew()
                        fragment.arguments = Bundle()
                        if (AppUtils.isNonEmpty("")) {
                            fragment.requireArguments().putString("profileId", "")
                        } else {
                            fragment.requireArguments().putString("profileId", "")
                        }
                        val selfProfile =
                            requireActivity().supportFragmentManager.beginTransaction()
                        selfProfile.add(R.id.container_layout, fragment)
                        selfProfile.addToBackStack("selfProfile")
                        selfProfile.commit()
                    } else {
                        val id = result.getAuthoredBy().getPeopleId()
                        val fragment = ProfileFragmentNew()
                        fragment.arguments = Bundle()
                        if (AppUtils.isNonEmpty(id)) {
                            fragment.requireArguments().putString("profileId", id)
                        } else {
                            fragment.requireArguments().putString("profileId", "")
                        }
                        val selfProfile =
                            requireActivity().supportFragmentManager.beginTransaction()
                        selfProfile.add(R.id.container_layout, fragment)
                        selfProfile.addToBackStack("selfProfile")
                        selfProfile.commit()
                    }
                }

                // Same profile navigation as the author row, but for the person who marked the
                // content must-read.
                R.id.mustread_user_layout -> {
                    pauseWebView()
                    if (result.getMustReadDetails().getCreatedBy().getPeopleId()
                            .contains(a0_2.S().orEmpty())
                    ) {
                        val fragment = ProfileFragmentNew()
                        fragment.arguments = Bundle()
                        if (AppUtils.isNonEmpty("")) {
                            fragment.requireArguments().putString("profileId", "")
                        } else {
                            fragment.requireArguments().putString("profileId", "")
                        }
                        val selfProfile =
                            requireActivity().supportFragmentManager.beginTransaction()
                        selfProfile.add(R.id.container_layout, fragment)
                        selfProfile.addToBackStack("selfProfile")
                        selfProfile.commit()
                    } else {
                        val id = result.getMustReadDetails().getCreatedBy().getPeopleId()
                        val fragment = ProfileFragmentNew()
                        fragment.arguments = Bundle()
                        if (AppUtils.isNonEmpty(id)) {
                            fragment.requireArguments().putString("profileId", id)
                        } else {
                            fragment.requireArguments().putString("profileId", "")
                        }
                        val selfProfile =
                            requireActivity().supportFragmentManager.beginTransaction()
                        selfProfile.add(R.id.container_layout, fragment)
                        selfProfile.addToBackStack("selfProfile")
                        selfProfile.commit()
                    }
                }

                // Opens the share composer only when interaction is allowed. The content type is
                // matched by substring in the order blog, page, album, event, and the first match
                // picks the share type. For example, "blog_post" shares as BLOG, and a type
                // matching none of them starts nothing.
                R.id.rlSharePost -> {
                    if (canInteract) {
                        pauseWebView()
                        val intent = Intent(getActivity(), WritePostActivity::class.java)
                        if (getContentType().contains("blog")) {
                            WritePostActivity.putShareExtras(
                                result,
                                intent,
                                result.getContentId(),
                                ContentType.BLOG
                            )
                            startActivity(intent)
                        } else if (getContentType().contains("page")) {
                            WritePostActivity.putShareExtras(
                                result,
                                intent,
                                result.getContentId(),
                                ContentType.PAGE
                            )
                            startActivity(intent)
                        } else if (getContentType().contains("album")) {
                            WritePostActivity.putShareExtras(
                                result,
                                intent,
                                result.getContentId(),
                                ContentType.ALBUM
                            )
                            startActivity(intent)
                        } else if (getContentType().contains("event")) {
                            WritePostActivity.putShareExtras(
                                result,
                                intent,
                                result.getContentId(),
                                ContentType.EVENT
                            )
                            startActivity(intent)
                        }
                    }
                }

                // Reveals the next batch of album media. For a phone album of 50 items with 24
                // visible, one tap gives 48 (50 > 48). The next tap fails 50 > 72, so all 50 show
                // and the button is hidden. On a tablet with 32 of 50 visible, 50 > 64 fails and
                // the else branch shows all 50. Nothing happens when albumAdapter is null.
                R.id.albumShowMore -> {
                    albumAdapter?.let { adapter ->
                        val oldPosition = adapter.itemCount
                        val listOfMedia = result.getListOfMedia()
                        // Tablets reveal 32 more items per tap, phones 24
                        if (AppUtils.isTablet() && listOfMedia.size > viewModel.visibleMediaCount + 32) {
                            viewModel.visibleMediaCount += 32
                        } else if (!AppUtils.isTablet()) {
                            if (listOfMedia.size > viewModel.visibleMediaCount + 24) {
                                viewModel.visibleMediaCount += 24
                            } else {
                                viewModel.visibleMediaCount = listOfMedia.size
                                viewModel.showMoreVisibility.m(View.GONE)
                            }
                        } else {
                            viewModel.visibleMediaCount = listOfMedia.size
                            viewModel.showMoreVisibility.m(View.GONE)
                        }
                        val newItems = viewModel.visibleMediaList
                        // Assumes the adapter's item count equals the number already in
                        // visibleMediaList. subList throws if that count is larger than the new
                        // visible count.
                        newItems.addAll(listOfMedia.subList(oldPosition, viewModel.visibleMediaCount))
                        viewModel.albumMedia.m(newItems)
                    }
                }

                // Opens the cover image full screen with type "cover". The cast throws
                // ClassCastException if the stored value is not a String.
                R.id.imageMain -> {
                    pauseWebView()
                    val intent =
                        Intent(getActivity(), ProfileImageFullScreenActivity::class.java)
                    intent.putExtra("imageUrl", viewModel.coverImageUrl.d() as String?)
                    intent.putExtra("type", "cover")
                    startActivity(intent)
                }

                // Shows the results for the chosen sentiment option, and does nothing while no
                // feedback is loaded. selectedPosition indexes the sentiment_options array, so a
                // position outside it throws.
                R.id.viewResultsButton -> {
                    val feedbackResult: SentimentFeedback? = viewModel.sentimentFeedback.value
                    if (feedbackResult != null) {
                        feedbackResult.showFinalResults = false
                        val optionTitle =
                            resources.getStringArray(R.array.sentiment_options)[this.selectedPosition]
                        showSentimentResults(optionTitle, feedbackResult)
                    }
                }

                // Hides the review banner before handing ValidateContentJob to v.K with the view
                // model's scope and Dispatchers.IO. The offline branch casts the host to
                // NetworkActivity without checking it.
                R.id.validateButton -> {
                    if (AppUtils.isNetworkAvailable()) {
                        viewModel.reviewBannerVisibility.m(View.GONE)
                        v.K(
                            AppUtilsHelper.getViewModelScope(viewModel), Dispatchers.IO, null,
                            ValidateContentJob(viewModel, null), 2
                        )
                    } else {
                        CommonUtils.showNetworkError(
                            "ERROR_INTERNETCONNECTION", activity as NetworkActivity
                        )
                    }
                }

                // Leaves without any change when detached or when the site id is missing. After
                // prepareUnpublish, the review actions are hidden and the banner is shown before
                // the job is handed off.
                R.id.unpublishContentButton -> {
                    if (AppUtils.isNetworkAvailable()) {
                        val context = context ?: return
                        val siteId: String = result.getSite()?.getSiteId() ?: return
                        viewModel.prepareUnpublish(context)
                        viewModel.reviewActionsVisibility.m(View.GONE)
                        viewModel.reviewBannerVisibility.m(View.VISIBLE)
                        v.K(
                            AppUtilsHelper.getViewModelScope(viewModel), Dispatchers.IO, null,
                            UnpublishContentJob(viewModel, siteId, null), 2
                        )
                    } else {
                        CommonUtils.showNetworkError(
                            "ERROR_INTERNETCONNECTION", activity as NetworkActivity
                        )
                    }
                }

                // Same pattern as validation: hide the banner first, then pass
                // DismissValidationJob with the IO dispatcher to v.K.
                R.id.dismissContentValidation -> {
                    if (AppUtils.isNetworkAvailable()) {
                        viewModel.reviewBannerVisibility.m(View.GONE)
                        v.K(
                            AppUtilsHelper.getViewModelScope(viewModel), Dispatchers.IO, null,
                            DismissValidationJob(viewModel, null), 2
                        )
                    } else {
                        CommonUtils.showNetworkError(
                            "ERROR_INTERNETCONNECTION", activity as NetworkActivity
                        )
                    }
                }
            }

        }

    }


    val requestMap: HashMap<Any, Any> = hashMapOf()
    val stateMap: HashMap<Any, Any> = hashMapOf()
    /**
     * Registered while the fragment is being constructed, because the Activity Result API only
     * accepts registration before the fragment is created. Both album launches use it, and
     * PageDetailResultListener receives their results.
     */
    private val albumLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PageDetailResultListener(this)
        )


    /**
     * On tablets showing an album, the current visible media list is handed to the adapter again
     * after a configuration change. The unchecked cast treats it as ArrayList<Any>.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (AppUtils.isTablet() && getContentType().contains("album")) {
            if (albumAdapter != null) {
                albumAdapter?.updateAlbumList(viewModel.visibleMediaList as ArrayList<Any>)
            }
        }
    }

    /**
     * Passed into the comment and Q&A intents as the site's broadcast flag.
     */
    var siteIsBroadcast: Boolean = false

    /**
     * Inflates the data-bound layout and obtains ContentDetailViewModel from this fragment's
     * viewModelStore with a RepositoryViewModelFactory for "pageRepository". The progress
     * indicator is made visible before the view is returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.sf_fragment_page_detail, container, false)
        // Without a lifecycle owner, LiveData expressions in the layout would not update the bound
        // views.
        binding.lifecycleOwner = this
        viewModel = f(
            viewModelStore, RepositoryViewModelFactory("pageRepository", 0)
        ).B(ContentDetailViewModel::class.java) as ContentDetailViewModel
        binding.viewModel = viewModel
        viewModel.progressVisibility.m(View.VISIBLE)
        return binding.root
    }

    /**
     * Undoes what onViewCreated set up: Rx subscriptions, the back-stack listener, the shared
     * DisposableHolder subscriptions and the WebView. The view cache is cleared last, after
     * super.onDestroyView.
     */
    override fun onDestroyView() {
        disposables.clear()
        backStackListener?.let {
            (activity as DetailActivity_All?)?.detailFragmentManager
                ?.removeOnBackStackChangedListener(it)
        }
        backStackListener = null
        // Double-checked creation under the class lock, so concurrent callers end up sharing one
        // holder.
        if (DisposableHolder.instance == null) {
            synchronized(DisposableHolder::class.java) {
                if (DisposableHolder.instance == null) {
                    DisposableHolder.instance = DisposableHolder()
                }
            }
        }
        val holder = DisposableHolder.instance
        // Unlike clear, dispose is final: anything added to that composite afterwards is disposed
        // at once.
        if (holder != null && !holder.disposables.isDisposed) {
            holder.disposables.dispose()
        }
        pauseWebView()
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Stays null when onViewCreated finds no context or arguments; show-more and configuration
     * handling check for that.
     */
    var albumAdapter: AlbumAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One brand-colour tint list is reused for the top progress bar and the dialog spinner.
        val colorStateList: ColorStateList =
            ColorStateList.valueOf(SharedPreferencesManager.getBrandColor())

        (findViewCached(R.id.progress_bar_top_detail) as ProgressBar).progressTintList =
            (colorStateList)
        (findViewCached(R.id.progress_bar_top_detail) as ProgressBar).backgroundTintList =
            (colorStateList)
        (findViewCached(R.id.progress_bar_top_detail) as ProgressBar).indeterminateTintList =
            (colorStateList)
        (findViewCached(R.id.progress_bar_top_detail) as ProgressBar).isIndeterminate = true
        // The !! throws if the fragment has no activity at this point.
        progressDialog = activity?.let { Dialog(it) }!!
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = LayoutInflater.from(activity)
        // This local `v` is the inflated progress layout and hides the imported `v` for the rest
        // of this method.
        val v = inflater.inflate(
            R.layout.sf_custom_progress, null
        )
        val progressBar = v.findViewById<ProgressBar>(R.id.progressBar1)

        progressBar.progressTintList = (colorStateList)
        progressBar.backgroundTintList = (colorStateList)
        progressBar.indeterminateTintList =
            (colorStateList)
        progressDialog.setContentView(v)
        progressDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        progressDialog.setCancelable(false)
        viewModel.firstPanelVisibility.m(View.GONE)
        viewModel.secondPanelVisibility.m(View.GONE)
        binding.contentStateViewModel = getViewModelInstance()
        // The cast throws if the "contentType" argument is missing or not a String. It has to come
        // before loadContent and every getContentType call below.
        contentType = arguments?.get("contentType") as String
        val contentId = requireArguments().getString("contentId")
        // The content id and type are copied to the base view model only when a contentId argument
        // exists.
        if (contentId != null) {
            getViewModelInstance().contentId = contentId
            getViewModelInstance().contentType = getContentType()
        }
        // A filled, rounded brand-colour background, assigned as one Drawable instance to both the
        // must-read and validate buttons.
        val deleteBtnBackground = GradientDrawable()
        deleteBtnBackground.gradientType = GradientDrawable.RECTANGLE
        deleteBtnBackground.setStroke(
            AppUtils.dpToPixels(1f), SharedPreferencesManager.getBrandColor()
        )
        deleteBtnBackground.cornerRadius = AppUtils.dpToPixels(4f).toFloat()
        deleteBtnBackground.shape = GradientDrawable.RECTANGLE
        deleteBtnBackground.setColor(SharedPreferencesManager.getBrandColor())
        (findViewCached(R.id.mustReadButton) as CustomTextView_Semibold).background =
            (deleteBtnBackground)
        (findViewCached(R.id.validateButton) as Button).background =
            deleteBtnBackground
        val mustRead = GradientDrawable()
        mustRead.gradientType = GradientDrawable.RECTANGLE
        mustRead.setStroke(
            AppUtils.dpToPixels(1f), SharedPreferencesManager.getBrandColor()
        )
        mustRead.cornerRadius = AppUtils.dpToPixels(5F).toFloat()
        mustRead.shape = GradientDrawable.RECTANGLE
        // Inserting "10" after "#" turns a six-digit colour into an eight-digit ARGB string with a
        // low alpha. For example, "#1A73E8" becomes "#101A73E8". A brand string that already has
        // eight digits would not parse.
        mustRead.setColor(Color.parseColor(com.google.gson.internal.SharedPreferencesManager.getBrandColorString().replace("#", "#10")))
        (findViewCached(R.id.mustread_user_layout) as LinearLayout).background =
            mustRead

        // An outline-only brand border, shared by show-more, view-results and unpublish.
        val editText1 = GradientDrawable()
        editText1.gradientType = GradientDrawable.RECTANGLE
        editText1.setStroke(
            AppUtils.dpToPixels(1f), SharedPreferencesManager.getBrandColor()
        )
        editText1.cornerRadius = AppUtils.dpToPixels(4f).toFloat()
        editText1.shape = GradientDrawable.RECTANGLE

        (findViewCached(R.id.albumShowMore) as CustomTextView_Semibold).setTextColor(
            SharedPreferencesManager.getBrandColor()
        )
        (findViewCached(R.id.albumShowMore) as CustomTextView_Semibold).background =
            editText1

        (findViewCached(R.id.viewResultsButton) as CommonsTextViewSemibold).background =
            editText1
        (findViewCached(R.id.unpublishContentButton) as Button).background = editText1
        AppUtils.tintGray1Drawable(R.drawable.close_all, requireContext())
        (findViewCached(R.id.toolbar) as Toolbar).setBackgroundColor(
            SharedPreferencesManager.getBrandColor()
        )

        // When offline, the error and content flags are set directly instead of running the check,
        // but loadContent further down still runs.
        if (ConnectivityChecker.isConnected(AppContextProvider.getContext())) {
            getViewModelInstance().loadAwarenessCheck(false)
        } else {
            getViewModelInstance().errorState.value = true
            getViewModelInstance().loadingVisible.value = false
            getViewModelInstance().errorState.value = true
            getViewModelInstance().contentVisible.value = false
        }
        (findViewCached(R.id.webView) as AdvancedWebView).run {
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
            settings.apply {
                try {
                    // From Android Q on, the dark-mode path depends on g_2.g. One branch calls
                    // o1_2.q and applies WebDarkModeHelper when force dark is supported; the other
                    // calls o1_2.A. Exceptions are only printed.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        if (g_2.g) {
                            o1_2.q(settings)
                            if (AppUtils.isForceDarkSupported()) {
                                WebDarkModeHelper.apply(settings)
                            }
                        } else {
                            o1_2.A(settings)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            settings.userAgentString =
                AppUtils.buildUserAgentFromWebView(getActivity(), (findViewCached(R.id.webView) as AdvancedWebView))
            settings.loadsImagesAutomatically = true
            settings.useWideViewPort = true
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // Every request made through addHttpHeader carries a bearer Authorization header built
            // from a0_2.t().
            addHttpHeader("Authorization", "Bearer " + a0_2.t())
            webViewClient =
                PageWebViewClient(viewModel, 1)

            mWebChromeClient = PageWebChromeClient(this@PageDetailFragment, 1)
            setWebChromeClient(mWebChromeClient)
            // addJavascriptInterface exposes the bridge to page scripts as window.Android, built
            // with this fragment as the offset target so offsetValue can be triggered from the
            // page.
            addJavascriptInterface(
                WebViewJsBridge(
                    this@PageDetailFragment as InternalLinkHandlerUtility.WebViewTragetOffset,
                    requireActivity()
                ),
                "Android"
            )
        }
        (findViewCached(R.id.webView) as AdvancedWebView?)?.viewTreeObserver
            ?.addOnScrollChangedListener(ScrollChangedListener(this@PageDetailFragment, 1))
        // Runs after contentType is assigned above; calling it earlier would throw inside
        // getContentType.
        loadContent(false)
        (findViewCached(R.id.showallTextView) as CustomTextView_Regular).setOnClickListener(this@PageDetailFragment)
        (findViewCached(R.id.backbutton_action) as RelativeLayout).setOnClickListener(this@PageDetailFragment)
        (findViewCached(R.id.mustReadButton) as CustomTextView_Semibold).setOnClickListener(this@PageDetailFragment)
        (findViewCached(R.id.rejectButton) as Button).setOnClickListener(this@PageDetailFragment)
        (findViewCached(R.id.approveButton) as Button).setOnClickListener(this@PageDetailFragment)
        (findViewCached(R.id.linearLayoutLike) as LinearLayout).setOnClickListener(this@PageDetailFragment)
        (findViewCached(R.id.rlSharePost) as RelativeLayout).setOnClickListener(this@PageDetailFragment)
        (findViewCached(R.id.linearLayoutComment) as LinearLayout).setOnClickListener(this@PageDetailFragment)
        (findViewCached(R.id.lLayoutfavriouite) as RelativeLayout).setOnClickListener(this@PageDetailFragment)
        (findViewCached(R.id.albumShowMore) as CustomTextView_Semibold).setOnClickListener(this@PageDetailFragment)
        (findViewCached(R.id.userLayout) as RelativeLayout).setOnClickListener(this@PageDetailFragment)
        (findViewCached(R.id.imageMain) as AspectRatioImageView).setOnClickListener(this@PageDetailFragment)
        (findViewCached(R.id.viewResultsButton) as CommonsTextViewSemibold).setOnClickListener(
            this@PageDetailFragment
        )
        (findViewCached(R.id.validateButton) as Button).setOnClickListener(this@PageDetailFragment)
        (findViewCached(R.id.unpublishContentButton) as Button).setOnClickListener(this@PageDetailFragment)
        (findViewCached(R.id.dismissContentValidation) as SimpplrImageView).setOnClickListener(
            this@PageDetailFragment
        )

        // The title bar's action button gets its own click listener here; the toolbar actions
        // button below gets a separate one.
        binding.detailToolbar.titleBar.actions.actionButton.setOnClickListener(
            PageDetailClickListener(
                this@PageDetailFragment, 3
            )
        )

        seeMoreHelper = ExpandableTextHelper(
            this, 3, BaseApplication.instance.getResources()
                .getString(R.string.common_see_more)
        )
        // The detail result observer is tied to viewLifecycleOwner, so it stops when the view is
        // destroyed.
        viewModel.detailResult.f(viewLifecycleOwner, PageDetailObserver(this, 0))
        // Each bus subscription is added to disposables, so onDestroyView drops it. This bus is
        // subscribed with both a handler and an error consumer.
        FeedEventBus.getInstance().subject
            .subscribe(
                FeedbackFunction(
                    14, PageDetailCallback(
                        this, 5
                    )
                ), FeedbackFunction(
                    17, v0_2.DESCRIBE_ERROR_4
                )
            ).also {
                disposables.add(it)
            }


        FeedEventBus2.getInstance().subject
            .subscribe(
                FeedbackFunction(
                    18, PageDetailCallback(
                        this, 6
                    )
                ), FeedbackFunction(
                    19, v0_2.PRINT_STACK_2
                )
            ).also {
                disposables.add(it)
            }

        // Subscribed with a handler only, without an error consumer.
        ChatEventBus.getInstance().subject
            .subscribe(FeedbackFunction(
                20, PageDetailCallback(
                    this, 7
                )
            )).also {
                disposables.add(it)
            }

        RxEventBus.getInstance().subject
            .subscribe(
                FeedbackFunction(
                    21, PageDetailCallback(
                        this, 8
                    )
                ), FeedbackFunction(
                    22, v0_2.IGNORE_ERROR_4
                )
            ).also {
                disposables.add(it)
            }

        (SessionFileReader.getInstance().target as io.reactivex.subjects.PublishSubject<Any>)
            .subscribe(FeedbackFunction(
                23, PageDetailCallback(
                    this, 9
                )
            )).also {
                disposables.add(it)
            }


        NotificationEventBus.getInstance().subject
            .subscribe(FeedbackFunction(
                24, PageDetailCallback(
                    this, 10
                )
            )).also {
                disposables.add(it)
            }


        ReactionEventBus.getInstance().subject
            .subscribe(
                FeedbackFunction(
                    25, PageDetailCallback(
                        this, 3
                    )
                ), FeedbackFunction(
                    15, v0_2.IGNORE_ERROR_3
                )
            ).also {
                disposables.add(it)
            }

        // The chat store may be null, and a subscription is added only when one exists.
        val chatStore = AppBootstrap.chatStore
        val chatDisposable =
            chatStore?.observable
                ?.subscribe(
                    FeedbackFunction(
                        16, PageDetailCallback(
                            this, 4
                        )
                    )
                )

        if (chatDisposable != null) {
            disposables.add(chatDisposable)
        }
        viewModel.albumState.f(viewLifecycleOwner, PageDetailObserver(this, 4))
        // The grid uses four columns on tablets and three on phones.
        val gridLayoutManager = GridLayoutManager(
            activity,
            when (AppUtils.isTablet()) {
                true -> 4
                false -> 3
            }
        )
        // Created only when both context and arguments exist; otherwise the grid gets a null
        // adapter.
        albumAdapter = context?.let { contxt ->

            arguments?.let { args ->

                AlbumAdapter(
                    args.getBoolean("toShowApproveReject"),
                    args.getString("albumMediaId"),
                    contxt,
                    this@PageDetailFragment
                )
            }
        }

        // Item spacing is larger on tablets (dp_10 versus dp_7).
        val itemSpacing = if (AppUtils.isTablet()) {
            resources.getDimension(R.dimen.dp_10)
        } else {
            resources.getDimension(R.dimen.dp_7)
        }
        (findViewCached(R.id.gridView) as RecyclerView).addItemDecoration(
            ItemSpacingDecoration(
                itemSpacing.toInt()
            )
        )
        (findViewCached(R.id.gridView) as RecyclerView).layoutManager =
            gridLayoutManager
        (findViewCached(R.id.gridView) as RecyclerView).adapter = albumAdapter
        viewModel.albumMedia.f(viewLifecycleOwner, PageDetailObserver(this, 5))
        viewModel.loadingState.f(viewLifecycleOwner, PageDetailObserver(this, 6))
        viewModel.sentimentState.f(viewLifecycleOwner, PageDetailObserver(this, 7))
        viewModel.feedbackState.f(viewLifecycleOwner, PageDetailObserver(this, 8))
        context?.let {
            filesRecyclerViewAdapter = AttachmentsAdapter(
                true, findViewCached(R.id.webView) as AdvancedWebView,
                viewModel.fileList,
                it,
            )
            (findViewCached(R.id.approveButton) as Button).setTextColor(it.getColor(R.color.warning1))
        }

        context?.let {
            // The option list is vertical and filled from the sentiment_options array; taps come
            // back through onItemClick.
            sentimentOptionsListAdapter = SentimentOptionsListAdapter(this, 0)
            (findViewCached(R.id.optionsRecycerView) as RecyclerView).adapter =
                sentimentOptionsListAdapter
            (findViewCached(R.id.optionsRecycerView) as RecyclerView).layoutManager = LinearLayoutManager(
                activity, RecyclerView.VERTICAL, false
            )
            sentimentOptionsListAdapter.setOptions(
                resources.getStringArray(R.array.sentiment_options)
            )
        }
        (findViewCached(R.id.filesRecyclerView) as RecyclerView).layoutManager = LinearLayoutManager(
            context, RecyclerView.VERTICAL, false
        )
        (findViewCached(R.id.filesRecyclerView) as RecyclerView).itemAnimator =
            DefaultItemAnimator()
        (findViewCached(R.id.filesRecyclerView) as RecyclerView).adapter = filesRecyclerViewAdapter
        (findViewCached(R.id.filesRecyclerView) as RecyclerView).isNestedScrollingEnabled = false
        // Related content is shown with a TimelineAdapter over the view model's list, and
        // ActionCallback observes relatedContents with a shared SentimentOptionsHolder.
        val relatedContentList = viewModel.relatedContentList
        val timeLineAdapter = TimelineAdapter(0, requireContext(), relatedContentList)
        (findViewCached(R.id.relatedContentRecyclerview) as RecyclerView).adapter = timeLineAdapter
        val sentimentStore = SentimentOptionsHolder()
        viewModel.relatedContents.f(
            viewLifecycleOwner, ActionCallback(
                2, this@PageDetailFragment, sentimentStore, timeLineAdapter
            )
        )
        // Album updates are observed only for content types containing "album".
        if (getContentType().contains("album")) {
            viewModel.albumUpdates.f(viewLifecycleOwner, PageDetailObserver(this, 9))
        }
        viewModel.errorState.f(viewLifecycleOwner, PageDetailObserver(this, 10))
        viewModel.validationState.f(viewLifecycleOwner, PageDetailObserver(this, 11))
        feedbackObserverJob(this)
        // lifecycleScope belongs to the fragment, not to viewLifecycleOwner, so these coroutines
        // are cancelled only when the fragment itself is destroyed.
        lifecycleScope.launch { ratingCollectorJob(this@PageDetailFragment) }
        lifecycleScope.launch { responseCollectorJob(this@PageDetailFragment) }
        sentimentLiveData.f(viewLifecycleOwner, PageDetailObserver(this, 1))
        viewModel.messageEvent.f(
            viewLifecycleOwner, ChangeObserverCallback(
                17, PageDetailCallback(
                    this, 2
                )
            )
        )
        (findViewCached(R.id.siteName) as CustomTextView_Regular).movementMethod =
            LinkMovementMethod.getInstance()
        (findViewCached(R.id.topicsTextView) as CommonsTextViewRegular).movementMethod =
            LinkMovementMethod.getInstance()
        viewModel.likeState.f(viewLifecycleOwner, PageDetailObserver(this, 2))
        viewModel.favoriteState.f(viewLifecycleOwner, PageDetailObserver(this, 3))
        (findViewCached(R.id.activity_main_swipe_refresh_layout) as PullRefreshLayout).setOnRefreshListener(
            RefreshActionHandler(
                this@PageDetailFragment, 4
            )
        )
        (findViewCached(R.id.nestedScrollView) as CustomNestedScrollView).setOnScrollChangeListener(
            PageDetailResultListener(this@PageDetailFragment)
        )
        // A review launch shows both the review banner and its actions.
        if (arguments?.getBoolean("Content_For_Review", false) == true) {
            viewModel.reviewBannerVisibility.m(View.VISIBLE)
            viewModel.reviewActionsVisibility.m(View.VISIBLE)
        }
        viewModel.unpublishState.f(
            viewLifecycleOwner,
            ChangeObserverCallback(18, PageDetailCallback(this, 0))
        )
        // The cast throws if the host is not null but is some other activity type. The listener is
        // kept in a field so onDestroyView can remove it.
        val listener = BackStackListener(this@PageDetailFragment, 1)
        backStackListener = listener
        (activity as DetailActivity_All?)?.detailFragmentManager
            ?.addOnBackStackChangedListener(listener)

        // The base class's header, body and options-button fields must be set before setupHeader
        // runs.
        headerView = binding.contentHeader
        bodyView = binding.contentBody
        val userProfileDialog = binding.nestedScrollView
        optionsButton = binding.detailToolbar.actions.actionButton
        setupHeader()
        binding.detailToolbar.actions.actionButton.setOnClickListener(
            PageDetailClickListener(
                this@PageDetailFragment, 2
            )
        )
        // Tied to viewLifecycleOwner, so the back callback is removed together with the view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, o0_2(this, 3))
        if (viewModel.mustReadState.e()) {
            viewModel.mustReadState.l(viewLifecycleOwner)
        }
        viewModel.mustReadState.f(
            viewLifecycleOwner,
            ChangeObserverCallback(19, PageDetailCallback(this, 11))
        )
        getViewModelInstance().submitStatus.observe(
            viewLifecycleOwner,
            ChangeObserverCallback(20, PageDetailCallback(this, 12))
        )
        // hasObservers counts observers of any owner, but removeObservers drops only those tied to
        // the current viewLifecycleOwner.
        if (getViewModelInstance().errorState.hasObservers()) {
            getViewModelInstance().errorState.removeObservers(viewLifecycleOwner)
        }
        getViewModelInstance().errorState.observe(
            viewLifecycleOwner,
            ChangeObserverCallback(21, PageDetailCallback(this, 13))
        )
        // Shows the survey alert in the bottom bar with this fragment as its host.
        SurveyAlertPresenter(
            binding.viewBottomBar.surveyAlertInDetails, this@PageDetailFragment
        )
            .show()
    }

    /**
     * Rows from the sentiment options list arrive here. An item that is not SentimentOptions
     * throws ClassCastException.
     */
    override fun onItemClick(item: ISearchBaseModel?) {
        showSentimentOptions((item as SentimentOptions))
    }

    /**
     * Refreshes the alert badge and tints the action icons each time the screen resumes, before
     * super.onResume.
     */
    override fun onResume() {
        updateSnackbar()
        AppUtils.tintBlackDrawable(R.drawable.content_like, context)
        AppUtils.tintBlackDrawable(R.drawable.translated_by_google, context)
        AppUtils.tintBlackDrawable(R.drawable.content_comment, context)
        AppUtils.tintBlackDrawable(R.drawable.favourites_detail, context)
        AppUtils.tintBlackDrawable(R.drawable.content_share, context)
        AppUtils.tintBlack90Drawable(R.drawable.arrow_right, context)
        AppUtils.tintBlack90Drawable(R.drawable.arrow_right, context)
        super.onResume()
    }

    /**
     * Pauses the WebView unless keepWebViewAlive is set.
     */
    override fun onPause() {
        pauseWebView()
        super.onPause()
    }


    /**
     * The flag is ignored.
     */
    override fun setPullToRefresh(shouldSetPullToRefresh: Boolean) {
        // Only requires the view model to be initialized
        viewModel
    }

}
