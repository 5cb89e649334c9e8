/*
 * Shows one file's details in a fragment: a header with like and favourite controls, then a pager
 * with a file tab and a details tab. onCreateView reads the file's identifiers from the arguments,
 * binds and brand-colours the views, then either loads the details or shows a "not connected"
 * panel, based on isAccountConnected. Loading takes one of two routes. A native video with the
 * stored "isFuji" flag goes through a view model whose LiveData is observed by FileDetailObserver.
 * Everything else is a REST call answered by FileDetailCallback. The listeners, observers and
 * callbacks are built with this fragment and a number, and three event-bus subscriptions opened in
 * onCreateView are disposed in onDestroyView or onDestroy.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.f
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.c_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import app.analytics.AnalyticsLogger
import app.analytics.FileSourceType as ProviderType
import analytics.ScreenName

import app.context.BaseApplication

import bus.LikeEventBus


import com.simpplr.cb.envestnet.R
import sdk.pendo.io.R.id as PendoIds
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.sfcore.helper.BaseSchedulerProvider
import com.oblalin.aurora.sfcore.model.ContentDetails.File.FileItem2
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.ExternalFile.models.ExternalFileData
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.ExternalFile.screens.ExternalFileFragment
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.commons.views.CustomTabLayout
import com.oblalin.aurora.sfcore.views.ViewPagerAdapter
import com.oblalin.aurora.sfcore.views.ViewPagerCustomDuration
import com.oblalin.aurora.commons.views.PullRefreshLayout

import app.util.CommonUtils
import app.util.ViewClickListener

import app.config2.AppPreferences

import contract.DeviceCredentialContract

import app.core2.ErrorLogger as CrashLogger

import app.awards.UiUtils

import eventbus.AppEventBus

import feed.event.LikeUnlikeEvent

import io.SurveyAlertPresenter
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.lang.ref.WeakReference
import java.util.WeakHashMap

import kotlinx.coroutines.a0_2

import app.filedetail.listeners.ConnectAccountCallback
import app.filedetail.listeners.FileDetailCallback
import app.filedetail.listeners.FileDetailClickListener
import app.filedetail.listeners.FileDetailEventConsumer
import app.filedetail.listeners.FileDetailObserver
import app.filedetail.listeners.PageChangeListener

import okio.v

import org.json.JSONObject

import callbacks2.FunctionConsumer as ConsumerAdapter

import app.logging.SessionStateListener

import app.controllers.WebViewFactoryAdapter

import prefs.PrefsHolder

import tasks.SubscribeTask

import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker

import app.ui.AppUtils

import app.videodetail.FileDetailLoader
import app.videodetail.FunctionConsumer
import app.videodetail.VideoDetailBaseViewModel

import app.viewmodel.RepositoryViewModelFactory

/**
 * Implements the FileRequest interface of both file-tab fragments, so whichever one is shown can
 * ask this fragment to reload through requestFile.
 */
