package com.oblalin.aurora.sfcore.navigation_drawer.profile

import analytics2.AnalyticsLogger
import analytics.ScreenName
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appcontext.AppHelpers
import app.adapter.ClickHandler
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.simpplr.cb.envestnet.R
import com.skydoves.balloon.Balloon
import com.squareup.picasso.Picasso
import com.squareup.picasso.c0_2
import com.squareup.picasso.f0_2
import com.squareup.picasso.k0_2
import com.squareup.picasso.k_2
import com.squareup.picasso.OkHttp3Downloader
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.modelnew.home.ProfileData
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DrawerLocker
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ScrollChangeHandler
import com.oblalin.aurora.sfcore.network.NetworkResponse
import com.oblalin.aurora.sfcore.recognition.ui.fragment.ProfileRecognitionAwardFragment
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.utils.ExpandCollapseTextView
import com.oblalin.aurora.commons.views.customtextview.CircleImageView
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import app.ui.AppUtils
import app.ui.FeedDialogs
import app.util.CommonUtils
import app.ui.ViewUtils.hideView
import app.ui.ViewUtils.showView
import compat.CompatUtils
import app.calendar.model.EventStandardViewModel
import content.ui.ProfileClickListener
import androidx.activity.result.contract.ActivityResultContracts
import response.ExpertiseTopic
import errors.ErrorConsumers
import app.logging.PrimarySource
import features.AppFeatureFlags
import html.HtmlParser
import imaging.ImageCompressor
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.launch
import app.bootstrap.AppRouter
import app.core2.ErrorLogger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import observers.ContentListObserver
import session.SessionStore
import app.config2.AppPreferences
import prefs.PrefsHolder
import profilebus.ProfileUpdatesBus
import content.ui.BalloonClickListener
import content.ui.ContentAdapter
import profileparts.ExpertiseClickSpan
import profileparts.OrgChartClickListener
import profileparts.ProfileEventConsumer
import profileparts.ProfileEventHandler
import content.ui.ProfileFieldsAdapter
import content.ui.ProfileObserver
import profileparts.ProfileViewClickListener
import content.ui.ProfileCompleteListener
import app.profile.ProfileFollowViewModel
import app.profile.ProfileInfoViewModel
import app.dispatch3.TaskDispatcher
import app.dralelor.RefreshActionHandler
import database.DatabaseManager
import app.viewmodel.RepositoryViewModelFactory
import repository.UploadFileAttachmentViewModel
import network3.ProfileFetchType
import app.social.campaign.FunctionConsumer
import screenbus.ScreenEventsBus
import settings.RecognitionPreferences
import sorting.ProfileComparators
import fb.ImageCache
import support.UserActionsBus
import app.home2.ProfileLoadTask
import app.awards.UiUtils
import uihelper.UiHelper
import upload.CoverUploadHandler
import uploadbus.UploadEventsBus
import uploadbus.UploadSwitchMapper
import usermodel.Field
import usermodel.UserInfoResponse
import java.io.File
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.WeakHashMap
import kotlin.jvm.internal.Ref

/**
 * Besides the profile screen, the class answers link taps from ExpandCollapseTextView through
 * clickedLink, which opens the tapped link in a viewer activity.
 */
class ProfileFragmentNew : BaseFragment(), ExpandCollapseTextView.LinksClickInterface {

    /**
     * Shown only when the published content list has more than four items, because the adapter
     * then receives just the first four and this row leads to the rest.
     */
    var showAllContentLayout: LinearLayout? = null

    /**
     * Visible only when the org chart result has a parent; bindMergedResult hides it, together
     * with the line above the reports and the direct-reports title, when there is none.
     */
    var managerLayout: RelativeLayout? = null

    /**
     * Visible only when the org chart's childrenList is non-empty; its click listener is an
     * OrgChartClickListener built with 1, while viewOrgChartLayout gets one built with 0.
     */
    var reportyLayout: RelativeLayout? = null

    /**
     * Holds the stacked avatars of the direct reports. All its children are removed before each
     * rebuild, so a second org chart bind does not pile avatars on the first.
     */
    var membersContainer: FrameLayout? = null

    var viewOrgChartLayout: LinearLayout? = null

    /**
     * Set from the "profileId" argument in onCreateView, replaced by the signed-in id for the own
     * profile, and overwritten with the fetched user's peopleId in bindUserInfo. toggleFavorite
     * and uploadPhoto read it, so calling them before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var profileId: String

    /**
     * bindUserInfo moves this block with its margins: -30dp top and 12dp bottom when a cover is
     * shown, 20dp top and 11dp bottom when the cover is hidden.
     */
    var profilePicLayout: RelativeLayout? = null

    /**
     * Nearly every lookup reads rootView!!.get() and casts it to View, so this reference has to
     * stay set and its target alive from onCreateView onwards; a cleared reference makes the cast
     * throw.
     */
    var rootView: WeakReference<View>? = null

    /**
     * Hidden on the own profile and whenever the user cannot be followed; shown otherwise by
     * bindUserInfo.
     */
    var followLayout: RelativeLayout? = null

    var coverLayout: ConstraintLayout? = null

    var reportyAboveLine: View? = null

    var publishedContentLayout: View? = null

    var managerAndReportsLayout: View? = null

    var publishedContentRecycler: RecyclerView? = null

    var profileFieldsRecycler: RecyclerView? = null

    var profileFieldsAdapter: ProfileFieldsAdapter? = null

    /**
     * A single drawable that setFollowStyle and setFollowingStyle change in place and reassign as
     * the follow button's background. It is created in onCreateView just before the first
     * setFollowingStyle call, which would throw on the !! without it.
     */
    var followDrawable: GradientDrawable? = null

    var skeletonLayout: ShimmerFrameLayout? = null
    var followButton: TextView? = null
    var skeletonEndorseLayout: ConstraintLayout? = null
    var skeletonOrgLayout: ConstraintLayout? = null
    var skeletonContentLayout: ConstraintLayout? = null
    var contactLayout: LinearLayout? = null
    var aboutLayout: LinearLayout? = null
    var editAboutLayout: LinearLayout? = null
    var endorseLayout: LinearLayout? = null
    var profileFieldsLayout: LinearLayout? = null
    var scrollView: ScrollView? = null
    var headerTextView: TextView? = null
    var designationTextView: TextView? = null
    var titleTextView: TextView? = null
    var locationTextView: TextView? = null
    var aboutTextView: TextView? = null
    var editAboutTextView: TextView? = null

    var showAllContentTextView: TextView? = null

    var viewInOrgChartTextView: TextView? = null
    var endorseTextView: TextView? = null
    var publishedContentTitle: TextView? = null
    var managerAndReportsTitle: TextView? = null
    var directReportsTitle: TextView? = null
    var managerNameTextView: TextView? = null
    var managerDesignationTextView: TextView? = null
    var managerLocationTextView: TextView? = null
    var refreshLayout: PullRefreshLayout? = null
    var profilePicAddButton: ImageView? = null
    var coverImageView: ImageView? = null
    var coverAddButton: ImageView? = null
    var peopleProfilePic: ImageView? = null
    var favoriteButton: ImageView? = null
    var mobileButton: ImageView? = null
    var landlineButton: ImageView? = null
    var emailButton: ImageView? = null
    var skypeButton: ImageView? = null
    var slackIcon: ImageView? = null
    var msTeamsIcon: ImageView? = null
    var zoomButton: ImageView? = null
    var threeDotsButton: ImageView? = null
    var managerProfilePic: ImageView? = null
    /**
     * Assigned only in uploadCoverImage, to a fresh cache file named after the current time in
     * milliseconds; that path is handed to the compression step as its output.
     */
    lateinit var destinationPath: String

    var isLoadingMore = false
    /**
     * Mirrors the favorite button's tag: bindUserInfo sets both from user.isFavorited, and
     * toggleFavorite flips this flag as soon as the request is sent, without waiting for the
     * result.
     */
    var isFavorited = false
    var isPendingUpdate = false
    /**
     * Created once by loadRecognitionAward and added as a child fragment; later calls reuse it
     * through loadAwards, and bindMergedResult writes user details into its binding.
     */
    var recognitionFragment: ProfileRecognitionAwardFragment? = null
    /**
     * Assigned by openGalleryPicker and openCameraCapture. The camera result for requestCode reads
     * it; if neither picker ran first, the read throws and onActivityResult's catch logs it.
     */
    lateinit var coverFile: File

    /**
     * Accumulates the parts of the profile as they arrive. bindMergedResult creates it on its
     * first call and then copies in only the part each call carries.
     */
    var userMergedResult: ProfileData? = null

    /**
     * Built with 0 in onCreateView and attached to the upload view model's switchMap result, not
     * to the profile view model.
     */
    var userInfoObserver: ProfileObserver? = null
    /**
     * Built with 1 and attached to the profile view model's results through TaskDispatcher 19.
     */
    var endorsementObserver: ProfileObserver? = null
    /**
     * Built with 2 and attached to the follow view model's results through TaskDispatcher 18, the
     * same stream that receives the favorite requests from toggleFavorite.
     */
    var contentObserver: ProfileObserver? = null
    /**
     * Passed into every ContentAdapter built for published content; its contentEvents are
     * re-observed on each content bind.
     */
    var contentInteractor: EventStandardViewModel? = null
    var uploadViewModel: UploadFileAttachmentViewModel? = null

    var profileViewModel: ProfileInfoViewModel? = null
    var followViewModel: ProfileFollowViewModel? = null

    /**
     * Assigned once in init and used for every cover, profile, manager and report image on this
     * screen.
     */
    val picassoInstance: c0_2

    /**
     * The image loader is built from the application context, so it never holds the activity.
     * Constructing the fragment throws if AppHelpers.senaryInstance is not set yet.
     */
    init {
        val context: Context? = AppHelpers.senaryInstance
        if (context == null) {
            throw IllegalArgumentException("Context must not be null.")
        } else {
            val applicationContext = context.applicationContext
            // Downloads go through the HTTP client that AppUtils.createHttpClient returns, not a
            // default one.
            val downloader = OkHttp3Downloader(AppUtils.createHttpClient())
            val cache = ImageCache(applicationContext)
            val executorService = f0_2()
            val requestTransformer = Picasso.RequestTransformer.IDENTITY
            val stats = k0_2(cache)
            // The same cache and stats objects go into both this k_2 value and the c0_2 instance
            // built below, so the two share them.
            val dispatcher = k_2(applicationContext, executorService, c0_2.m, downloader, cache, stats)
            picassoInstance = c0_2(applicationContext, dispatcher, cache, null, requestTransformer, stats)
        }
    }

    /**
     * Starts true. onCreateView sets it false only when the argument id is non-empty and differs
     * from the signed-in id; it then decides which controls, texts and layout lines every bind
     * shows.
     */
    var isSelfProfile = true
    /** Whether the profile is the user's own, under the name the report/block checks set it. */
    var isOwnProfile: Boolean
        get() = isSelfProfile
        set(value) { isSelfProfile = value }
    /**
     * The same list object is handed to ProfileFieldsAdapter in onCreateView. bindUserInfo clears
     * and refills it in place and then notifies the adapter, so it must never be replaced by a new
     * list.
     */
    val customFields = ArrayList<Field>()
    /**
     * Overwritten only by a non-empty sfUserId, so a value from an earlier response survives a
     * later response whose id is empty.
     */
    var sfUserId = ""

    /**
     * Registered as a field initializer because activity-result launchers have to be registered
     * before the fragment reaches the created state; registering later throws.
     */
    val reportLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), androidx.core.app.e_2(this, 26))

    /**
     * Holds the bus and feed subscriptions. onDestroyView clears it so a new view can add again,
     * and onDestroy disposes it for good.
     */
    val disposables = CompositeDisposable()
    /**
     * Only the screen-events subscription from the latest onStart, kept so onStop can remove that
     * one without touching the rest.
     */
    private var screenEventsDisposable: Disposable? = null
    /** Shows the contact actions of a person over the profile on tablets. */
    val endorsementInteractor = FeedDialogs()
    /**
     * Filled from the fetched user's name, with "" when it is null, and used as the first argument
     * of the "user endorsed for" strings on another person's profile.
     */
    var userName = ""

    /** The signed-in user's id, of the signed-in app type (the drawer of both types opens this screen as the own profile). */
    private fun ownPeopleId(): String = if (com.oblalin.aurora.application.App.getAppType() == 2) com.google.gson.internal.e_2.I() else AppPreferences.getPeopleId()
    /**
     * Request code of the camera capture. onActivityResult compares its parameter with
     * this.requestCode because the parameter has the same name and hides this field.
     */
    val requestCode = 2230
    /**
     * Set only when the user has a cover file id; it is never cleared, so it keeps the last id
     * seen.
     */
    var coverImageId = ""
    /** Whether the picture being picked is the user's photo (its "+"), else the cover. */
    var pickingPhoto = false
    /** The address of the cover shown, which a tap opens full screen. */
    var coverUrl: String? = null

    /**
     * Adds the recognition child fragment once, or refreshes it on later calls. Mode 1 keeps the
     * stored isRecognitionEnabled value unless the "isRecognitionUserReadyAvailable" preference is
     * true, in which case the user-ready flag decides. Mode 2 always follows the user-ready flag,
     * and any other mode turns recognition off. When it is off, nothing is added or refreshed.
     */
    fun loadRecognitionAward(peopleId: String?, showspinner: Boolean) {
        // Recognition availability depends on the recognition mode of the app
        AppPreferences.getInstance()
        var isRecognitionEnabled = AppPreferences.isRecognitionEnabled()
        val recognitionMode = AppHelpers.senaryInstance.recognitionMode
        if (recognitionMode != 1) {
            isRecognitionEnabled =
                if (recognitionMode != 2) false else RecognitionPreferences.isRecognitionUserReady()
        } else if (RecognitionPreferences.preferences.getBoolean("isRecognitionUserReadyAvailable", false)) {
            isRecognitionEnabled = RecognitionPreferences.isRecognitionUserReady()
        }
        if (isRecognitionEnabled) {
            // The first enabled call creates the fragment with the person's id in its arguments
            // under "peopleId" and commits an add into fragment_container_layout. Later calls skip
            // the transaction and pass the id and the spinner flag to loadAwards.
            val existingFragment = recognitionFragment
            if (existingFragment == null) {
                val fragment = ProfileRecognitionAwardFragment()
                val bundle = Bundle()
                bundle.putString("peopleId", peopleId)
                fragment.arguments = bundle
                recognitionFragment = fragment
                val transaction = childFragmentManager.beginTransaction()
                transaction.add(R.id.fragment_container_layout, fragment)
                transaction.commit()
            } else {
                existingFragment.loadAwards(peopleId, showspinner)
            }
        }
    }

    /**
     * Binds one partial result into the screen. A user-info part binds the header through
     * bindUserInfo; any other part may carry org chart, published content and endorsements at
     * once, because the three flags are checked independently. Every part needs userInfoResult,
     * since the org chart branch reads its isActive flag; without it, the no-data view replaces
     * the whole scroll view.
     */
    fun bindMergedResult(mergedResult: ProfileData, needToBindInfo: Boolean) {
        if (userMergedResult == null) userMergedResult = ProfileData()
        if (mergedResult.userInfoResult != null) {
            // A user-info part first hides the three other sections, since their own parts have
            // not arrived yet.
            if (mergedResult.isForGetUserApi) {
                userMergedResult?.userInfoResult = mergedResult.userInfoResult
                endorseLayout?.let { hideView(it) }
                publishedContentLayout?.let { hideView(it) }
                managerAndReportsLayout?.let { hideView(it) }
                // With needToBindInfo false, the skeletons of the three sections are shown and the
                // recognition fragment is primed with the user's name. The binding!! calls require
                // the recognition fragment's view to exist already.
                if (!needToBindInfo) {
                    skeletonEndorseLayout?.let { showView(it) }
                    skeletonOrgLayout?.let { showView(it) }
                    skeletonContentLayout?.let { showView(it) }
                    recognitionFragment?.let { fragment ->
                        fragment.userInfoResult = userMergedResult?.userInfoResult
                        // The recognition skeleton is shown only when that fragment's view model
                        // is not in its default state.
                        if (!fragment.viewModel.isDefault) {
                            showView(fragment.binding!!.skeletonLayoutRecognition)
                        }
                        fragment.binding!!.setIsUserLoaded(true)
                        fragment.binding!!.tvName.text = fragment.getString(
                            R.string.recognition_people_recognize_first,
                            fragment.userInfoResult?.result?.name ?: ""
                        )
                        fragment.binding!!.tvNameRecognized.text = fragment.getString(
                            R.string.recognition_people_appreciation,
                            fragment.userInfoResult?.result?.name ?: ""
                        )
                    }
                }
                // Runs for every user-info part, whatever needToBindInfo is.
                bindUserInfo(mergedResult.userInfoResult)
            } else {
                // The org chart skeleton is hidden as soon as the part arrives, whether or not it
                // has anything to show.
                if (mergedResult.isOrgCharApi) {
                    skeletonOrgLayout?.let { hideView(it) }
                    userMergedResult?.orgChartResult = mergedResult.orgChartResult
                    if (mergedResult.userInfoResult.result.isActive && mergedResult.orgChartResult != null) {
                        managerAndReportsLayout?.let { showView(it) }
                        val orgChartResult = mergedResult.orgChartResult
                        // The org chart shows only if the "isOrgChartEnabled" flag in the
                        // "NextPageTokenPopular" preferences is true (false when absent), and only
                        // when there is a parent or at least one child.
                        val isOrgChartEnabled = AppHelpers.senaryInstance
                            .getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                            .getBoolean("isOrgChartEnabled", false)
                        if (isOrgChartEnabled && (orgChartResult.result.parent != null
                                    || (orgChartResult.result.childrenList != null
                                    && !orgChartResult.result.childrenList.isEmpty()))
                        ) {
                            managerAndReportsLayout!!.visibility = View.VISIBLE
                            // Chooses the section title. A parent with 3 children gives
                            // profile_manager_direct_reports, a parent with 1 child gives
                            // profile_manager_direct_report, and a parent alone gives
                            // profile_details_manager. Children without a parent end as
                            // profile_direct_reports for more than one child and
                            // profile_direct_report for one, because the assignment at the top of
                            // that branch is overwritten straight away.
                            if (orgChartResult.result.parent != null && orgChartResult.result.childrenList != null
                                && !orgChartResult.result.childrenList.isEmpty()
                            ) {
                                if (orgChartResult.result.childrenList.size > 1) {
                                    managerAndReportsTitle?.text =
                                        getString(R.string.profile_manager_direct_reports)
                                } else {
                                    managerAndReportsTitle?.text =
                                        getString(R.string.profile_manager_direct_report)
                                }
                            } else if (orgChartResult.result.parent != null) {
                                managerAndReportsTitle!!.text = getString(R.string.profile_details_manager)
                            } else if (orgChartResult.result.childrenList != null) {
                                managerAndReportsTitle!!.text = getString(R.string.profile_manager_direct_report)
                                if (orgChartResult.result.childrenList.size > 1) {
                                    managerAndReportsTitle!!.text = getString(R.string.profile_direct_reports)
                                } else {
                                    managerAndReportsTitle!!.text = getString(R.string.profile_direct_report)
                                }
                            }
                            // The manager row gets the parent's name, location, designation and
                            // photo, and a ClickHandler built with 24 and the parent user.
                            if (orgChartResult.result.parent != null) {
                                managerLayout!!.visibility = View.VISIBLE
                                reportyAboveLine!!.visibility = View.VISIBLE
                                val parentUser = orgChartResult.result.parent.person.user
                                managerNameTextView!!.text = parentUser.name
                                managerLayout!!.setOnClickListener(ClickHandler(24, parentUser, this))
                                if (AppUtils.isNonEmpty(parentUser.location)) {
                                    managerLocationTextView!!.text = parentUser.location
                                    managerLocationTextView!!.visibility = View.VISIBLE
                                } else {
                                    managerLocationTextView!!.visibility = View.GONE
                                }
                                // Designation rules: title and department gives "title -
                                // department" through UiUtils.joinWithDash, a title alone gives
                                // the title, a department alone gives the department, and neither
                                // hides the view.
                                if (AppUtils.isNonEmpty(parentUser.title)) {
                                    managerDesignationTextView!!.text = parentUser.title
                                    managerDesignationTextView!!.visibility = View.VISIBLE
                                    if (AppUtils.isNonEmpty(parentUser.department)) {
                                        managerDesignationTextView!!.text = UiUtils.joinWithDash(
                                            parentUser.title.toString(),
                                            parentUser.department.toString()
                                        )
                                    }
                                } else if (AppUtils.isNonEmpty(parentUser.department)) {
                                    managerDesignationTextView!!.visibility = View.VISIBLE
                                    managerDesignationTextView!!.text = parentUser.department
                                } else {
                                    managerDesignationTextView!!.visibility = View.GONE
                                }
                                AppUtils.loadProfileImage(
                                    parentUser.img,
                                    requireContext(),
                                    managerProfilePic,
                                    picassoInstance
                                )
                            } else {
                                managerLayout!!.visibility = View.GONE
                                reportyAboveLine!!.visibility = View.GONE
                                directReportsTitle!!.visibility = View.GONE
                            }
                            // The direct-reports title picks the plural string for more than one
                            // child and the singular for exactly one.
                            if (orgChartResult.result.childrenList != null && !orgChartResult.result.childrenList.isEmpty()) {
                                reportyLayout!!.visibility = View.VISIBLE
                                if (orgChartResult.result.childrenList.size > 1) {
                                    directReportsTitle!!.text = getString(R.string.profile_direct_reports)
                                } else {
                                    directReportsTitle!!.text = getString(R.string.profile_direct_report)
                                }
                                reportyLayout!!.setOnClickListener(OrgChartClickListener(this, orgChartResult, 1))
                                val childrenList = orgChartResult.result.childrenList
                                // Old avatars are removed before the new ones are added.
                                membersContainer?.removeAllViews()
                                // Stacked avatars of at most eight direct reports
                                var iterator = if (childrenList.size <= 8) childrenList.size else 8
                                // At most eight reports are drawn, taken in reverse order. With 10
                                // children, iterator starts at 8 and the loop visits children 7
                                // down to 0; iterator is decremented first, so the first view gets
                                // 7 and the last gets 0. With 3 children the loop visits 2, 1, 0
                                // with 2, 1, 0. Since a FrameLayout draws later children on top,
                                // child 0 ends topmost.
                                for (child in childrenList.subList(0, iterator).asReversed()) {
                                    iterator--
                                    val circleImageView = CircleImageView(requireContext())
                                    AppUtils.loadProfileImage(
                                        child.user.img,
                                        requireContext(),
                                        circleImageView,
                                        picassoInstance
                                    )
                                    // Each avatar is 50dp square. The decremented iterator goes
                                    // into q_2.s together with these params, which gives each
                                    // avatar its own placement.
                                    val circleImageViewhead = AppUtils.dpToPixels(50f)
                                    val frameLayoutParams = FrameLayout.LayoutParams(
                                        circleImageViewhead, circleImageViewhead
                                    )
                                    androidx.fragment.app.q_2.s(
                                        circleImageViewhead, 5, circleImageViewhead, iterator,
                                        frameLayoutParams, 0, 0, 0
                                    )
                                    circleImageView.layoutParams = frameLayoutParams
                                    circleImageView.borderColor =
                                        ContextCompat.getColor(requireContext(), R.color.white)
                                    circleImageView.borderWidth = AppUtils.dpToPixels(4f)
                                    // A grey-bordered circle with the profile_pic_border
                                    // background goes under each photo. It shares the photo's
                                    // layout params object, so both sit at the same spot.
                                    val circleImageView1 = CircleImageView(requireContext())
                                    circleImageView1.layoutParams = frameLayoutParams
                                    circleImageView1.borderColor =
                                        requireContext().resources.getColor(R.color.systemgrey6)
                                    circleImageView1.borderWidth = AppUtils.dpToPixels(4f)
                                    circleImageView1.background = CompatUtils.getDrawable(
                                        requireContext(),
                                        R.drawable.profile_pic_border
                                    )
                                    // The backing circle is added before the photo so the photo
                                    // draws above it.
                                    membersContainer?.addView(circleImageView1)
                                    membersContainer?.addView(circleImageView)
                                    // Iterator reaching 0 means the last of the visible reports
                                    // has been added.
                                    if (iterator == 0) break
                                    // The "more" badge appears only when there are more than eight
                                    // reports. It is added right after the first avatar, while
                                    // iterator is 7, so every later avatar draws above it.
                                    if (iterator == 7 && childrenList.size > 8) {
                                        val relativeLayout = RelativeLayout(context)
                                        val imageView = ImageView(context)
                                        val imageViewSize = AppUtils.dpToPixels(50f)
                                        val frameLayoutParams1 = FrameLayout.LayoutParams(
                                            imageViewSize, imageViewSize
                                        )
                                        androidx.fragment.app.q_2.s(
                                            imageViewSize, 5, imageViewSize, iterator,
                                            frameLayoutParams1, 0, 0, 0
                                        )
                                        // The badge is a 50dp circle holding the more_attendies
                                        // image centred, with the same kind of placement as the
                                        // avatars.
                                        imageView.setBackgroundResource(R.drawable.more_attendies)
                                        imageView.scaleType = ImageView.ScaleType.CENTER
                                        relativeLayout.gravity = Gravity.CENTER
                                        relativeLayout.layoutParams = frameLayoutParams1
                                        relativeLayout.background = CompatUtils.getDrawable(
                                            requireActivity(),
                                            R.drawable.relativelayoutcircle
                                        )
                                        relativeLayout.addView(imageView)
                                        LinearLayout(context).layoutParams = frameLayoutParams1
                                        membersContainer!!.addView(relativeLayout)
                                    }
                                }
                            } else {
                                reportyLayout!!.visibility = View.GONE
                            }
                            // Rebound on every org chart part, so the listener always carries the
                            // latest orgChartResult.
                            viewOrgChartLayout!!.setOnClickListener(OrgChartClickListener(this, orgChartResult, 0))
                        } else {
                            // Also hides the section when the flag is off or the chart has neither
                            // parent nor children.
                            managerAndReportsLayout?.let { hideView(it) }
                        }
                    } else {
                        managerAndReportsLayout?.let { hideView(it) }
                    }
                }
                // The content skeleton is hidden, and the part is stored, before its content is
                // checked.
                if (mergedResult.isPublishContentApi) {
                    skeletonContentLayout?.let { hideView(it) }
                    userMergedResult?.contentResult = mergedResult.contentResult
                    if (mergedResult.contentResult != null) {
                        publishedContentLayout?.let { showView(it) }
                        val contentResult = mergedResult.contentResult
                        // A null result, a null list or an empty list each hide the section.
                        if (contentResult.result != null && contentResult.result.listOfItem != null) {
                            val listOfItem = contentResult.result.listOfItem
                            if (!listOfItem.isEmpty()) {
                                publishedContentLayout!!.visibility = View.VISIBLE
                                val contentAdapter: ContentAdapter
                                // With more than four items, the adapter gets a copy of the first
                                // four and the show-all row gets the full result. For example, 7
                                // items show 4, plus the row whose ClickHandler 23 carries all 7.
                                if (contentResult.result.listOfItem.size > 4) {
                                    val tempitems = ArrayList(contentResult.result.listOfItem.subList(0, 4))
                                    contentAdapter = ContentAdapter(contentInteractor, tempitems, activity, isSelfProfile)
                                    showAllContentLayout!!.visibility = View.VISIBLE
                                    showAllContentTextView!!.setOnClickListener(ClickHandler(23, this, contentResult))
                                    // On tablets, the line below the manager section is hidden
                                    // when the show-all row is present, and the line below
                                    // show-all is hidden when it is not.
                                    if (AppUtils.isTablet()) {
                                        (rootView!!.get() as View).findViewById<View>(R.id.linemanagerAndReports)
                                            .visibility = View.GONE
                                    }
                                } else {
                                    contentAdapter = ContentAdapter(
                                        contentInteractor,
                                        contentResult.result.listOfItem,
                                        activity,
                                        isSelfProfile
                                    )
                                    showAllContentLayout!!.visibility = View.GONE
                                    if (AppUtils.isTablet()) {
                                        (rootView!!.get() as View).findViewById<View>(R.id.lineShowAll_publishecontentBelow)
                                            .visibility = View.GONE
                                    }
                                }
                                // LiveData.observe adds a new observer on every call, so the old
                                // ones are removed first. That leaves one ContentListObserver,
                                // tied to the newest adapter and result.
                                contentInteractor!!.contentEvents.removeObservers(viewLifecycleOwner)
                                contentInteractor!!.contentEvents.observe(
                                    viewLifecycleOwner,
                                    ContentListObserver(3, this, contentResult, contentAdapter)
                                )
                                // A non-zero total adds the count after the bold title, in the
                                // black_40a colour. For example, 12 gives "Published content
                                // (12)", with the number part muted; a total of 0 gives the bold
                                // title alone.
                                if (contentResult.result.totalRecordsPublishedContent != 0) {
                                    // context!! throws if the fragment is no longer attached when
                                    // this part arrives.
                                    val strTemp = "<b>" + getString(R.string.profile_published_content) +
                                            "</b> <font color='" + context!!.getColor(R.color.black_40a) +
                                            "' size='" + context?.resources?.getDimension(R.dimen.callout) +
                                            "'> (" + contentResult.result.totalRecordsPublishedContent + ")</font>"
                                    // HtmlParser.fromHtml is used from API level N (24) and the
                                    // platform Html.fromHtml below it.
                                    publishedContentTitle!!.text =
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) HtmlParser.fromHtml(strTemp)
                                        else Html.fromHtml(strTemp)
                                } else {
                                    // This branch sets the markup as plain text, so the "<b>" tags
                                    // are shown as typed rather than parsed.
                                    val strTemp = "<b>" + getString(R.string.profile_published_content) + "</b>"
                                    publishedContentTitle!!.text = strTemp
                                }
                                publishedContentRecycler!!.adapter = contentAdapter
                            } else {
                                publishedContentLayout!!.visibility = View.GONE
                            }
                        } else {
                            publishedContentLayout!!.visibility = View.GONE
                        }
                    } else {
                        publishedContentLayout?.let { hideView(it) }
                    }
                }
                // The endorsement skeleton is hidden and the part stored before its content is
                // checked.
                if (mergedResult.isEndorsementApi) {
                    skeletonEndorseLayout?.let { hideView(it) }
                    userMergedResult?.userEndrosementResult = mergedResult.userEndrosementResult
                    if (mergedResult.userEndrosementResult != null) {
                        endorseLayout?.let { showView(it) }
                        val userEndrosementResult = mergedResult.userEndrosementResult
                        if (userEndrosementResult.result != null) {
                            // A null or empty list hides the section; otherwise bindEndorsements
                            // fills it.
                            if (!userEndrosementResult.result.isEmpty()) {
                                bindEndorsements(userEndrosementResult.result)
                            } else {
                                endorseLayout!!.visibility = View.GONE
                            }
                        } else {
                            endorseLayout!!.visibility = View.GONE
                        }
                    } else {
                        endorseLayout?.let { hideView(it) }
                    }
                    // The recognition fragment is told there are endorsements whenever the result
                    // object is non-null, even if its list is empty.
                    recognitionFragment?.let { fragment ->
                        fragment.binding!!.setHasEndorsements(mergedResult.userEndrosementResult != null)
                    }
                }
            }
        } else {
            // A part without userInfoResult hides the whole scroll view and shows the no-data
            // layout.
            scrollView!!.visibility = View.GONE
            (rootView!!.get() as View).findViewById<View>(R.id.rLayoutNodataAvailable)!!
                .visibility = View.VISIBLE
        }
    }

    /** The view of this screen with the id, once its view exists. */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    /** Shows a failed load where the profile was: the no-data view, with the error's message as its text. */
    fun showErrorState(throwable: Throwable?, kind: Int, noDataLayout: android.widget.RelativeLayout?, title: android.widget.TextView, text: android.widget.TextView) {
        showEmptyState(noDataLayout, title, text)
        val message = throwable?.message
        // The thrown message replaces the text only when it is non-empty; otherwise the text keeps
        // what it already had.
        if (!message.isNullOrEmpty()) text.text = message
    }

    /** Shows the no-data view, with its title and text, where the profile was. */
    fun showEmptyState(noDataLayout: android.widget.RelativeLayout?, title: android.widget.TextView, text: android.widget.TextView) {
        noDataLayout?.visibility = View.VISIBLE
        title.visibility = View.VISIBLE
        text.visibility = View.VISIBLE
    }

    /**
     * Only acts while the fragment is added, so a late error after detaching does not touch the
     * shimmer.
     */
    fun hideSkeleton() {
        if (skeletonLayout != null && isAdded) {
            skeletonLayout!!.visibility = View.GONE
            skeletonLayout!!.stopShimmer()
        }
    }

    /**
     * The button's tag, which bindUserInfo sets to "enabled" for a favorited user, decides the
     * action. The flag and the feed event change at once, but the tag and the icon are not changed
     * here.
     */
    fun toggleFavorite() {
        if (AppUtils.isNetworkAvailable()) {
            // Holds two entries, peopleId and action, where action is "favoritePeople" or
            // "unFavoritePeople".
            val params: WeakHashMap<String, String> = WeakHashMap()
            params["peopleId"] = profileId
            if (favoriteButton?.tag == "enabled") {
                isFavorited = false
                params["action"] = "unFavoritePeople"
                AppUtils.publishFeedEvent(profileId, false)
                followViewModel?.let { viewModel ->
                    val favoriteRequest = viewModel.requestHolder
                    favoriteRequest.params = params
                    favoriteRequest.requestType = ProfileFetchType.PROFILE_FAVORITE
                    viewModel.resultLiveData.m(favoriteRequest)
                }
            } else {
                isFavorited = true
                params["action"] = "favoritePeople"
                AppUtils.publishFeedEvent(profileId, true)
                followViewModel?.let { viewModel ->
                    val favoriteRequest = viewModel.requestHolder
                    favoriteRequest.params = params
                    favoriteRequest.requestType = ProfileFetchType.PROFILE_FAVORITE
                    viewModel.resultLiveData.m(favoriteRequest)
                }
            }
        } else {
            // With no network, the host activity is cast to NetworkActivity, which throws
            // ClassCastException under any other host.
            val networkActivity = activity as NetworkActivity
            CommonUtils.showNetworkError("ERROR_INTERNETCONNECTION", networkActivity)
        }
    }

    /**
     * Scrolls down only as far as needed to bring the bottom of the visible area to 750dp. On a
     * screen of density 2 that is 1500px; a visible bottom of 900px scrolls by 600, and a bottom
     * already past 1500px leaves the view alone.
     */
    fun scrollToMinHeight() {
        val minScrollPx = AppUtils.dpToPixels(750f)
        val visibleHeight = Rect()
        scrollView?.getDrawingRect(visibleHeight)
        val currentPosition = visibleHeight.bottom
        if (currentPosition < minScrollPx) {
            val nextPosition = minScrollPx - currentPosition
            scrollView?.scrollBy(0, nextPosition)
        }
    }

    /**
     * Builds the endorsement sentence from the sorted topics. More than three topics list the
     * first three plus a tappable count of the rest, three list two and one, two list both, and
     * one lists it alone. The self and other strings differ, and the other-person strings also
     * take userName.
     */
    fun bindEndorsements(userEndresementResult: List<ExpertiseTopic>) {
        if (userEndresementResult.isNotEmpty()) {
            // Sorts the caller's list in place, and that list is the same one kept in
            // userMergedResult.
            Collections.sort(userEndresementResult, ProfileComparators(12))
            endorseLayout!!.visibility = View.VISIBLE
            if (AppUtils.isTablet()) {
                (rootView!!.get() as View).findViewById<View>(R.id.aboutLastline).visibility = View.VISIBLE
            }
            // view!! requires the fragment's view to exist when this runs.
            if (!isSelfProfile) {
                view!!.findViewById<LinearLayout>(R.id.linesbelowAbout).visibility = View.GONE
                view!!.findViewById<View>(R.id.lineEndorseAbove).visibility = View.VISIBLE
            }
            // Only the first topic is checked for a name; the lookups of the second and third
            // topics use !! and throw if their topic is null.
            if (userEndresementResult[0].topic != null && AppUtils.isNonEmpty(
                    userEndresementResult[0].topic!!.name
                )
            ) {
                // For example, five topics show the first three in bold, the value "2", and the
                // link text.
                if (userEndresementResult.size > 3) {
                    val text1 = "<b>" + userEndresementResult[0].topic!!.name + ", " +
                            userEndresementResult[1].topic!!.name + ", " +
                            userEndresementResult[2].topic!!.name + "</b>"
                    val text2 = requireContext().getString(R.string.profile_view_all_expertise)
                    val strTemp = "<font color=" + UiHelper.getLinkColor() + ">" + text2
                    val expertiseSpan = ExpertiseClickSpan(0)
                    // The number of topics not named; the first three are already listed.
                    val value = "" + (userEndresementResult.size - 3)
                    val finaldata: SpannableString = if (isSelfProfile) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            SpannableString(HtmlParser.fromHtml(getString(R.string.profile_self_endorse_for_and_more, text1, value, strTemp)))
                        } else {
                            SpannableString(Html.fromHtml(getString(R.string.profile_self_endorse_for_and_more, text1, value, strTemp)))
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        SpannableString(HtmlParser.fromHtml(getString(R.string.profile_user_endorse_for_and_more, userName, text1, value, strTemp)))
                    } else {
                        SpannableString(Html.fromHtml(getString(R.string.profile_user_endorse_for_and_more, userName, text1, value, strTemp)))
                    }
                    // The span covers the first place where text2 appears in the rendered text, so
                    // the string resource must render text2 unchanged. If indexOf returns -1,
                    // setSpan throws.
                    finaldata.setSpan(
                        expertiseSpan,
                        finaldata.toString().indexOf(text2),
                        finaldata.toString().indexOf(text2) + text2.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    endorseTextView!!.setText(finaldata, TextView.BufferType.SPANNABLE)
                    endorseTextView!!.movementMethod = LinkMovementMethod.getInstance()
                } else if (userEndresementResult.size == 3) {
                    val text1 = "<b>" + userEndresementResult[0].topic!!.name + ", " +
                            userEndresementResult[1].topic!!.name + "</b>"
                    val text2 = "<b>" + userEndresementResult[2].topic!!.name + "</b>"
                    if (isSelfProfile) {
                        endorseTextView!!.text =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) HtmlParser.fromHtml(getString(R.string.profile_self_endorse_for_and, text1, text2))
                            else Html.fromHtml(getString(R.string.profile_self_endorse_for_and, text1, text2))
                    } else {
                        endorseTextView!!.text =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) HtmlParser.fromHtml(getString(R.string.profile_user_endorse_for_and, userName, text1, text2))
                            else Html.fromHtml(getString(R.string.profile_user_endorse_for_and, userName, text1, text2))
                    }
                } else if (userEndresementResult.size == 2) {
                    // Two topics fill the same two-slot string as the three-topic case, one topic
                    // in each slot.
                    val text1 = "<b>" + userEndresementResult[0].topic!!.name + "</b>"
                    val text2 = "<b>" + userEndresementResult[1].topic!!.name + "</b>"
                    if (isSelfProfile) {
                        endorseTextView!!.text =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) HtmlParser.fromHtml(getString(R.string.profile_self_endorse_for_and, text1, text2))
                            else Html.fromHtml(getString(R.string.profile_self_endorse_for_and, text1, text2))
                    } else {
                        endorseTextView!!.text =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) HtmlParser.fromHtml(getString(R.string.profile_user_endorse_for_and, userName, text1, text2))
                            else Html.fromHtml(getString(R.string.profile_user_endorse_for_and, userName, text1, text2))
                    }
                } else if (userEndresementResult.size == 1 && userEndresementResult[0].topic != null) {
                    // A single topic uses the one-slot string.
                    val text1 = "<b>" + userEndresementResult[0].topic!!.name + "</b>"
                    if (isSelfProfile) {
                        endorseTextView!!.text =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) HtmlParser.fromHtml(getString(R.string.profile_self_endorse_for, text1))
                            else Html.fromHtml(getString(R.string.profile_self_endorse_for, text1))
                    } else {
                        endorseTextView!!.text =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) HtmlParser.fromHtml(getString(R.string.profile_user_endorse_for, userName, text1))
                            else Html.fromHtml(getString(R.string.profile_user_endorse_for, userName, text1))
                    }
                } else {
                    endorseLayout!!.visibility = View.GONE
                }
            } else {
                endorseLayout!!.visibility = View.GONE
            }
            // The click handler is attached even when the branches above hid the layout.
            endorseTextView!!.setOnClickListener(ClickHandler(22, userEndresementResult, this))
        } else {
            endorseLayout!!.visibility = View.GONE
        }
    }

    /**
     * Fills everything that depends only on the user record and makes the scroll view visible. The
     * order of the field list is fixed: custom fields with values, category, birthday, hire date,
     * local time, location, division and company. Then come the cover, the photo, the role badge,
     * the address block, the self or other controls, the favorite and follow state, contact
     * buttons, the about section, click listeners, the Slack and Teams icons, and finally the UGC
     * lists.
     */
    fun bindUserInfo(userInfoResult: UserInfoResponse) {
        scrollView!!.visibility = View.VISIBLE
        val user = userInfoResult.result
        if (AppUtils.isNonEmpty(user.sfUserId)) sfUserId = user.sfUserId
        // From here on, profileId is the id the server returned, not the argument.
        profileId = user.peopleId
        if (isSelfProfile && okio.v.J(user.email)) {
            kotlinx.coroutines.a0_2.r0(user.email)
        }
        userName = user.name ?: ""
        headerTextView!!.text = user.name
        // The shared list is emptied first, so a repeated bind does not duplicate rows.
        customFields.clear()
        // Custom fields with an empty value are dropped.
        if (user.listOfCustomFields != null && !user.listOfCustomFields.isEmpty()) {
            for (field in user.listOfCustomFields) {
                if (AppUtils.isNonEmpty(field.value)) customFields.add(field)
            }
        }
        if (user.userCategory != null && AppUtils.isNonEmpty(user.userCategory.name)) {
            AppPreferences.getInstance()
            // The category label comes from the stored config first, then the database copy, else an
            // empty label. The row is still added either way.
            val categoryName: String =
                if (AppUtils.isNonEmpty(SessionStore.peopleCategorySingular)) SessionStore.peopleCategorySingular
                else if (PrefsHolder.isRemoteConfigReady()) DatabaseManager.getInstance().getString("peopleCategoryNameSingular")
                else ""
            // The category row is added with whatever label was found, even the empty one.
            customFields.add(Field(categoryName, user.userCategory.name, false, ""))
        }
        // The birthday is stored as month and day. For example, "03-14" is parsed as March 14 and
        // shown as "Mar, 14" in the default locale.
        if (AppUtils.isNonEmpty(user.birthday)) {
            val birthDayTitle = getString(R.string.profile_details_birthday)
            val birthdayDate = user.birthday
            // Both patterns use the default locale, unlike the local-time formats below, which
            // take AppRouter's locale.
            val birthdayFormat: DateFormat = SimpleDateFormat("MM-dd")
            var birthDayTemp: String
            try {
                val birthDayValue = birthdayFormat.parse(birthdayDate).time
                val formattedDate = Date(birthDayValue)
                birthDayTemp = SimpleDateFormat("MMM, dd").format(formattedDate)
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorLogger.log(e)
                // A birthday that does not parse still adds the row, with an empty value.
                birthDayTemp = ""
            }
            customFields.add(Field(birthDayTitle, birthDayTemp, false, ""))
        }
        if (AppUtils.isNonEmpty(user.hireDate)) {
            val hireDateTitle = getString(R.string.profile_details_hire_date)
            val hiredate = CommonUtils.hireDateFormat(user.hireDate)
            customFields.add(Field(hireDateTitle, hiredate, false, ""))
        }
        // Shows the person's current wall-clock time by adding timezoneOffset to the current time
        // in milliseconds and formatting the sum as a UTC clock.
        if (user.timezoneOffset != null) {
            val localTimeTitle = getString(R.string.profile_details_local_time)
            var localdate: String
            try {
                val unixTime = Date().time
                val originalDateFormat = SimpleDateFormat(
                    "yyyy/MM/dd HH:mm:ss",
                    AppRouter.getLocale(AppHelpers.senaryInstance)
                )
                originalDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                val modifiedDateFormat = SimpleDateFormat(
                    "hh:mma",
                    AppRouter.getLocale(AppHelpers.senaryInstance)
                )
                val customCalendar = DateFormatSymbols(AppRouter.getLocale(AppHelpers.senaryInstance))
                customCalendar.amPmStrings = arrayOf(getString(R.string.am), getString(R.string.pm))
                modifiedDateFormat.dateFormatSymbols = customCalendar
                // Worked example: at 12:00:00 UTC with an offset of 19800000, the UTC string reads
                // 17:30:00.
                val sendingDate = originalDateFormat.format(unixTime + user.timezoneOffset.toLong())
                // Date(String) reads that text back in the device zone, and the hh:mma format
                // writes it in the same zone, so the clock time survives: "05:30" plus the pm
                // label from R.string.pm, then " (" + timezoneName + ")".
                localdate = modifiedDateFormat.format(Date(sendingDate)) + " (" + user.timezoneName + ")"
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorLogger.log(e)
                // Any failure still adds the local-time row, with an empty value.
                localdate = ""
            }
            customFields.add(Field(localTimeTitle, localdate, false, ""))
        }
        if (AppUtils.isNonEmpty(user.location)) {
            val locationTitle = getString(R.string.common_location)
            customFields.add(Field(locationTitle, user.location, false, ""))
        }
        if (AppUtils.isNonEmpty(user.division)) {
            val divisionTitle = getString(R.string.profile_details_division)
            customFields.add(Field(divisionTitle, user.division, false, ""))
        }
        if (AppUtils.isNonEmpty(user.company)) {
            val companyTitle = getString(R.string.profile_details_company)
            customFields.add(Field(companyTitle, user.company, false, ""))
        }
        // The fields section is hidden when no row was collected.
        if (!customFields.isEmpty()) {
            profileFieldsLayout!!.visibility = View.VISIBLE
        } else {
            profileFieldsLayout!!.visibility = View.GONE
        }
        profileFieldsAdapter!!.notifyDataSetChanged()
        // A mutable holder, so the ClickHandler 21 given to the cover reads the address chosen
        // here. It starts with coverImageUrl and is replaced by the built file address when a
        // cover file id exists.
        val imageUrl = Ref.ObjectRef<String?>()
        imageUrl.element = user.coverImageUrl
        // Three cases. With a cover file, the cover shows, taps open it and the photo overlaps it
        // by 30dp. Another person with no file loses the cover area. The own profile keeps the
        // cover area even without a file, where coverAddButton is shown further down.
        if (user.coverImageFile != null && AppUtils.isNonEmpty(user.coverImageFile.id)) {
            val id = user.coverImageFile.id
            coverImageId = id
            imageUrl.element = AppUtils.buildFileUrl(id)
            coverUrl = imageUrl.element
            coverLayout!!.visibility = View.VISIBLE
            coverImageView!!.visibility = View.VISIBLE
            val profileImageParam = profilePicLayout!!.layoutParams as RelativeLayout.LayoutParams
            profileImageParam.setMargins(0, AppUtils.dpToPixels(-30f), 0, AppUtils.dpToPixels(12f))
            profilePicLayout!!.layoutParams = profileImageParam
            coverImageView!!.setOnClickListener(ClickHandler(21, imageUrl, this))
        } else if (!isSelfProfile) {
            coverLayout!!.visibility = View.GONE
            val profileImageParam = profilePicLayout!!.layoutParams as RelativeLayout.LayoutParams
            profileImageParam.setMargins(0, AppUtils.dpToPixels(20f), 0, AppUtils.dpToPixels(11f))
            profilePicLayout!!.layoutParams = profileImageParam
        } else {
            coverLayout!!.visibility = View.VISIBLE
            coverImageView!!.visibility = View.VISIBLE
            val profileImageParam = profilePicLayout!!.layoutParams as RelativeLayout.LayoutParams
            profileImageParam.setMargins(0, AppUtils.dpToPixels(-30f), 0, AppUtils.dpToPixels(12f))
            profilePicLayout!!.layoutParams = profileImageParam
        }
        // The cover image is requested in every case, with the address left in the holder by the
        // branches above, and shown in coverImageView.
        val requestCreator = picassoInstance.d(imageUrl.element)
        requestCreator.c(Bitmap.Config.RGB_565)
        requestCreator.d = true
        requestCreator.a()
        requestCreator.f(coverImageView, null)
        // The photo is tappable only when its address is non-empty and differs from the fixed
        // address in the check.
        if (AppUtils.isNonEmpty(user.profileImageUrl) && user.profileImageUrl != "http://intranet.example") {
            peopleProfilePic!!.setOnClickListener(ProfileClickListener(user, this, 1))
        }

        AppUtils.loadProfileImage(user.profileImageUrl, requireContext(), peopleProfilePic, picassoInstance)

        // App managers get the profile_role label in upper case, by the default locale.
        if (user.permissions.isAppManager) {
            designationTextView!!.visibility = View.VISIBLE
            designationTextView!!.text = getString(R.string.profile_role).uppercase(Locale.getDefault())
        } else {
            designationTextView!!.visibility = View.GONE
        }
        titleTextView!!.text = user.name

        var finaldata: String
        // Builds the multi-line details block. Title and department give "title - department";
        // otherwise the department, when present, replaces the title. When both division and
        // company are present, a new line "division - company" is added, division first. For
        // example, T, D, V and C give "T - D" on the first line and "V - C" on the second.
        if (AppUtils.isNonEmpty(user.title) && AppUtils.isNonEmpty(user.department)) {
            finaldata = user.title + " - " + user.department
        } else {
            finaldata = if (AppUtils.isNonEmpty(user.title)) user.title else ""
            if (AppUtils.isNonEmpty(user.department)) finaldata = user.department
        }
        if (AppUtils.isNonEmpty(user.company) && AppUtils.isNonEmpty(user.division)) {
            finaldata = (if (AppUtils.isNonEmpty(finaldata)) finaldata + '\n' else "") + user.division + " - " + user.company
        } else {
            if (okio.v.J(user.company) && okio.v.J(finaldata)) {
                finaldata = finaldata + '\n' + user.company
            } else if (okio.v.J(user.company)) {
                finaldata = user.company
            }
            if (okio.v.J(user.division) && okio.v.J(finaldata)) {
                finaldata = finaldata + '\n' + user.division
            } else if (okio.v.J(user.division)) {
                finaldata = user.division
            }
        }
        if (okio.v.J(user.streetAddress) && okio.v.J(finaldata)) {
            finaldata = finaldata + '\n' + user.streetAddress
        } else if (okio.v.J(user.streetAddress)) {
            finaldata = user.streetAddress
        }
        if (okio.v.J(user.location) && okio.v.J(finaldata)) {
            finaldata = finaldata + '\n' + user.location
        } else if (okio.v.J(user.location)) {
            finaldata = user.location
        }
        // The details view is hidden when the block ends up empty.
        if (AppUtils.isNonEmpty(finaldata)) {
            locationTextView!!.visibility = View.VISIBLE
            locationTextView!!.text = finaldata
        } else {
            locationTextView!!.visibility = View.GONE
        }
        // The own profile hides follow and shows the two "+" buttons. Editing the about text also
        // needs the "isAboutEditible" preference (true by default) and a network connection.
        if (isSelfProfile) {
            followLayout!!.visibility = View.GONE
            profilePicAddButton!!.visibility = View.VISIBLE
            coverAddButton!!.visibility = View.VISIBLE
            if (AppHelpers.senaryInstance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                    .getBoolean("isAboutEditible", true) && AppUtils.isNetworkAvailable()
            ) {
                editAboutLayout!!.visibility = View.VISIBLE
            } else {
                if (AppUtils.isTablet()) {
                    (rootView!!.get() as View).findViewById<View>(R.id.aboutLastline).visibility = View.GONE
                }
                editAboutLayout!!.visibility = View.GONE
            }
        } else {
            followLayout!!.visibility = View.VISIBLE
            profilePicAddButton!!.visibility = View.GONE
            coverAddButton!!.visibility = View.GONE
            editAboutLayout!!.visibility = View.GONE
        }
        // The tag set here is what toggleFavorite reads to choose between favoriting and
        // unfavoriting.
        if (user.isFavorited) {
            favoriteButton!!.tag = "enabled"
            favoriteButton!!.setBackgroundResource(R.drawable.favourites_profile_selected)
            isFavorited = true
        } else {
            favoriteButton!!.tag = "disabled"
            // The grey tint is applied to the unselected drawable before it becomes the button's
            // background.
            AppUtils.tintGray1Drawable(R.drawable.favourites_profile_unselected, context)
            favoriteButton!!.setBackgroundResource(R.drawable.favourites_profile_unselected)
            isFavorited = false
        }
        // Users who cannot be followed lose both the button and its layout, even on another
        // person's profile.
        if (user.canFollow) {
            followButton!!.visibility = View.VISIBLE
            if (user.isFollowing) setFollowingStyle() else setFollowStyle()
        } else {
            followButton!!.visibility = View.GONE
            followLayout!!.visibility = View.GONE
        }
        // The listener is set even when the button is hidden.
        followButton!!.setOnClickListener(ProfileClickListener(user, this, 2))
        // The contact row is hidden only when mobile, phone, email and video provider are all
        // empty. Otherwise each button follows its own field.
        if (!AppUtils.isNonEmpty(user.mobile) && !AppUtils.isNonEmpty(user.phone)
            && !AppUtils.isNonEmpty(user.email) && !AppUtils.isNonEmpty(user.videoCallProvider)
        ) {
            contactLayout!!.visibility = View.GONE
        } else {
            contactLayout!!.visibility = View.VISIBLE
            mobileButton!!.visibility =
                if (AppUtils.isNonEmpty(user.mobile)) View.VISIBLE else View.GONE
            landlineButton!!.visibility =
                if (AppUtils.isNonEmpty(user.phone)) View.VISIBLE else View.GONE
            emailButton!!.visibility =
                if (AppUtils.isNonEmpty(user.email)) View.VISIBLE else View.GONE
            // A video button needs both a provider and a username. Only "zoom" and "skype" show a
            // button, and any other provider, or a missing username, hides both.
            if (AppUtils.isNonEmpty(user.videoCallProvider) && AppUtils.isNonEmpty(user.videoCallUsername)) {
                if (user.videoCallProvider == "zoom") {
                    zoomButton!!.visibility = View.VISIBLE
                    skypeButton!!.visibility = View.GONE
                } else if (user.videoCallProvider == "skype") {
                    zoomButton!!.visibility = View.GONE
                    skypeButton!!.visibility = View.VISIBLE
                } else {
                    zoomButton!!.visibility = View.GONE
                    skypeButton!!.visibility = View.GONE
                }
            } else {
                zoomButton!!.visibility = View.GONE
                skypeButton!!.visibility = View.GONE
            }
        }
        // The about section needs the "isAboutMeDisplayOn" preference (true by default). It shows
        // on the own profile even when empty, labelled for adding, and on another profile only
        // when there is text.
        if (AppHelpers.senaryInstance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getBoolean("isAboutMeDisplayOn", true) && (isSelfProfile || AppUtils.isNonEmpty(user.about))
        ) {
            aboutLayout!!.visibility = View.VISIBLE
            if (AppUtils.isNonEmpty(user.about)) {
                editAboutTextView!!.text = getString(R.string.profile_about_edit)
                aboutTextView!!.visibility = View.VISIBLE
                aboutTextView!!.text = user.about
            } else {
                editAboutTextView!!.text = getString(R.string.common_alert_add)
                aboutTextView!!.visibility = View.GONE
                aboutTextView!!.text = ""
            }
        } else {
            aboutLayout!!.visibility = View.GONE
        }

        // Listeners are set on every bind, whatever the visibility of their views.
        editAboutLayout!!.setOnClickListener(ProfileViewClickListener(this, 2))
        mobileButton!!.setOnClickListener(ProfileClickListener(this, user, 3))
        landlineButton!!.setOnClickListener(ProfileClickListener(user, this, 4))
        emailButton?.setOnClickListener(ProfileClickListener(this, user, 5))
        zoomButton!!.setOnClickListener(ProfileClickListener(this, user, 6))
        skypeButton!!.setOnClickListener(ProfileClickListener(this, user, 7))

        // The Slack and Teams icons are shown or hidden from the user's connection fields, and
        // their listeners are attached either way.
        val userResult = userInfoResult.result
        if (userResult.hasConnectedSlackAccount || (okio.v.J(userResult.slackUserId) && okio.v.J(userResult.slackTenantId))) {
            slackIcon?.let { showView(it) }
        } else {
            slackIcon?.let { hideView(it) }
        }
        slackIcon?.setOnClickListener(ProfileClickListener(this, userResult, 8))
        if (userResult.isHasConnectedMicrosoftTeamsAccount || okio.v.J(userResult.microsoftTeamsConnectedAs)) {
            msTeamsIcon?.let { showView(it) }
        } else {
            msTeamsIcon?.let { hideView(it) }
        }
        msTeamsIcon?.setOnClickListener(ProfileClickListener(this, userResult, 0))
        threeDotsButton?.let {
            CompatUtils.setImageTint(it, AppPreferences.getBrandColor())
        }
        // Runs last, after all views are bound, and does nothing unless UGC is enabled.
        loadUgcUserLists()
        threeDotsButton?.setOnClickListener(ProfileViewClickListener(this, 1))
    }

    /**
     * Opens a single-image picker under request 1234. Its result comes back as a content URI in
     * onActivityResult, which resolves a path from that URI instead of reading coverFile.
     */
    fun openGalleryPicker(context: Context) {
        val intent = Intent()
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        intent.action = Intent.ACTION_GET_CONTENT
        // A new cache file is named after the current time in milliseconds on each call.
        coverFile = File(requireActivity().externalCacheDir, "${System.currentTimeMillis()}.png")
        // The authority must be the package name plus ".provider" as declared in the app's
        // manifest; getUriForFile throws IllegalArgumentException for an unknown authority or a
        // file outside the provider's paths.
        val photoURI = FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + ".provider",
            coverFile
        )
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivityForResult(
            Intent.createChooser(intent, resources.getString(R.string.chooser_title_selectpicture)),
            1234
        )
    }

    /**
     * Asks a camera app to write the picture into coverFile under request 2230; onActivityResult
     * then uploads that same file.
     */
    fun openCameraCapture(context: Context) {
        val takePicButton = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        coverFile = File(
            activity?.externalCacheDir,
            "${System.currentTimeMillis()}.png"
        )
        val photoURI = FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + ".provider",
            coverFile
        )
        takePicButton.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        // Started with this.requestCode, the value onActivityResult compares against.
        startActivityForResult(takePicButton, requestCode)
    }

    /**
     * Applies the same about rules as bindUserInfo; onActivityResult calls it with the "MESSAGE"
     * extra of request 223.
     */
    fun setAboutText(aboutText: String) {
        if (AppUtils.isNonEmpty(aboutText)) {
            aboutTextView!!.visibility = View.VISIBLE
            aboutTextView!!.text = aboutText
            editAboutTextView!!.text = getString(R.string.profile_about_edit)
        } else {
            aboutTextView!!.text = ""
            aboutTextView!!.visibility = View.GONE
            editAboutTextView!!.text = getString(R.string.common_alert_add)
        }
    }

    /**
     * Shows the picked file as the cover at once, then compresses it on the io scheduler and hands
     * the result on the main thread to a CoverUploadHandler built with 3, the file, this fragment
     * and executedFromCamera. A null file throws at the !!.
     */
    fun uploadCoverImage(file: File?, executedFromCamera: Boolean) {
        val requestCreator = picassoInstance.d("file://" + file!!.absolutePath)
        requestCreator.c(Bitmap.Config.RGB_565)
        requestCreator.d = true
        requestCreator.a()
        requestCreator.f(coverImageView, null)
        // The original extension is passed to the compression step together with a new png output
        // path.
        val extensionType = file.extension
        destinationPath = File(
            requireActivity().externalCacheDir,
            "${System.currentTimeMillis()}.png"
        ).absolutePath
        val compressor = ImageCompressor(7)
        // Flowable.defer builds its source anew at each subscription from the compressor, the
        // file, the extension and destinationPath.
        val flowable = Flowable.defer(
            com.google.firebase.database.core.t_2(compressor, file, extensionType, destinationPath, 2)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val uploadHandler = CoverUploadHandler(3, file, this, executedFromCamera)
        // Both handlers are wrapped in FunctionConsumer, 5 for the result and 6 for errors, which
        // go to ErrorConsumers.uploadError.
        flowable.subscribe(FunctionConsumer(5, uploadHandler), FunctionConsumer(6, ErrorConsumers.uploadError))
    }

    /**
     * Uploads [file] as the user's photo. Once the back end keeps it, its address is the stored
     * photo, which the photo's reload (request 203) shows.
     */
    fun uploadPhoto(file: File) {
        // The part is named "fileUpload", keeps the file's name and is always sent as image/png,
        // whatever the file's real type.
        val part = okhttp3.MultipartBody.Part.createFormData("fileUpload", file.name, file.asRequestBody("image/png".toMediaTypeOrNull()))
        // The call is enqueued, so it runs off the main thread and Retrofit delivers the callback
        // on the Android main thread.
        base.ItemViewModel().replyItems.uploadUserPhoto(profileId, part).enqueue(object : retrofit2.Callback<com.google.gson.JsonObject> {
            override fun onResponse(call: retrofit2.Call<com.google.gson.JsonObject>, response: retrofit2.Response<com.google.gson.JsonObject>) {
                // A response outside the 2xx range is dropped silently, leaving the stored photo
                // as it was.
                if (!response.isSuccessful) return
                // The returned smallPhotoUrl is stored first, because the reload below reads it
                // back from AppPreferences.
                AppPreferences.setSmallPhotoUrl(response.body()?.get("smallPhotoUrl")?.asString)
                kotlinx.coroutines.a0_2.p0(response.body()?.get("smallPhotoUrl")?.asString) // the drawer header's photo, in the signed-in type's store
                // Calls onActivityResult directly with 203, which reloads the photo from the
                // stored address; nothing reloads if the fragment is no longer added.
                onActivityResult(203, Activity.RESULT_OK, null)
            }

            override fun onFailure(call: retrofit2.Call<com.google.gson.JsonObject>, t: Throwable) = ErrorLogger.log(t)
        })
    }

    /**
     * Reads the reported-users and blocked-users nodes from Firebase. Each completion goes to a
     * ProfileCompleteListener, built with 0 for reported users and 1 for blocked users, and the
     * two reads complete in no fixed order.
     */
    fun loadUgcUserLists() {
        if (AppUtils.isUgcEnabled()) {
            val database = FirebaseDatabase.getInstance()
            val reportedUsersReference = database.getReference("UGCReportedUsers")
            reportedUsersReference.get().addOnCompleteListener(ProfileCompleteListener(this, 0) as OnCompleteListener<DataSnapshot>)
            val blockedDatabase = FirebaseDatabase.getInstance()
            val blockedUsersReference = blockedDatabase.getReference("UGCBlockedUsers")
            blockedUsersReference.get().addOnCompleteListener(ProfileCompleteListener(this, 1) as OnCompleteListener<DataSnapshot>)
        }
    }

    override fun clickedLink(link: String, type: Int) {
        val uri = Uri.parse(link)
        val finalUri =
            if (!link.startsWith("http://") && !link.startsWith("https://")) Uri.parse("http://$link") else uri
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = finalUri
        requireActivity().startActivity(intent)
    }

    /**
     * Routes results: 203 reloads the photo, 2230 with RESULT_OK uploads the camera file, 223
     * applies new about text, and 1234 with data uploads the picked file. Photo or cover is chosen
     * by pickingPhoto. Nothing runs unless the fragment is added, and super is always called.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (isAdded) {
            try {
                // Request 203 does not check resultCode, so both the upload callback and any
                // returning activity reload the photo.
                if (requestCode == 203) {
                    AppUtils.loadProfileImage(
                        AppPreferences.getSmallPhotoUrl(),
                        requireContext(),
                        peopleProfilePic,
                        picassoInstance
                    )
                } else if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
                    if (pickingPhoto) uploadPhoto(coverFile) else uploadCoverImage(coverFile, true)
                } else if (requestCode == 223) {
                    if (data != null) {
                        val aboutTempData = data.getStringExtra("MESSAGE")
                        if (aboutTempData != null) {
                            setAboutText(aboutTempData)
                        }
                    }
                } else if (requestCode == 1234 && data?.data != null) {
                    // A URI that resolves to no path shows the "file not supported" toast; a path
                    // whose file does not exist is silently ignored.
                    val currentPop = UiHelper.getPath(context, data.data)
                    if (currentPop != null) {
                        val coverFileLocal = File(currentPop)
                        if (coverFileLocal.exists()) {
                            if (pickingPhoto) uploadPhoto(coverFileLocal) else uploadCoverImage(coverFileLocal, false)
                        }
                    } else {
                        Toast.makeText(
                            activity, getString(R.string.common_filenotsupported), Toast.LENGTH_LONG
                        ).show()
                    }
                }
            } catch (e: Exception) {
                // Any failure while handling a result hides the skeleton and is logged instead of
                // being thrown.
                hideSkeleton()
                e.printStackTrace()
                ErrorLogger.log(e)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Builds the screen in a fixed order. Self or other is decided first, then views are looked
     * up, view models and buses are wired, and the first load starts. isSelfProfile has to be
     * final before the rest, since the header, fetch id and recognition logic read it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with a null parent, so the layout params of the layout's root element are
        // ignored.
        val inflatedView = inflater.inflate(R.layout.sf_profile_redesign, null)
        rootView = WeakReference(inflatedView)
        AppUtils.tintResourceDrawable(R.drawable.ic_menu_camera, context)
        // The "profileId" argument must exist; without it the !! throws.
        profileId = requireArguments().getString("profileId")!!
        contentInteractor = androidx.appcompat.app.f(this).B(EventStandardViewModel::class.java) as EventStandardViewModel
        // An empty id or the signed-in id both mean the own profile, which also logs the profile
        // view event and the User_Profile screen.
        if (AppUtils.isNonEmpty(profileId) && profileId != ownPeopleId()) {
            isSelfProfile = false
        } else {
            profileId = ownPeopleId()
            AnalyticsLogger.instance
            val viewUserBundle = Bundle()
            viewUserBundle.putString("user_id", kotlinx.coroutines.a0_2.d0())
            AppHelpers.senaryInstance.analytics.logEvent(okio.v.M("EVENT_PROFILEVIEW"), viewUserBundle)
            AnalyticsLogger.instance!!.runDelayed(activity, ScreenName.User_Profile.toString(), null)
        }
        skeletonLayout =
            (rootView!!.get() as View).findViewById<View>(R.id.skeletonLayout) as ShimmerFrameLayout
        // These three use as?, so a missing skeleton view leaves the field null instead of
        // throwing.
        skeletonEndorseLayout = rootView?.get()?.findViewById<View>(R.id.skeletonLayoutEndorse) as? ConstraintLayout
        skeletonOrgLayout = rootView?.get()?.findViewById<View>(R.id.skeletonLayoutOrg) as? ConstraintLayout
        skeletonContentLayout = rootView?.get()?.findViewById<View>(R.id.skeletonLayoutContent) as? ConstraintLayout
        val toolbar = (rootView!!.get() as View).findViewById<View>(R.id.toolbar) as Toolbar
        headerTextView = (rootView!!.get() as View).findViewById<View>(R.id.textviewHeader) as TextView
        toolbar.setBackgroundColor(AppPreferences.getBrandColor())
        val backbutton = (rootView!!.get() as View).findViewById<View>(R.id.backbutton_action) as RelativeLayout
        coverImageView = (rootView!!.get() as View).findViewById<View>(R.id.profileCoverImage) as ImageView
        peopleProfilePic = (rootView!!.get() as View).findViewById<View>(R.id.peopleProfilePic) as ImageView
        favoriteButton = (rootView!!.get() as View).findViewById<View>(R.id.favoriteImageView) as ImageView
        mobileButton = (rootView!!.get() as View).findViewById<View>(R.id.profileMobileButton) as ImageView
        landlineButton = (rootView!!.get() as View).findViewById<View>(R.id.profileLandlineButton) as ImageView
        emailButton = (rootView!!.get() as View).findViewById<View>(R.id.profileEmailButton) as ImageView
        threeDotsButton = rootView?.get()?.findViewById<View>(R.id.profileThreeDots) as ImageView?
        skypeButton = (rootView!!.get() as View).findViewById<View>(R.id.profileVideoCallButtonSkype) as ImageView
        slackIcon = rootView?.get()?.findViewById<View>(R.id.iconSlack) as ImageView
        msTeamsIcon = rootView?.get()?.findViewById<View>(R.id.iconMsTeam) as ImageView
        zoomButton = (rootView!!.get() as View).findViewById<View>(R.id.profileVideoCallButtonZoom) as ImageView

        AppUtils.tintResourceDrawable(R.drawable.mobile_profile, context)
        AppUtils.tintResourceDrawable(R.drawable.landline_profile, context)
        AppUtils.tintResourceDrawable(R.drawable.email_profile, context)
        AppUtils.tintResourceDrawable(R.drawable.zoom_profile, context)
        AppUtils.tintResourceDrawable(R.drawable.skype_profile, context)
        managerProfilePic = (rootView!!.get() as View).findViewById<View>(R.id.managerProfilePic) as ImageView
        val directReportyImage =
            (rootView!!.get() as View).findViewById<View>(R.id.imageViewDirectReporty) as ImageView
        profilePicAddButton = (rootView!!.get() as View).findViewById<View>(R.id.profilePicAddButton) as ImageView
        coverAddButton = (rootView!!.get() as View).findViewById<View>(R.id.profileCoverAddButton) as ImageView
        designationTextView = (rootView!!.get() as View).findViewById<View>(R.id.textViewDesignation) as TextView
        titleTextView = (rootView!!.get() as View).findViewById<View>(R.id.textViewTitle) as TextView
        locationTextView = (rootView!!.get() as View).findViewById<View>(R.id.textViewLocation) as TextView
        aboutTextView = (rootView!!.get() as View).findViewById<View>(R.id.aboutTextView) as TextView
        editAboutTextView = (rootView!!.get() as View).findViewById<View>(R.id.editAboutTextView) as TextView
        showAllContentTextView =
            (rootView!!.get() as View).findViewById<View>(R.id.showAllContentTextView) as TextView
        viewInOrgChartTextView =
            (rootView!!.get() as View).findViewById<View>(R.id.viewInOrgChartTextView) as TextView
        endorseTextView = (rootView!!.get() as View).findViewById<View>(R.id.endorseTextView) as TextView
        publishedContentTitle = (rootView!!.get() as View).findViewById<View>(R.id.publishedContentTitle) as TextView
        managerAndReportsTitle =
            (rootView!!.get() as View).findViewById<View>(R.id.managerAndReportsTitle) as TextView
        directReportsTitle = (rootView!!.get() as View).findViewById<View>(R.id.directReportyTitle) as TextView
        managerNameTextView = (rootView!!.get() as View).findViewById<View>(R.id.textViewManagerTitle) as TextView
        managerDesignationTextView =
            (rootView!!.get() as View).findViewById<View>(R.id.textViewManagerDesignation) as TextView
        managerLocationTextView =
            (rootView!!.get() as View).findViewById<View>(R.id.textViewManagerLocation) as TextView
        val directReportyCount =
            (rootView!!.get() as View).findViewById<View>(R.id.directReportyCount) as TextView
        contactLayout = (rootView!!.get() as View).findViewById<View>(R.id.call_email_message_layout) as LinearLayout
        aboutLayout = (rootView!!.get() as View).findViewById<View>(R.id.about_layout) as LinearLayout
        editAboutLayout = (rootView!!.get() as View).findViewById<View>(R.id.edit_about_layout) as LinearLayout
        endorseLayout = (rootView!!.get() as View).findViewById<View>(R.id.endorse_layout) as LinearLayout
        showAllContentLayout = (rootView!!.get() as View).findViewById<View>(R.id.showAllContentLayout) as LinearLayout
        profileFieldsLayout = (rootView!!.get() as View).findViewById<View>(R.id.profileFields_layout) as LinearLayout

        managerLayout = (rootView!!.get() as View).findViewById<View>(R.id.managerLayout) as RelativeLayout

        reportyLayout = (rootView!!.get() as View).findViewById<View>(R.id.reportyLayout) as RelativeLayout

        membersContainer = (rootView!!.get() as View).findViewById<View>(R.id.listofmembers) as FrameLayout

        val directReportyCountLayout =
            (rootView!!.get() as View).findViewById<View>(R.id.relativelayoutReportyCount) as RelativeLayout

        viewOrgChartLayout = (rootView!!.get() as View).findViewById<View>(R.id.viewOrgChart_layout) as LinearLayout

        profilePicLayout = (rootView!!.get() as View).findViewById<View>(R.id.profilePicImageLayout) as RelativeLayout

        followLayout = (rootView!!.get() as View).findViewById<View>(R.id.followLayout) as RelativeLayout

        coverLayout = (rootView!!.get() as View).findViewById<View>(R.id.coverLayout) as ConstraintLayout

        reportyAboveLine = (rootView!!.get() as View).findViewById<View>(R.id.lineorgChart_reportyAbove) as View

        publishedContentLayout = (rootView!!.get() as View).findViewById<View>(R.id.publishedContent_Layout) as View

        managerAndReportsLayout = (rootView!!.get() as View).findViewById<View>(R.id.managerAndReports_layout) as View

        publishedContentRecycler =
            (rootView!!.get() as View).findViewById<View>(R.id.publishedContentRecyclerView) as RecyclerView
        // Both lists sit inside the scroll view, so nested scrolling and focus are turned off to
        // let the outer scroll view scroll them with the page.
        publishedContentRecycler?.isNestedScrollingEnabled = false
        publishedContentRecycler?.setHasFixedSize(true)
        publishedContentRecycler?.layoutManager = LinearLayoutManager(context)
        publishedContentRecycler?.isFocusable = false
        profileFieldsRecycler =
            rootView?.get()?.findViewById<View>(R.id.profileFieldsRecyclerView) as RecyclerView?
        profileFieldsRecycler?.isNestedScrollingEnabled = false
        profileFieldsRecycler?.setHasFixedSize(true)
        profileFieldsRecycler?.layoutManager = LinearLayoutManager(context)
        profileFieldsRecycler?.isFocusable = false
        // The adapter is given the shared customFields list, which bindUserInfo refills later.
        val fieldsAdapter = ProfileFieldsAdapter(context, customFields)
        profileFieldsAdapter = fieldsAdapter
        profileFieldsRecycler?.adapter = fieldsAdapter
        editAboutTextView?.setTextColor(UiHelper.getLinkColor())
        showAllContentTextView?.setTextColor(UiHelper.getLinkColor())
        viewInOrgChartTextView?.setTextColor(UiHelper.getLinkColor())
        // On the own profile the header shows the stored user name until bindUserInfo replaces it
        // with the fetched name.
        if (isSelfProfile) headerTextView?.text = AppPreferences.getUserName()
        backbutton.setOnClickListener(ProfileViewClickListener(this, 0))

        // Hidden until bindUserInfo shows it, so only the skeleton or spinner is visible during
        // the first load.
        scrollView = (rootView!!.get() as View).findViewById<View>(R.id.rLayoutComplete) as ScrollView
        scrollView?.visibility = View.GONE
        // The centred spinner takes the brand colour for its progress, background and
        // indeterminate tints.
        val progressBar = rootView?.get()?.findViewById<View>(R.id.progressBarCenter) as ProgressBar?
        if (progressBar != null) {
            val newColor: ColorStateList = ColorStateList.valueOf(AppPreferences.getBrandColor())
            progressBar.progressTintList = newColor
            progressBar.backgroundTintList = newColor
            progressBar.indeterminateTintList = newColor
            progressBar.isIndeterminate = true
        }
        scrollView!!.setOnScrollChangeListener(ScrollChangeHandler(this, 1))
        followButton = (rootView!!.get() as View).findViewById<View>(R.id.btnFollow) as TextView
        // The drawable must exist before setFollowingStyle, which draws the following state by
        // default until bindUserInfo chooses.
        followDrawable = GradientDrawable()
        setFollowingStyle()
        // The view models live in this fragment's store, each made by a factory named after its
        // repository.
        profileViewModel = androidx.appcompat.app.f(
            viewModelStore,
            RepositoryViewModelFactory("profileRepository", 0)
        ).B(ProfileInfoViewModel::class.java) as ProfileInfoViewModel
        followViewModel = androidx.appcompat.app.f(
            viewModelStore,
            RepositoryViewModelFactory("profileFollowFavoriteRepository", 0)
        ).B(ProfileFollowViewModel::class.java) as ProfileFollowViewModel
        // Three bus subscriptions are made per created view, with ProfileEventConsumer 2, 0 and 1.
        // They have no error consumer, so RxJava sends any error to its global error handler.
        disposables.add(
            (ProfileUpdatesBus.getInstance().events as PublishSubject<Any>).subscribe(ProfileEventConsumer(this, 2))
        )
        // Double-checked creation of the shared UserActionsBus before subscribing, so the first
        // screen to need it creates it once.
        if (UserActionsBus.instance == null) {
            synchronized(UserActionsBus::class.java) {
                if (UserActionsBus.instance == null) {
                    UserActionsBus.instance = UserActionsBus()
                }
            }
        }
        disposables.add(
            (UserActionsBus.instance!!.events as PublishSubject<Any>).subscribe(ProfileEventConsumer(this, 0))
        )
        disposables.add(
            (UploadEventsBus.getInstance().events as PublishSubject<Any>).subscribe(ProfileEventConsumer(this, 1))
        )
        val uploadVm = androidx.appcompat.app.f(
            viewModelStore,
            RepositoryViewModelFactory("uploadFileAttachmentRepository", 0)
        ).B(UploadFileAttachmentViewModel::class.java) as UploadFileAttachmentViewModel
        uploadViewModel = uploadVm
        userInfoObserver = ProfileObserver(this, 0)
        // User-info results come through the upload view model's switchMap and are observed for
        // the view's lifetime only.
        CompatUtils.switchMap(uploadVm.loadListInput, UploadSwitchMapper(uploadVm))
            .observe(viewLifecycleOwner, userInfoObserver!!)
        endorsementObserver = ProfileObserver(this, 1)
        contentObserver = ProfileObserver(this, 2)
        profilePicAddButton!!.setOnClickListener(ProfileViewClickListener(this, 3))
        coverAddButton!!.setOnClickListener(ProfileViewClickListener(this, 4))
        refreshLayout =
            (rootView!!.get() as View).findViewById<View>(R.id.activity_main_swipe_refresh_layout) as PullRefreshLayout
        // Pull-to-refresh goes to a RefreshActionHandler built with 29.
        refreshLayout!!.setOnRefreshListener(RefreshActionHandler(this, 29))
        val profileVm = profileViewModel!!
        // Profile view model results go to endorsementObserver, and follow view model results go
        // to contentObserver.
        CompatUtils.switchMap(profileVm.resultLiveData, TaskDispatcher(profileVm, 19))
            .observe(viewLifecycleOwner, endorsementObserver as Observer<in NetworkResponse<*>>)
        val followVm = followViewModel!!
        CompatUtils.switchMap(followVm.resultLiveData, TaskDispatcher(followVm, 18))
            .observe(viewLifecycleOwner, contentObserver as Observer<in NetworkResponse<*>>)
        // Online, the shimmer starts and the fetch goes out for the signed-in id or for profileId.
        // Offline, a ProfileLoadTask built with 2 is executed with profileId instead.
        if (AppUtils.isNetworkAvailable()) {
            if (skeletonLayout != null && isAdded) {
                skeletonLayout!!.visibility = View.VISIBLE
                skeletonLayout!!.startShimmer()
            }
            (rootView!!.get() as View).findViewById<View>(R.id.rLayoutNodataAvailable)!!
                .visibility = View.GONE
            // The own profile calls loadRecognitionAward directly, which makes its own settings
            // check.
            if (isSelfProfile) {
                profileViewModel!!.fetchInfo(ownPeopleId())
                loadRecognitionAward(ownPeopleId(), false)
            } else {
                profileViewModel!!.fetchInfo(profileId)
                AppPreferences.getInstance()
                // The same mode check as in loadRecognitionAward. For another person, the call is
                // launched in lifecycleScope when AppUtils.shouldCheckRecognition says so, and
                // made directly otherwise.
                var isSettingEnabled = AppPreferences.isRecognitionEnabled()
                val recognitionMode = AppHelpers.senaryInstance.recognitionMode
                if (recognitionMode != 1) {
                    isSettingEnabled =
                        if (recognitionMode != 2) false else RecognitionPreferences.isRecognitionUserReady()
                } else if (RecognitionPreferences.preferences.getBoolean("isRecognitionUserReadyAvailable", false)) {
                    isSettingEnabled = RecognitionPreferences.isRecognitionUserReady()
                }
                if (isSettingEnabled) {
                    if (AppUtils.shouldCheckRecognition(profileId)) {
                        lifecycleScope.launch {
                            loadRecognitionAward(profileId, false)
                        }
                    } else {
                        loadRecognitionAward(profileId, false)
                    }
                }
            }
        } else {
            (rootView!!.get() as View).findViewById<View>(R.id.rLayoutNodataAvailable)!!
                .visibility = View.GONE
            ProfileLoadTask(this, 2).execute(profileId)
        }
        // On tablets, the top, content, org chart and fields sections get profile_borders
        // backgrounds, and the published content line is hidden.
        if (AppUtils.isTablet()) {
            val topLayout = rootView?.get()?.findViewById<View>(R.id.topLayout_1) as RelativeLayout
            topLayout.background = CompatUtils.getDrawable(requireContext(), R.drawable.profile_borders)
            publishedContentLayout?.background =
                CompatUtils.getDrawable(requireContext(), R.drawable.profile_borders)
            managerAndReportsLayout?.background =
                CompatUtils.getDrawable(requireContext(), R.drawable.profile_borders)
            profileFieldsLayout?.background =
                CompatUtils.getDrawable(requireContext(), R.drawable.profile_borders)
            val publishedContentLine = rootView?.get()?.findViewById<View>(R.id.linePublishedContent)
            publishedContentLine?.visibility = View.GONE
        }
        // The navigation drawer callbacks run here only under that host. onPause and onResume cast
        // without a check, so they require a DrawerLocker host (the drawer screens, the detail screen).
        if (activity is NavigationDrawerActivity) {
            val navigationDrawerActivity = activity as NavigationDrawerActivity
            navigationDrawerActivity.showBackArrow()
            navigationDrawerActivity.invalidateOptionsMenu()
        }
        // Feed events and feed actions each get a ProfileEventHandler, 0 and 1, plus their own
        // error consumer, so their errors do not reach the global handler.
        val feedEvents = AppFeatureFlags.getInstance().subject
        disposables.add(
            feedEvents.subscribe(
                FunctionConsumer(7, ProfileEventHandler(this, 0)),
                FunctionConsumer(8, ErrorConsumers.feedEventError)
            )
        )
        val feedActions = PrimarySource.getInstance().target as PublishSubject<Any>
        disposables.add(
            feedActions.subscribe(
                FunctionConsumer(9, ProfileEventHandler(this, 1)),
                FunctionConsumer(10, ErrorConsumers.feedActionError)
            )
        )
        // The inflated view is returned, and rootView keeps only a weak reference to it.
        return inflatedView
    }

    override fun onDestroy() {
        // After dispose, the composite disposes anything added to it at once, so no subscription
        // can outlive the fragment.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // clear disposes the view's subscriptions but keeps the composite usable for a view
        // created later on the same fragment.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onStop() {
        // remove also disposes the subscription, so screen events stop from onStop until the next
        // onStart.
        screenEventsDisposable?.let { disposables.remove(it) }
        screenEventsDisposable = null
        super.onStop()
    }

    /**
     * The drawer is unlocked on each pause and locked on each resume, so it is locked only while
     * this screen is resumed.
     */
    override fun onPause() {
        val navigationDrawerActivity = activity as DrawerLocker
        navigationDrawerActivity.unlockDrawer()
        super.onPause()
    }

    override fun onResume() {
        val navigationDrawerActivity = activity as DrawerLocker
        navigationDrawerActivity.lockDrawer()
        super.onResume()
    }

    /**
     * This subscribes to screen events on every start. The subscription is released in onStop.
     */
    override fun onStart() {
        if (ScreenEventsBus.instance == null) {
            synchronized(ScreenEventsBus::class.java) {
                if (ScreenEventsBus.instance == null) {
                    ScreenEventsBus.instance = ScreenEventsBus()
                }
            }
        }
        // A new subscription is made at each start; it is stored so onStop can remove exactly this
        // one.
        val disposable =
            (ScreenEventsBus.instance!!.events as PublishSubject<Any>).subscribe(ProfileEventConsumer(this, 3))
        disposables.add(disposable)
        screenEventsDisposable = disposable
        super.onStart()
    }

    /**
     * Filled with the brand colour and white text; the tag "follow" records the state alongside
     * the look.
     */
    fun setFollowStyle() {
        followDrawable!!.gradientType = GradientDrawable.LINEAR_GRADIENT
        followDrawable!!.setStroke(AppUtils.dpToPixels(1f), AppPreferences.getBrandColor())
        followDrawable!!.setColor(AppPreferences.getBrandColor())
        followDrawable!!.cornerRadius = AppUtils.pxScale(2f)
        followDrawable!!.shape = GradientDrawable.RECTANGLE
        followButton!!.background = followDrawable
        followButton!!.text = resources.getString(R.string.profile_follow)
        followButton!!.tag = "follow"
        followButton!!.setTextColor(Color.WHITE)
    }

    /**
     * White fill with a brand-coloured stroke and text; the tag "following" records the state. The
     * drawable is changed in place, so both styles reuse the same object.
     */
    fun setFollowingStyle() {
        followDrawable!!.gradientType = GradientDrawable.LINEAR_GRADIENT
        followDrawable!!.setStroke(AppUtils.dpToPixels(1f), AppPreferences.getBrandColor())
        followDrawable!!.setColor(requireContext().getColor(R.color.white))
        followDrawable!!.cornerRadius = AppUtils.pxScale(2f)
        followDrawable!!.shape = GradientDrawable.RECTANGLE
        followButton!!.background = followDrawable
        followButton!!.text = resources.getString(R.string.sites_following)
        followButton!!.tag = "following"
        followButton!!.setTextColor(AppPreferences.getBrandColor())
    }

    /**
     * Looks the spinner up on each call and does nothing once the view is gone.
     */
    fun setProgressVisible(visible: Boolean) {
        val progressBar = rootView?.get()?.findViewById<View>(R.id.progressBarCenter) as ProgressBar?
        if (progressBar != null) {
            progressBar.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun createTooltip(
        tooltipIndex: Int,
        originalBalloon: Balloon,
        originalContext: Context,
        originalDialog: Dialog
    ): BalloonClickListener {
        // The arguments are passed in a different order from the parameters, and 0 is added at the
        // end.
        return BalloonClickListener(
            originalBalloon,
            tooltipIndex,
            originalContext,
            this,
            originalDialog,
            0
        )
    }
}