open class Files_Detail_Activity : BaseFragment(),
    FileDetailFileTabFragment.FileRequest, ExternalFileFragment.FileRequest {

    /**
     * Created in onCreateView on the child fragment manager and filled by showFileTabs, so
     * showFileTabs must run after onCreateView.
     */
    lateinit var pagerAdapter: ViewPagerAdapter
    var completeLayout: RelativeLayout? = null
    var noDataLayout: RelativeLayout? = null
    lateinit var viewPager: ViewPagerCustomDuration
    lateinit var tabLayout: CustomTabLayout
    /**
     * Read from the "fileid" argument and cleared in onDestroyView; it is the id sent by both load
     * paths and by toggleLike.
     */
    @JvmField
    var fileId: String? = null
    /**
     * Read from the "fileprovider" argument; it decides isExternalFile, isAccountConnected and
     * configureProviderHeader, each matching it without regard to case.
     */
    var provider: String? = null
    var fileType: String? = null
    /**
     * Only the value "native_video", combined with the stored "isFuji" flag, sends loadFileDetails
     * down the view-model path.
     */
    var contentType: String? = ""
    var headerText: TextView? = null
    var title: String? = null
    @JvmField
    var likeCountText: TextView? = null
    @JvmField
    var likeImage: ImageView? = null
    @JvmField
    var favoriteImage: ImageView? = null
    var favoriteLayout: RelativeLayout? = null
    var likeLayout: RelativeLayout? = null
    var swipeRefresh: PullRefreshLayout? = null
    var noResultsMessage: TextView? = null
    lateinit var accountDisconnectedLayout: RelativeLayout
    lateinit var providerIcon: ImageView
    lateinit var openWithText: TextView
    lateinit var notConnectedMessage: TextView
    lateinit var notConnectedTitle: TextView
    lateinit var notConnectedDescription: TextView
    lateinit var connectButton: TextView
    var noResultsTextView: TextView? = null
    /**
     * Weak reference to the inflated root view. Most methods dereference it with !!, so they throw
     * after onDestroyView sets it to null or once the view has been collected.
     */
    var viewRef: WeakReference<View>? = null
    var progressBar: ProgressBar? = null
    var hostActivity: FragmentActivity? = null
    lateinit var fileTabFragment: FileDetailFileTabFragment
    lateinit var detailTabFragment: FileDetailDetailTabFragment
    lateinit var externalFileFragment: ExternalFileFragment
    /**
     * Assigned in onCreateView and disposed in onDestroyView; disposing before onCreateView has
     * run throws, because the property is lateinit.
     */
    lateinit var refreshSubscription: Disposable
    /**
     * Nullable because it is disposed both when onCreateView replaces it and in onDestroy, so it
     * can outlive a destroyed view.
     */
    var eventSubscription: Disposable? = null
    lateinit var likeSubscription: Disposable
    var picasso: Picasso? = null
    lateinit var snackbarText: TextView
    lateinit var detailObserver: FileDetailObserver
    lateinit var centerShim: View
    /**
     * updateSnackbar shows the alert badge only when this value and the stored alert count are
     * both above zero.
     */
    var badgeCount = 0
    /**
     * Provider keys compared without regard to case; for these two providers bindFileDetails hides
     * the favourite control and the centre shim.
     */
    val sharePointKey = "sharepoint"
    val oneDriveKey = "onedrive"
    /**
     * Sent to the REST details call, with null replaced by an empty string.
     */
    var rootDirectory: String? = ""
    var directory: String? = ""
    var siteId: String? = ""

    /**
     * Property initialisers and init blocks run in declaration order, so the Picasso instance is
     * built during construction, before activityResultLauncher is registered.
     */
    init {
        badgeCount = 0
        init()
    }

    /**
     * Throws IllegalArgumentException at construction if the application instance is not yet set.
     * The Picasso instance downloads through an OkHttp client with a cache and is shut down in
     * onDestroyView; nothing else rebuilds it, so it stays null if the view is created again.
     */
    private fun init() {
        val context: Context = BaseApplication.instance
            ?: throw IllegalArgumentException("Context must not be null.")
        val appContext = context.applicationContext
        val downloader = OkHttp3Downloader(AppUtils.buildCachedHttpClient())
        picasso = Picasso.Builder(appContext).downloader(downloader).build()
    }


    /**
     * Registered as a field initialiser because AndroidX requires registerForActivityResult to be
     * called before the fragment is created; the result goes to ConnectAccountCallback with this
     * fragment.
     */
    @JvmField
    val activityResultLauncher = registerForActivityResult(
        DeviceCredentialContract(),
        ConnectAccountCallback(this)
    )

    /**
     * Throws if the root view is gone, so it may only run while the view exists.
     */
    fun hideSurveyAlert() {
        val surveyView = viewRef!!.get()!!.findViewById<View>(R.id.surveyAlertInDetails)
        surveyView.visibility = View.GONE
    }

    /**
     * Binds one loaded FileItem2 into the header. The tags written on the favourite and like
     * images record their current state on the views themselves, and each branch both sets the tag
     * and swaps the drawable so the two stay in step.
     */
    fun bindFileDetails(fileDetail: FileItem2, isAnalyticsEnable: Boolean) {
        title = fileDetail.title
        headerText!!.text = title
        viewRef!!.get()!!.visibility = View.VISIBLE
        if (fileDetail.isBookmarked || fileDetail.isFavorited) {
            favoriteImage!!.tag = "enabled"
            favoriteImage!!.setBackgroundResource(R.drawable.favouritesselected_detail)
        } else {
            favoriteImage!!.tag = "disabled"
            AppUtils.tintBlackDrawable(R.drawable.favourites_detail, hostActivity)
            favoriteImage!!.setBackgroundResource(R.drawable.favourites_detail)
        }
        // The file's context string names its source and drives both the analytics branch and the
        // favourite visibility below.
        val providerType = fileDetail.context

        // When analytics is enabled, the source is matched without regard to case, for example
        // "Box" logs ProviderType.Box; an empty source or any value outside the seven listed logs
        // nothing.
        if (isAnalyticsEnable) {
            if (AppUtils.isNonEmpty(providerType)) {
                if (AppUtils.isGoogleDriveSource(providerType)) {
                    AnalyticsLogger.getInstance()
                    AnalyticsLogger.logFile(fileId, ProviderType.GoogleDrive.toString())
                } else if (providerType.equals("box", ignoreCase = true)) {
                    AnalyticsLogger.getInstance()
                    AnalyticsLogger.logFile(fileId, ProviderType.Box.toString())
                } else if (providerType.equals("dropbox", ignoreCase = true)) {
                    AnalyticsLogger.getInstance()
                    AnalyticsLogger.logFile(fileId, ProviderType.DropBox.toString())
                } else if (providerType.equals(sharePointKey, ignoreCase = true)) {
                    AnalyticsLogger.getInstance()
                    AnalyticsLogger.logFile(fileId, ProviderType.SharePoint.toString())
                } else if (providerType.equals(oneDriveKey, ignoreCase = true)) {
                    AnalyticsLogger.getInstance()
                    AnalyticsLogger.logFile(fileId, ProviderType.OneDrive.toString())
                } else if (providerType.equals("intranet", ignoreCase = true)) {
                    AnalyticsLogger.getInstance()
                    AnalyticsLogger.logFile(fileId, ProviderType.Intranet.toString())
                } else if (providerType.equals("crm", ignoreCase = true)) {
                    AnalyticsLogger.getInstance()
                    AnalyticsLogger.logFile(fileId, ProviderType.CRM.toString())
                }
            }
        }
        // Both views are first made visible, so a file that is neither SharePoint nor OneDrive
        // shows them again after an earlier bind hid them.
        centerShim.visibility = View.VISIBLE
        favoriteLayout!!.visibility = View.VISIBLE
        if (providerType.equals(sharePointKey, ignoreCase = true) || providerType.equals(
                oneDriveKey, ignoreCase = true
            )
        ) {
            centerShim.visibility = View.GONE
            favoriteLayout!!.visibility = View.GONE
        }
        // The listener is given the source string so the click can act per provider.
        favoriteLayout!!.setOnClickListener(c_2(7, this, providerType))
        if (fileDetail.isLiked) {
            likeImage!!.setImageResource(R.drawable.content_liked)
            AppUtils.tintLikedIcon(hostActivity)
            likeImage!!.tag = "likedAdded"
        } else {
            likeImage!!.tag = "likedempty"
            likeImage!!.setImageResource(R.drawable.content_like)
            AppUtils.tintBlackDrawable(R.drawable.content_like, hostActivity)
        }
        // A likedCount of 3 shows "3"; zero or below hides the count text.
        if (fileDetail.likedCount > 0) {
            likeCountText!!.text = fileDetail.likedCount.toString()
            likeCountText!!.visibility = View.VISIBLE
        } else {
            likeCountText!!.text = "" + fileDetail.likeCount
            likeCountText!!.visibility = View.GONE
        }
        // Listener number 2 is the like toggle target; number 0 is the snackbar and number 1 the
        // back button.
        likeLayout!!.setOnClickListener(FileDetailClickListener(this, 2))
    }

    /**
     * True only for Google Drive, box, dropbox, SharePoint and OneDrive; a null or empty provider,
     * or values such as "intranet" and "crm", give false. showFileTabs uses this to pick the first
     * tab.
     */
    val isExternalFile: Boolean
        get() = if (!AppUtils.isNonEmpty(provider)) {
            false
        } else AppUtils.isGoogleDriveSource(provider) || provider.equals(
            "box", ignoreCase = true
        ) || provider.equals("dropbox", ignoreCase = true) || provider.equals(
            sharePointKey, ignoreCase = true
        ) || provider.equals(oneDriveKey, ignoreCase = true)

    /**
     * An empty or null provider counts as connected, and so do "intranet" and "crm". Cloud
     * providers read a stored flag that defaults to false, so "Dropbox" is connected only when
     * "connectedDropBoxAccount" is true; SharePoint and native video read their own properties
     * instead. Any other provider gives false, which makes onCreateView show the not-connected
     * panel.
     */
    val isAccountConnected: Boolean
        get() = if (AppUtils.isNonEmpty(provider)) {
            if (provider.equals("intranet", ignoreCase = true) ||
                provider.equals("crm", ignoreCase = true)
            ) {
                true
            } else if (AppUtils.isGoogleDriveSource(provider)) {
                (WebViewFactoryAdapter.getCompatInstance().delegate as SharedPreferences).getBoolean(
                    "connectedgoogleDriveAccount", false
                )
            } else if (provider.equals("box", ignoreCase = true)) {
                (WebViewFactoryAdapter.getCompatInstance().delegate as SharedPreferences).getBoolean(
                    "connectedBoxAccount", false
                )
            } else if (provider.equals("dropbox", ignoreCase = true)) {
                (WebViewFactoryAdapter.getCompatInstance().delegate as SharedPreferences).getBoolean(
                    "connectedDropBoxAccount", false
                )
            } else if (provider.equals(sharePointKey, ignoreCase = true)) {
                WebViewFactoryAdapter.getCompatInstance().isConnectedSharePointAccount
            } else if (provider.equals(oneDriveKey, ignoreCase = true)) {
                (WebViewFactoryAdapter.getCompatInstance().delegate as SharedPreferences).getBoolean(
                    "connectedoneDriveAccount", false
                )
            } else if (provider.equals("native_video", ignoreCase = true)) {
                WebViewFactoryAdapter.getCompatInstance().isNativeVideoEnabled
            } else {
                false
            }
        } else {
            true
        }

    /**
     * A null isLiked is published as false. This fragment subscribes to the same like bus in
     * onCreateView, so its own event also comes back to it.
     */
    fun publishLikeEvent(recordId: String?, isLiked: Boolean?) {
        val event = LikeUnlikeEvent()
        event.contentId = recordId
        event.isLiked = isLiked == true
        (LikeEventBus.getInstance().subject as PublishSubject<Any>).onNext(event)
    }


    /**
     * The isVisited argument is ignored and true is always passed, so the progress bar is shown;
     * offline, nothing happens.
     */
    override fun requestFile(isVisited: Boolean) {
        if (AppUtils.isNetworkAvailable()) {
            loadFileDetails(true)
        }
    }

    /**
     * isVisited only controls whether the progress bar is shown here and is passed on to the
     * observer or callback that receives the result.
     */
    fun loadFileDetails(isVisited: Boolean) {
        if (isVisited) progressBar!!.visibility = View.VISIBLE
        if (contentType != null &&
            contentType == "native_video" &&
            (WebViewFactoryAdapter.getCompatInstance().delegate as SharedPreferences)
                .getBoolean("isFuji", false)
        ) {
            val viewModel: VideoDetailBaseViewModel = f(
                viewModelStore,
                RepositoryViewModelFactory("videoFileDetails", 0)
            ).B(
                VideoDetailBaseViewModel::class.java
            )
            // The observer is bound to the view's lifecycle owner, so LiveData stops delivering to
            // it once the view is destroyed.
            detailObserver = FileDetailObserver(this, isVisited)
            viewModel.fileLiveData.observe(
                viewLifecycleOwner, detailObserver
            )
            val context = requireContext()
            val id = fileId
            // The details are requested only once per view model
            if (!viewModel.isFileDetailsRequested) {
                viewModel.isFileDetailsRequested = true
                // The single "id" key is turned into JSON for the repository request.
                val params: MutableMap<String, String?> = WeakHashMap()
                params["id"] = id
                val jsonParams = AppUtils.mapToJson(params as WeakHashMap<*, *>)
                val repository = viewModel.videoFileDetailRepository
                // The repository work runs on the view model's io scheduler and the result is
                // delivered on its ui scheduler.
                val observable = Observable.create(SubscribeTask(14, repository, jsonParams))
                val schedulerProvider: BaseSchedulerProvider = viewModel.scheduler
                val scheduledObservable =
                    observable.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
                // The same loader type is built with 0 for the success consumer and 1 for the
                // error consumer. The subscription is added to the view model's disposables, so
                // its lifetime follows the view model rather than this fragment.
                val onSuccess = FileDetailLoader(viewModel, context, 0)
                val successConsumer = ConsumerAdapter(29, onSuccess)
                val onFailure = FileDetailLoader(viewModel, context, 1)
                viewModel.addToDisposable(
                    scheduledObservable.subscribe(successConsumer, FunctionConsumer(0, onFailure))
                )
            }
        } else {
            System.currentTimeMillis()
            // The root view is made visible before the call so the progress bar can show.
            viewRef!!.get()!!.visibility = View.VISIBLE
            val map: MutableMap<String, String?> = WeakHashMap()
            // fileId is sent as is, while the other four values are sent as empty strings when
            // null.
            map["fileId"] = fileId
            map["provider"] = provider ?: ""
            map["rootDirectory"] = rootDirectory ?: ""
            map["directory"] = directory ?: ""
            map["siteId"] = siteId ?: ""
            val jsonParams = AppUtils.mapToJson(map as WeakHashMap<*, *>)
            // Throws if the host activity is not a NetworkActivity or the fragment is detached.
            val call = (activity as NetworkActivity?)!!.restInterface
                .getFileDetails(jsonParams)
            // The callback carries isVisited and 0, the number that separates a details response
            // from the like response sent with 1 in toggleLike.
            call.enqueue(
                FileDetailCallback(this, isVisited, 0)
            )
        }
    }

    /**
     * For the five external providers, sets the "open with" label and the provider icon and
     * returns the provider's display name. Google Drive returns a separate external name string,
     * while the others return the same string used in the label. Any other provider leaves both
     * views as they were and returns an empty string.
     */
    fun configureProviderHeader(): String {
        if (AppUtils.isGoogleDriveSource(provider)) {
            openWithText.text = resources.getString(
                R.string.open_in_external_provider,
                resources.getString(R.string.globalsearch_gdrive)
            )
            providerIcon.setBackgroundResource(R.drawable.gdrive)
            return getString(R.string.external_google_drive)
        } else if (provider.equals("box", ignoreCase = true)) {
            openWithText.text = resources.getString(
                R.string.open_in_external_provider,
                resources.getString(R.string.globalsearch_box)
            )
            providerIcon.setBackgroundResource(R.drawable.box)
            return getString(R.string.globalsearch_box)
        } else if (provider.equals("dropbox", ignoreCase = true)) {
            openWithText.text = resources.getString(
                R.string.open_in_external_provider,
                resources.getString(R.string.globalsearch_dropbox)
            )
            providerIcon.setBackgroundResource(R.drawable.dropbox)
            return getString(R.string.globalsearch_dropbox)
        } else if (provider.equals(sharePointKey, ignoreCase = true)) {
            openWithText.text = resources.getString(
                R.string.open_in_external_provider,
                resources.getString(R.string.globalsearch_sharepoint)
            )
            providerIcon.setBackgroundResource(R.drawable.sharepoint)
            return getString(R.string.globalsearch_sharepoint)
        } else if (provider.equals(oneDriveKey, ignoreCase = true)) {
            openWithText.text = resources.getString(
                R.string.open_in_external_provider,
                resources.getString(R.string.globalsearch_onedrive)
            )
            providerIcon.setBackgroundResource(R.drawable.onedrive)
            return getString(R.string.globalsearch_onedrive)
        }
        return ""
    }

    /**
     * Builds the pager: the first tab is an ExternalFileFragment for external providers, otherwise
     * a FileDetailFileTabFragment, and the second is always the details tab.
     */
    fun showFileTabs(fileDetailData: FileItem2) {
        if (isExternalFile) {
            // The external tab receives its data only through the "data" parcelable argument, so
            // it can be rebuilt from its arguments.
            val externalFileData = ExternalFileData(
                fileDetailData.fileType,
                fileDetailData.fileUrl,
                fileId,
                rootDirectory,
                fileDetailData.isImage,
                fileDetailData.context,
                fileDetailData.type,
                fileDetailData.id,
            )
            val fragment = ExternalFileFragment()
            val bundle = Bundle()
            bundle.putParcelable("data", externalFileData)
            fragment.arguments = bundle
            externalFileFragment = fragment
            // Setting the callback lets the external tab reach requestFile on this fragment.
            fragment.callBack = this
            pagerAdapter.addFragment(externalFileFragment, getString(R.string.common_file))
            hideSurveyAlert()
        } else {
            fileTabFragment = FileDetailFileTabFragment(this, fileDetailData)
            pagerAdapter.addFragment(fileTabFragment, getString(R.string.common_file))
            hideSurveyAlert()
        }
        detailTabFragment =
            FileDetailDetailTabFragment(this, fileDetailData, provider)
        pagerAdapter.addFragment(detailTabFragment, getString(R.string.common_details))
        viewPager.setScrollDurationFactor(.2)
        viewPager.addOnPageChangeListener(PageChangeListener(this))
        tabLayout.setSelectedTabIndicatorColor(AppPreferences.getBrandColor())
        // The limit is above the two tabs added here, so both stay alive while the user switches
        // between them.
        viewPager.offscreenPageLimit = 4
        viewPager.adapter = pagerAdapter
        // The adapter is set before setupWithViewPager so the tab layout can read the page titles
        // given to addFragment.
        tabLayout.setupWithViewPager(viewPager)
    }

    /**
     * Sends the event with the file type and id. If building the properties fails, the exception
     * is logged and the event is still tracked with whatever properties were set.
     */
    fun trackFileEvent(event: AnalyticsEvent) {
        val filePropertyMap = JSONObject()
        try {
            filePropertyMap.put("file_type", fileType)
            filePropertyMap.put("file_id", fileId)
        } catch (e: Exception) {
            e.printStackTrace()
            CrashLogger.log(e)
        }
        AnalyticsTracker.trackEvent(event, filePropertyMap)
    }

    /**
     * Shows the disconnected panel with the provider's display name in the header. When
     * isAccountConnected is true the panel shows a permission message; otherwise it shows a
     * connect prompt naming the app. The "open with" label and the connect button are hidden in
     * both cases.
     */
    fun showAccountNotConnected() {
        accountDisconnectedLayout.visibility = View.VISIBLE
        val externalFileType = configureProviderHeader()
        headerText!!.text = externalFileType
        if (isAccountConnected) {
            notConnectedMessage.visibility = View.VISIBLE
            notConnectedTitle.visibility = View.GONE
            notConnectedDescription.visibility = View.VISIBLE
            notConnectedMessage.text = resources.getString(
                R.string.filePreview_permission_error_message, externalFileType
            )
            openWithText.visibility = View.GONE
            connectButton.visibility = View.GONE
        } else {
            val appVariation = AppPreferences.getAppName()
            notConnectedMessage.visibility = View.GONE
            notConnectedTitle.visibility = View.VISIBLE
            notConnectedDescription.visibility = View.GONE
            notConnectedTitle.text = resources.getString(
                R.string.filedetail_connect_external_message, externalFileType, appVariation
            )
            openWithText.visibility = View.GONE
            connectButton.visibility = View.GONE

            // The connect button is shown only when the returned display name equals "sharepoint",
            // ignoring case, and the stored "is_share_point_connect_mandatory" flag is true; the
            // title text is then replaced.
            if (externalFileType.equals(sharePointKey, ignoreCase = true)
                && PrefsHolder.preferences
                    .getBoolean("is_share_point_connect_mandatory", false)
            ) {
                connectButton.visibility = View.VISIBLE
                notConnectedTitle.text =
                    getString(R.string.sharepoint_connect_popup_message)
            }
        }
    }


    /**
     * Called from onResume, so the badge is refreshed each time the fragment comes back to the
     * foreground.
     */
    fun updateSnackbar() {
        AppPreferences.getInstance()
        if (AppPreferences.getAlertCount() > 0 && badgeCount > 0) {
            AppUtils.updateAlertBadge(snackbarText)
            snackbarText.setOnClickListener(
                FileDetailClickListener(this, 0)
            )
        } else {
            snackbarText.visibility = View.GONE
        }

    }


    /**
     * Reads the arguments with !!, so creating this fragment without arguments throws. Every view
     * field is bound here, which means the lateinit views are valid only from this point on.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        hostActivity = activity
        fileId = arguments!!.getString("fileid")
        provider = arguments!!.getString("fileprovider")
        arguments!!.getString("location")
        rootDirectory = arguments!!.getString("rootDirectory")
        contentType = arguments!!.getString("contentType")
        directory = arguments!!.getString("directory")
        siteId = arguments!!.getString("siteId")

        // The title is set only when offline; online, the header stays with the current title
        // until bindFileDetails sets it.
        if (!AppUtils.isNetworkAvailable()) {
            title = resources.getString(R.string.screen_title_file_detail)
        }
        val inflatedView = inflater.inflate(R.layout.sf_activity_file_detail, container, false)
        viewRef = WeakReference(inflatedView)
        viewRef!!.get()!!.findViewById<Toolbar>(R.id.toolbar)
            .setBackgroundColor(AppPreferences.getBrandColor())
        AppUtils.tintBlackDrawable(R.drawable.favourites_detail, hostActivity)
        snackbarText = viewRef!!.get()!!.findViewById(R.id.snackbarTextView)
        openWithText = viewRef!!.get()!!.findViewById(R.id.textViewOpenWith)
        swipeRefresh =
            viewRef!!.get()!!.findViewById(R.id.activity_main_swipe_refresh_layout)
        noResultsMessage = viewRef!!.get()!!.findViewById(R.id.noresultstextviewText)
        centerShim = viewRef!!.get()!!.findViewById(R.id.centerShim)
        notConnectedMessage =
            viewRef!!.get()!!.findViewById(R.id.account_not_connected_message)
        notConnectedTitle =
            viewRef!!.get()!!.findViewById(R.id.account_not_connected_message_not_connected)
        notConnectedDescription =
            viewRef!!.get()!!.findViewById(R.id.account_not_connected_message_description)
        viewRef!!.get()!!.findViewById<ConstraintLayout>(PendoIds.layout)
        connectButton = viewRef!!.get()!!.findViewById(R.id.btnConnect)
        noResultsTextView = viewRef!!.get()!!.findViewById(R.id.noresultstextview)
        noDataLayout = viewRef!!.get()!!.findViewById(R.id.rLayoutNodataAvailable)
        accountDisconnectedLayout =
            viewRef!!.get()!!.findViewById(R.id.rLayoutAccountDisconnected)
        completeLayout = viewRef!!.get()!!.findViewById(R.id.rLayoutComplete)
        completeLayout!!.visibility = View.GONE
        pagerAdapter = ViewPagerAdapter(childFragmentManager)
        viewPager = viewRef!!.get()!!.findViewById(R.id.viewpager)
        tabLayout = viewRef!!.get()!!.findViewById(R.id.tabs)
        val backButton = viewRef!!.get()!!.findViewById<RelativeLayout>(R.id.backbutton_action)
        headerText = viewRef!!.get()!!.findViewById(R.id.textviewHeader)
        headerText!!.text = title
        backButton.setOnClickListener(
            FileDetailClickListener(this, 1)
        )
        progressBar = viewRef!!.get()!!.findViewById(R.id.progress_bar_top_detail)
        val iconColour = ColorStateList.valueOf(AppPreferences.getBrandColor())
        progressBar!!.progressTintList = iconColour
        progressBar!!.backgroundTintList = iconColour
        progressBar!!.indeterminateTintList = iconColour
        progressBar!!.isIndeterminate = true
        // The root is hidden here and shown again below, after the views are bound and the no-data
        // layout is hidden.
        viewRef!!.get()!!.visibility = View.GONE
        likeLayout = viewRef!!.get()!!.findViewById(R.id.lLayoutLike)
        favoriteLayout = viewRef!!.get()!!.findViewById(R.id.lLayoutfavriouite)
        likeCountText = viewRef!!.get()!!.findViewById(R.id.likeCount)
        likeImage = viewRef!!.get()!!.findViewById(R.id.likeDImage)
        providerIcon = viewRef!!.get()!!.findViewById(R.id.account_not_connected_imageview)
        favoriteImage = viewRef!!.get()!!.findViewById(R.id.favriouiteImage)
        viewRef!!.get()!!.findViewById<RelativeLayout>(R.id.rLayoutNodataAvailable).visibility =
            View.GONE
        viewRef!!.get()!!.visibility = View.VISIBLE
        // Border drawable for the "open with" text
        val border = GradientDrawable()
        border.gradientType = GradientDrawable.RECTANGLE
        val radius = AppUtils.dpToPixels(4f)
        val strokeWidth = AppUtils.dpToPixels(1f)
        border.setStroke(strokeWidth, AppPreferences.getBrandColor())
        // GradientDrawable takes eight values, an x and y radius for each of the four corners, so
        // every corner gets the same 4 dp rounding.
        border.cornerRadii = floatArrayOf(
            radius.toFloat(),
            radius.toFloat(),
            radius.toFloat(),
            radius.toFloat(),
            radius.toFloat(),
            radius.toFloat(),
            radius.toFloat(),
            radius.toFloat()
        )
        border.shape = GradientDrawable.RECTANGLE
        openWithText.background = border
        openWithText.setTextColor(AppPreferences.getBrandColor())

        //Connect button
        val cornerRadius: Int = UiUtils.scaleDp(4f)
        val drawable = GradientDrawable()
        drawable.gradientType = GradientDrawable.RECTANGLE
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = cornerRadius.toFloat()
        drawable.setColor(a0_2.w())
        connectButton.background = drawable
        // The account check decides between loading the details and showing the disconnected
        // panel, so the provider must already be read from the arguments.
        if (isAccountConnected) {
            loadFileDetails(true)
        } else {
            showAccountNotConnected()
        }
        // Consumers 1 and 0 handle the session-state bus and the like bus; both subscriptions are
        // disposed in onDestroyView.
        refreshSubscription =
            (SessionStateListener.getInstance().target as PublishSubject<Any>).subscribe(
                FileDetailEventConsumer(this, 1)
            )
        likeSubscription =
            (LikeEventBus.getInstance().subject as PublishSubject<Any>).subscribe(
                FileDetailEventConsumer(this, 0)
            )
        // Disposing the earlier app-bus subscription keeps a recreated view from leaving two live
        // subscriptions. Consumer 2 handles events and consumer 3 handles errors.
        eventSubscription?.dispose()
        eventSubscription = (AppEventBus.getInstance().subject as PublishSubject<Any>).subscribe(
            FileDetailEventConsumer(this, 2), FileDetailEventConsumer(this, 3)
        )

        AnalyticsLogger.getInstance().logScreen(activity, ScreenName.FileDetailScreen.toString(), null)

        return inflatedView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The connect listener is set only after onCreateView has bound connectButton.
        connectButton.setOnClickListener(ViewClickListener(this, 14))
    }

    override fun onResume() {
        // Runs before super.onResume, so the badge state is updated first.
        updateSnackbar()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * progressBar is not cleared in onDestroyView, but it is null if no view was ever created.
     */
    override fun onDestroy() {
        progressBar?.visibility = View.GONE
        // The app-bus subscription is disposed here rather than in onDestroyView, so it stays
        // active between view destruction and fragment destruction.
        if (eventSubscription != null && !eventSubscription!!.isDisposed) {
            eventSubscription!!.dispose()
        }
        super.onDestroy()
    }

    /**
     * Detaches listeners and drops view references so the destroyed view hierarchy is not kept
     * through these fields; the nullable fields are checked first because the view may never have
     * been bound.
     */
    override fun onDestroyView() {
        hostActivity = null
        if (likeLayout != null) {
            likeLayout!!.setOnClickListener(null)
            likeLayout!!.removeAllViews()
            likeLayout = null
        }
        if (favoriteLayout != null) {
            favoriteLayout!!.setOnClickListener(null)
            favoriteLayout!!.removeAllViews()
            favoriteLayout = null
        }
        if (swipeRefresh != null) {
            swipeRefresh!!.removeAllViews()
            swipeRefresh!!.refreshListener = null
            swipeRefresh = null
        }
        // Resets the static AppPreferences instance, not just this fragment's state.
        AppPreferences.instance = (null)
        fileId = null
        provider = null
        noResultsMessage = null
        noResultsTextView = null
        headerText = null
        title = null
        if (completeLayout != null) {
            completeLayout!!.removeAllViews()
            completeLayout = null
        }
        if (noDataLayout != null) {
            noDataLayout!!.removeAllViews()
            noDataLayout = null
        }
        if (favoriteImage != null) {
            favoriteImage!!.clearColorFilter()
            favoriteImage!!.setImageDrawable(null)
        }
        if (likeImage != null) {
            likeImage!!.clearColorFilter()
            likeImage!!.setImageDrawable(null)
        }

        if (viewRef != null) {
            // get()!! throws if the root view has already been collected.
            viewRef!!.get()!!.removeCallbacks(null)
            viewRef = null
        }
        if (picasso != null) {
            picasso!!.shutdown()
            picasso = null
        }
        likeCountText = null
        // Both lateinit subscriptions must have been assigned by onCreateView, or disposing them
        // throws.
        refreshSubscription.dispose()
        likeSubscription.dispose()
        super.onDestroyView()
    }

    companion object {
        const val INITIAL_COUNT = 0

        /**
         * Parses the trimmed count text and returns it adjusted by one. "5" gives 6 when
         * incrementing and 4 when decrementing, and "0" gives 0 when decrementing. A null or empty
         * view returns 0, and so does unparseable text, which is also logged.
         */
        @JvmStatic
        fun adjustCount(
            activity: Files_Detail_Activity, countTextView: TextView?, isIncrementing: Boolean
        ): Int {
            if (countTextView != null && countTextView.text.length > 0) {
                try {
                    val count = countTextView.text.toString().trim { it <= ' ' }.toInt()
                    if (isIncrementing) {
                        return count + 1
                    } else if (!isIncrementing && count > 0) {
                        return count - 1
                    }
                } catch (e: Exception) {
                    CrashLogger.log(e)
                }
            }
            return 0
        }

        /**
         * A null count throws; 0 hides the survey alert; any other value shows it through a
         * presenter bound to the alert layout, which requires the root view to exist.
         */
        @JvmStatic
        fun updateSurveyAlert(activity: Files_Detail_Activity, integer: Int?) {
            if (integer!! == 0) {
                activity.hideSurveyAlert()
            } else {
                val surveyAlertLayout =
                    activity.viewRef!!.get()!!.findViewById<View>(R.id.surveyAlertInDetails)
                val surveyAlertPresenter: SurveyAlertPresenter =
                    SurveyAlertPresenter(surveyAlertLayout, activity)
                surveyAlertPresenter.show()
            }
        }

        /**
         * Publishes the like event before the request is sent, so subscribers see the new state
         * without waiting for the server; the server result then goes to FileDetailCallback with
         * number 1.
         */
        @JvmStatic
        fun toggleLike(activity: Files_Detail_Activity, isLiked: Boolean) {

            activity.publishLikeEvent(activity.fileId, isLiked)

            // The request sends "like" or "unlike", while the analytics bundle below records
            // "like" or "dislike".
            val engagementParams: MutableMap<String, String?> = WeakHashMap()
            engagementParams["recordId"] = activity.fileId
            engagementParams["likeType"] = "file"

            if (isLiked) {
                engagementParams["action"] = "like"
            } else {
                engagementParams["action"] = "unlike"
            }

            val logger = AnalyticsLogger.getInstance()
            logger.screenName = logger.screenName
            val bundle = Bundle()
            CommonUtils.putUserAndScreen(bundle, "user_id", "file_id", activity.fileId)
            if (isLiked) bundle.putString(
                "action_type",
                "like"
            ) else bundle.putString("action_type", "dislike")
            BaseApplication.instance.analytics
                .logEvent(v.M(logger.screenName), bundle)
            // Throws ClassCastException if the host activity is not a NetworkActivity, and
            // NullPointerException if the fragment is detached.
            val applicationBaseActivity: NetworkActivity =
                activity.getActivity() as NetworkActivity
            val likeService =
                applicationBaseActivity.restInterface
            val likeCall =
                likeService.getLikeUnlikeContent(engagementParams)
            likeCall.enqueue(
                FileDetailCallback(activity, isLiked, 1)
            )
        }
    }
}
