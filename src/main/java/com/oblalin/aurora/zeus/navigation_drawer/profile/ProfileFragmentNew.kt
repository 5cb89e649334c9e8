/*
 * Shows one person's profile: the header, cover and photo, contact buttons, about text, profile
 * fields and endorsement sentence. For the signed-in user's own profile it also lets them replace
 * the cover or photo and edit the about text. onCreateView binds every view, creates the view
 * models, subscribes to the event buses and starts the load, online through profileViewModel or
 * offline through ProfileLoadTask. Public methods such as bindUserInfo, populateProfileFields and
 * showEndorsements then fill the screen from the loaded data. profileId, isSelfProfile,
 * pickingPhoto and fileCover are shared by the pickers, onActivityResult and the upload paths, and
 * three disposable groups end with the view, with onStop and with the fragment.
 */
package com.oblalin.aurora.zeus.navigation_drawer.profile

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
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
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import analytics2.AnalyticsLogger
import analytics.ScreenName
import appcontext.AppHelpers
import postrepo.UploadRepository
import events.AppEventBus
import bus.NotificationEventBus
import clicklisteners.ArgumentClickListener
import app.ui.MemberComparator
import app.ui.ViewUtils
import compat.CompatUtils
import coverupload.CoverUploadResultHandler
import errors.ErrorHandler
import events.ProfileEventBus
import expertise.Endorsement
import app.viewmodel.RepositoryViewModelFactory
import callbacks.CallbackAdapter
import uihelper.UiHelper
import helperbus.HelperBus
import html.HtmlHelper
import imaging.ImageCompressor
import menus.ExpertiseClickableSpan
import menus.ProfileBalloonListener
import app.dralelor.FunctionObserver
import prefs.PrefsHolder
import profile.ProfileFavoriteRepository
import profile.ProfileLoader
import profilestate.ProfileStateViewModel
import app.social.campaign.FunctionConsumer
import profileview.ProfileClickListener
import profileview.ProfileEventConsumer
import content.ui.ProfileFieldsAdapter
import profileview.ProfileLazyProvider
import profileview.ProfileObserver
import app.profile.ui.ProfileUiHandler
import app.profile.ui.ProfileStateCollector
import profileview.UserResultClickListener
import recognition.RecognitionDataLoader
import recognition.RecognitionViewModel
import recognitionevents.RecognitionEventBus
import refresh.RefreshEventBus
import refreshing.ProfileRefreshListener
import app.core2.ErrorLogger
import runnables.ProfileRunnable
import social.SocialAdapter
import app.home2.ProfileLoadTask
import theme.ThemeColors
import uploads.UploadDataFunction
import uploads.ProfileImageUpload
import userinfo.CustomField
import userinfo.SocialField
import userinfo.UserInfo
import app.ui.AppUtils
import app.util.CommonUtils
import utils.ProfileEventHandler
import utils.SocialLinkHandler

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.database.core.t_2
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.skydoves.balloon.Balloon
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ScrollChangeListener
import com.oblalin.aurora.zeus.NetworkActivity
import com.oblalin.aurora.zeus.modelnew.home.MergedUserResult
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DrawerLocker
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SearchDetailBase_Activity
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.zeus.network.NetworkResponse
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.zeus.utils.ExpandCollapseTextView
import com.oblalin.aurora.commons.views.PullRefreshLayout

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.lang.ref.WeakReference
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.WeakHashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okio.v

/**
 * Hosts the profile screen and acts as the link handler for ExpandCollapseTextView text
 * (clickedLink) and the item-click target for the social list (onItemClick). Most views are
 * nullable fields filled once in onCreateView and later read with !!, so any method that touches
 * them must run after onCreateView and before the view is destroyed.
 */
class ProfileFragmentNew : BaseFragment(), ExpandCollapseTextView.LinksClickInterface, ProfileSocialAdapter.ItemClick {

    /**
     * Every image load in this class goes through this instance, copied into a local finalPicasso
     * before use.
     */
    val picasso: Picasso = app.media.ImageLoader.picasso
    /**
     * Starts true and is cleared in onCreateView only when the profileId argument is non-empty and
     * differs from e_2.I(). It decides whether the edit controls (photo and cover add buttons,
     * edit about) or the follow controls are shown, and which endorsement strings are used.
     */
    var isSelfProfile = true
    private val socialLinkHandler = SocialLinkHandler()
    private val profileEventHandler = ProfileEventHandler()
    /**
     * Rows of the profile-fields list. populateProfileFields clears and refills it, and it is the
     * list handed to ProfileFieldsAdapter in onCreateView.
     */
    private val profileFieldsList: ArrayList<CustomField> = ArrayList()
    /**
     * Instant-messaging entries for the social list. bindUserInfo clears and refills it,
     * SocialAdapter is given it, and onItemClick indexes it by adapter position, so its order must
     * match what the adapter shows.
     */
    val socialFieldsList: ArrayList<SocialField> = ArrayList()
    private val emptyStringA = ""
    private val emptyStringB = ""
    /**
     * Created on first access with viewModelFactory and scoped to this fragment. bindUserInfo,
     * showEndorsements and onCreateView all read it, so whichever runs first creates it.
     */
    val recognitionViewModel: RecognitionViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[RecognitionViewModel::class.java]
    }
    /**
     * Lazy holders built from ProfileLazyProvider with 3 and with 2; nothing is created until a
     * value is first read.
     */
    private val lazyOne = lazy(ProfileLazyProvider(this, 3))
    val lazyTwo = lazy(ProfileLazyProvider(this, 2))
    /**
     * Holds the cover compression subscription and is disposed in onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds the subscriptions made in onCreateView and is cleared in onDestroyView.
     */
    private val viewDisposables = CompositeDisposable()
    /**
     * Holds the subscriptions made in onStart and is cleared in onStop.
     */
    private val startDisposables = CompositeDisposable()
    /**
     * Name of the shown person, set by bindUserInfo and inserted into the endorsement sentences
     * for another person's profile. It stays empty until the first bind.
     */
    private var userName = ""
    /**
     * Request code of the camera capture started by openCameraPicker. onActivityResult also
     * handles 1234 (gallery), 223 (about editor result) and 203 (photo reload), so these four must
     * stay distinct.
     */
    private val pickImageRequestCode = 2230
    /** Whether the picture being picked is the user's photo (its "+"), else the cover. */
    var pickingPhoto = false
    private var emptyStringC = ""

    /**
     * Held weakly; every lookup goes through get(), and the many lookups with !! throw if the view
     * is no longer reachable.
     */
    var rootView: WeakReference<View>? = null
    private var coverImage: ImageView? = null
    private var peopleProfilePic: ImageView? = null
    private var coverAddButton: ImageView? = null
    private var profilePicAddButton: ImageView? = null
    private var favoriteButton: ImageView? = null
    private var mobileButton: ImageView? = null
    private var landlineButton: ImageView? = null
    private var emailButton: ImageView? = null
    private var skypeButton: ImageView? = null
    private var zoomButton: ImageView? = null
    var managerProfilePic: ImageView? = null
    private var threeDotsButton: ImageView? = null
    private var slackIcon: ImageView? = null
    private var msTeamIcon: ImageView? = null

    private var headerTextView: TextView? = null
    private var followButton: TextView? = null
    private var designationTextView: TextView? = null
    private var titleTextView: TextView? = null
    private var locationTextView: TextView? = null
    private var aboutTextView: TextView? = null
    private var editAboutTextView: TextView? = null
    var showAllContentTextView: TextView? = null
    private var viewInOrgChartTextView: TextView? = null
    private var endorseTextView: TextView? = null
    var publishedContentTitle: TextView? = null
    var managerAndReportsTitle: TextView? = null
    var directReportyTitle: TextView? = null
    var managerTitleTextView: TextView? = null
    var managerDesignationTextView: TextView? = null
    var managerLocationTextView: TextView? = null

    private var scrollView: ScrollView? = null
    private var callEmailMessageLayout: LinearLayout? = null
    private var aboutLayout: LinearLayout? = null
    private var editAboutLayout: LinearLayout? = null
    var endorseLayout: LinearLayout? = null
    var showAllContentLayout: LinearLayout? = null
    var managerLayout: RelativeLayout? = null
    var reportyLayout: RelativeLayout? = null
    var membersList: FrameLayout? = null
    var expertiseSeparator: LinearLayout? = null
    var viewOrgChartLayout: LinearLayout? = null
    /**
     * Its top and bottom margins are rewritten by bindUserInfo depending on whether the cover is
     * shown.
     */
    private var profilePicLayout: RelativeLayout? = null
    private var followLayout: RelativeLayout? = null
    private var coverLayout: ConstraintLayout? = null
    private var swipeRefreshLayout: PullRefreshLayout? = null
    var orgChartLineAbove: View? = null
    var publishedContentLayout: View? = null
    var managerAndReportsLayout: View? = null
    private var profileFieldsLayout: LinearLayout? = null
    var socialLayout: LinearLayout? = null

    var publishedContentRecyclerView: RecyclerView? = null
    private var profileFieldsRecyclerView: RecyclerView? = null
    lateinit var socialDetailsRecyclerView: RecyclerView
    private var profileFieldsAdapter: ProfileFieldsAdapter? = null
    lateinit var socialAdapter: SocialAdapter

    private var skeletonLayout: ShimmerFrameLayout? = null
    var skeletonEndorseLayout: ConstraintLayout? = null
    var skeletonOrgLayout: ConstraintLayout? = null
    var skeletonContentLayout: ConstraintLayout? = null

    /**
     * One drawable shared by both follow styles. It is created in onCreateView just before
     * setFollowingStyle first runs, and neither style method may be called earlier because both
     * read it through !!.
     */
    private var followButtonBackground: GradientDrawable? = null

    /**
     * Set from the "profileId" argument in onCreateView, replaced by e_2.I() for the own profile,
     * and overwritten by bindUserInfo from the loaded peopleId. It is sent with favorite and
     * upload requests.
     */
    lateinit var profileId: String
    /**
     * Target file of the latest picker, set by openGalleryPicker and openCameraPicker.
     * onActivityResult reads it for the camera result; reading it before either picker ran throws
     * UninitializedPropertyAccessException, which the catch in onActivityResult absorbs.
     */
    lateinit var fileCover: File
    /**
     * Output path of the compressed cover, chosen anew with a timestamp on each uploadCoverImage
     * call.
     */
    lateinit var destinationPath: String

    /**
     * Last photo URL shown. It is set from the bound user when the URL is non-empty and not the
     * excluded value, and by loadProfileImage.
     */
    private var profileImageUrl: String? = null
    private var userMergedResult: MergedUserResult? = null
    /**
     * Read-only view of the last MergedUserResult passed to bindUserInfo; it is null before the
     * first bind.
     */
    val mergedResult get() = userMergedResult
    /**
     * Set by toggleFavorite to the state just requested, before any answer arrives.
     */
    private var isFavorited: Boolean = false
    var isFavoriteChanged: Boolean = false

    private var profileStateViewModel: ProfileStateViewModel? = null
    /**
     * Loads the profile and exposes userResult, expertiseResult, contentResult and orgChartResult,
     * all of which onCreateView observes.
     */
    var profileViewModel: ProfileLoader? = null
    private var favoriteViewModel: ProfileFavoriteRepository? = null
    private var favoriteObserver: ProfileObserver? = null
    private var uploadViewModel: UploadRepository? = null
    private var uploadObserver: ProfileObserver? = null

    /**
     * Fills the screen from one loaded result. When userInfoResult is null, the content is hidden
     * and the no-data message shown. Results with isForGetUserApi fill the header, contact, about
     * and follow areas and put skeletons where later sections will arrive. Any other result only
     * refills the profile fields and may start observing recognition data. isProfilemorePage
     * suppresses the section skeletons.
     */
    fun bindUserInfo(result: MergedUserResult, isProfilemorePage: Boolean) {
        userMergedResult = result
        val userInfoResponse = result.userInfoResult
        var shouldCollectProfileData = false
        if (userInfoResponse != null) {
            // Data is present, so a no-data message left by an earlier bind or offline load is
            // hidden. The safe calls make this do nothing if the view is gone.
            rootView?.get()?.findViewById<View>(R.id.rLayoutNodataAvailable)?.let {
                ViewUtils.hideView(it)
            }
            // The isForGetUserApi flag is read through userMergedResult, which was just set from
            // result.
            if (userMergedResult != null && userMergedResult!!.isForGetUserApi) {
                // Endorsements, published content and manager/reports stay hidden until their own
                // results arrive; showEndorsements shows the endorsement block again.
                endorseLayout?.let {
                    ViewUtils.hideView(it)
                }
                publishedContentLayout?.let {
                    ViewUtils.hideView(it)
                }
                managerAndReportsLayout?.let {
                    ViewUtils.hideView(it)
                }
                // Skeleton placeholders mark where those three blocks will appear, except on the
                // profile-more page.
                if (!isProfilemorePage) {
                    skeletonEndorseLayout?.let {
                        ViewUtils.showView(it)
                    }
                    skeletonOrgLayout?.let {
                        ViewUtils.showView(it)
                    }
                    skeletonContentLayout?.let {
                        ViewUtils.showView(it)
                    }
                }
                val userInfoResult = result.userInfoResult
                // The content area starts hidden in onCreateView and is shown here by the first
                // bind with data.
                scrollView!!.visibility = View.VISIBLE
                val userResult = userInfoResult.result
                if (CommonUtils.isNonEmptyString(userResult.peopleId)) {
                    profileId = userResult.peopleId
                }
                profileId = userResult.peopleId
                userName = userResult.name ?: ""
                headerTextView!!.text = userResult.name
                populateProfileFields(userResult)

                // There are three layouts. With a cover URL, the cover shows, the photo overlaps
                // it (top margin -30dp, bottom 12dp), and tapping the cover goes to
                // ArgumentClickListener 4 with the URL. For another person without a cover, the
                // cover is dropped and the photo moves down (20dp top, 11dp bottom). For the own
                // profile without a cover, the empty cover area stays so that coverAddButton
                // remains reachable.
                val coverImageUrl = userResult.coverImageUrlOriginal
                if (CommonUtils.isNonEmptyString(coverImageUrl)) {
                    coverLayout!!.visibility = View.VISIBLE
                    coverImage!!.visibility = View.VISIBLE
                    val params = profilePicLayout!!.layoutParams as RelativeLayout.LayoutParams
                    params.setMargins(0, AppUtils.dpToPixels(-30f), 0, AppUtils.dpToPixels(12f))
                    profilePicLayout!!.layoutParams = params
                    coverImage!!.setOnClickListener(ArgumentClickListener(4, coverImageUrl, this))
                } else if (!isSelfProfile) {
                    coverLayout!!.visibility = View.GONE
                    val params = profilePicLayout!!.layoutParams as RelativeLayout.LayoutParams
                    params.setMargins(0, AppUtils.dpToPixels(20f), 0, AppUtils.dpToPixels(11f))
                    profilePicLayout!!.layoutParams = params
                } else {
                    coverLayout!!.visibility = View.VISIBLE
                    coverImage!!.visibility = View.VISIBLE
                    val params = profilePicLayout!!.layoutParams as RelativeLayout.LayoutParams
                    params.setMargins(0, AppUtils.dpToPixels(-30f), 0, AppUtils.dpToPixels(12f))
                    profilePicLayout!!.layoutParams = params
                }
                // The cover URL is loaded in every branch, fitted and center-cropped into
                // coverImage with no callback.
                val finalPicasso: Picasso = picasso
                val coverRequest = finalPicasso.load(coverImageUrl)
                coverRequest.fit()
                coverRequest.centerCrop()
                coverRequest.into(coverImage, null)

                // Only a non-empty URL other than this fixed value makes the photo tappable and is
                // remembered in profileImageUrl; the image itself is loaded below either way.
                if (CommonUtils.isNonEmptyString(userResult.profileImageUrlOriginal)
                    && userResult.profileImageUrlOriginal != "http://vendor.example"
                ) {
                    profileImageUrl = userResult.profileImageUrlOriginal
                    peopleProfilePic!!.setOnClickListener(UserResultClickListener(userResult, this, 1))
                }
                AppUtils.loadProfileImage(
                    userResult.profileImageUrlOriginal,
                    requireContext(),
                    peopleProfilePic,
                    finalPicasso
                )
                // The designation line appears only for app managers, as the profile_role string
                // upper-cased in the default locale.
                if (userResult.isAppManager) {
                    designationTextView!!.visibility = View.VISIBLE
                    designationTextView!!.text = getString(R.string.profile_role).uppercase(Locale.getDefault())
                } else {
                    designationTextView!!.visibility = View.GONE
                }
                titleTextView!!.text = userResult.name

                // Builds the multi-line title / organisation / address block
                var details: String
                // Title and department are combined first. When both are set the result is "T -
                // D"; when only one is set, that one is used; when neither is, the result is "".
                // Company and division come next: when both are set, a line "V - C" (division
                // first) is appended. Otherwise, and likewise for street address and location, v.J
                // on the value and on details chooses between appending the value on a new line
                // and replacing details with it.
                if (CommonUtils.isNonEmptyString(userResult.title) && CommonUtils.isNonEmptyString(userResult.department)) {
                    details = userResult.title + " - " + userResult.department
                } else {
                    details = if (CommonUtils.isNonEmptyString(userResult.title)) {
                        userResult.title
                    } else {
                        ""
                    }
                    if (CommonUtils.isNonEmptyString(userResult.department)) {
                        details = userResult.department
                    }
                }
                if (CommonUtils.isNonEmptyString(userResult.company) && CommonUtils.isNonEmptyString(userResult.division)) {
                    details = (if (CommonUtils.isNonEmptyString(details)) "$details\n" else "") + "${userResult.division} - ${userResult.company}"
                } else {
                    if (v.J(userResult.company) && v.J(details)) {
                        details = "$details\n${userResult.company}"
                    } else if (v.J(userResult.company)) {
                        details = userResult.company
                    }
                    if (v.J(userResult.division) && v.J(details)) {
                        details = "$details\n${userResult.division}"
                    } else if (v.J(userResult.division)) {
                        details = userResult.division
                    }
                }
                if (v.J(userResult.streetAddress) && v.J(details)) {
                    details = "$details\n${userResult.streetAddress}"
                } else if (v.J(userResult.streetAddress)) {
                    details = userResult.streetAddress
                }
                if (v.J(userResult.location) && v.J(details)) {
                    details = "$details\n${userResult.location}"
                } else if (v.J(userResult.location)) {
                    details = userResult.location
                }
                // An empty result hides the line rather than leaving a blank row.
                if (CommonUtils.isNonEmptyString(details)) {
                    locationTextView!!.visibility = View.VISIBLE
                    locationTextView!!.text = details
                } else {
                    locationTextView!!.visibility = View.GONE
                }

                // On the own profile the photo and cover add buttons show. Edit about shows only
                // while the "isAboutEditible" preference (default true) is on and the network is
                // up; otherwise it is hidden, and on tablets the line under the about block goes
                // too. Another person's profile shows the follow area and no edit controls.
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
                            rootView!!.get()!!.findViewById<View>(R.id.aboutLastline).visibility = View.GONE
                        }
                        editAboutLayout!!.visibility = View.GONE
                    }
                } else {
                    followLayout!!.visibility = View.VISIBLE
                    profilePicAddButton!!.visibility = View.GONE
                    coverAddButton!!.visibility = View.GONE
                    editAboutLayout!!.visibility = View.GONE
                }

                // The tag records the current state, and toggleFavorite reads "enabled" to choose
                // between unFavoritePeople and favoritePeople.
                if (userResult.isFavorited) {
                    favoriteButton!!.tag = "enabled"
                    favoriteButton!!.setBackgroundResource(R.drawable.favourites_profile_selected)
                } else {
                    favoriteButton!!.tag = "disabled"
                    // The unselected drawable is tinted through AppUtils before it is set as the
                    // background.
                    AppUtils.tintGray1Drawable(R.drawable.favourites_profile_unselected, context)
                    favoriteButton!!.setBackgroundResource(R.drawable.favourites_profile_unselected)
                }

                // The follow button shows only for other people. Its look, text and tag come from
                // setFollowingStyle or setUnfollowedStyle.
                if (!isSelfProfile) {
                    followButton!!.visibility = View.VISIBLE
                    if (userResult.isFollowing) {
                        setFollowingStyle()
                    } else {
                        setUnfollowedStyle()
                    }
                } else {
                    followButton!!.visibility = View.GONE
                    followLayout!!.visibility = View.GONE
                }
                // The listener is attached even on the own profile, where the button is hidden.
                followButton!!.setOnClickListener(UserResultClickListener(this, userResult, 2))
                // Cleared on each bind so that rebinding doesn't duplicate instant-messaging rows.
                socialFieldsList.clear()

                // The contact bar hides only when mobile, phone and email are all empty and there
                // are no instant-messaging details. Otherwise each of the three buttons shows only
                // for its own non-empty value, and Zoom and Skype are always hidden here.
                if (!CommonUtils.isNonEmptyString(userResult.mobile) && !CommonUtils.isNonEmptyString(userResult.phone)
                    && !CommonUtils.isNonEmptyString(userResult.email) && userResult.listOfIMDetails.size <= 0
                ) {
                    callEmailMessageLayout!!.visibility = View.GONE
                } else {
                    callEmailMessageLayout!!.visibility = View.VISIBLE
                    if (CommonUtils.isNonEmptyString(userResult.mobile)) {
                        mobileButton!!.visibility = View.VISIBLE
                    } else {
                        mobileButton!!.visibility = View.GONE
                    }
                    if (CommonUtils.isNonEmptyString(userResult.phone)) {
                        landlineButton!!.visibility = View.VISIBLE
                    } else {
                        landlineButton!!.visibility = View.GONE
                    }
                    if (CommonUtils.isNonEmptyString(userResult.email)) {
                        emailButton!!.visibility = View.VISIBLE
                    } else {
                        emailButton!!.visibility = View.GONE
                    }
                    zoomButton!!.visibility = View.GONE
                    skypeButton!!.visibility = View.GONE
                    val imDetails = userResult.listOfIMDetails
                    if (!(imDetails == null || imDetails.isEmpty())) {
                        for (imDetail in userResult.listOfIMDetails) {
                            // Each entry becomes one SocialField whose first argument is the id
                            // lower-cased and then capitalized, so "SLACK" and "slack" both become
                            // "Slack".
                            socialFieldsList.add(
                                SocialField(
                                    imDetail.instantMessagingId.lowercase().capitalize(),
                                    imDetail.instantMessagingName
                                )
                            )
                        }
                    }
                }
                // Posted to the UI thread after socialFieldsList has been rebuilt.
                activity?.runOnUiThread(ProfileRunnable(this, 18))

                // The about block shows when the "isAboutMeDisplayOn" preference (default true) is
                // on and either this is the own profile or there is about text. With no text, only
                // the owner sees the block, with an add label in place of the edit label.
                if (AppHelpers.senaryInstance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                        .getBoolean("isAboutMeDisplayOn", true)
                    && (isSelfProfile || CommonUtils.isNonEmptyString(userResult.about))
                ) {
                    aboutLayout!!.visibility = View.VISIBLE
                    if (CommonUtils.isNonEmptyString(userResult.about)) {
                        editAboutTextView!!.text = getString(R.string.profile_about_edit)
                        aboutTextView!!.visibility = View.VISIBLE
                        aboutTextView!!.text = userResult.about
                    } else {
                        editAboutTextView!!.text = getString(R.string.common_alert_add)
                        aboutTextView!!.visibility = View.GONE
                        aboutTextView!!.text = ""
                    }
                } else {
                    aboutLayout!!.visibility = View.GONE
                }
                // Listeners are set again on every bind, each one replacing the last. The
                // UserResultClickListener ones capture this bind's userResult, so they act on the
                // latest data.
                favoriteButton!!.setOnClickListener(ProfileClickListener(this, 4))
                editAboutLayout!!.setOnClickListener(UserResultClickListener(this, userResult, 3))
                mobileButton!!.setOnClickListener(UserResultClickListener(this, userResult, 4))
                landlineButton!!.setOnClickListener(UserResultClickListener(userResult, this, 5))
                emailButton?.setOnClickListener(UserResultClickListener(this, userResult, 6))
                zoomButton!!.setOnClickListener(ProfileClickListener(this, 5))
                skypeButton!!.setOnClickListener(ProfileClickListener(this, 2))
                slackIcon?.setOnClickListener(ProfileClickListener(this, 3))
                msTeamIcon?.setOnClickListener(UserResultClickListener(this, userResult, 0))
            } else {
                // A result without isForGetUserApi still refreshes the profile fields and leaves
                // the header as it was.
                val userResult = result.userInfoResult.result
                populateProfileFields(userResult)

                // This decides whether to observe recognition data. In mode 1 the answer is
                // PrefsHolder.isRecognitionEnabled() once "isRecognitionUserReadyAvailable" is
                // set, and e_2.j0() before that. In mode 2 it is always
                // PrefsHolder.isRecognitionEnabled(), and any other mode leaves it false.
                e_2.r()
                val recognitionEnabled = e_2.j0()
                val recognitionMode = AppHelpers.senaryInstance.recognitionMode
                if (recognitionMode != 1) {
                    if (recognitionMode == 2) {
                        shouldCollectProfileData = PrefsHolder.isRecognitionEnabled()
                    }
                } else {
                    shouldCollectProfileData =
                        if (PrefsHolder.preferences.getBoolean("isRecognitionUserReadyAvailable", false)) {
                            PrefsHolder.isRecognitionEnabled()
                        } else {
                            recognitionEnabled
                        }
                }

                // The observer is tied to viewLifecycleOwner, so it goes away with the view; each
                // such bind adds another observer.
                if (shouldCollectProfileData) {
                    recognitionViewModel.recognitionData.observe(
                        viewLifecycleOwner,
                        FunctionObserver(13, ProfileUiHandler(this, 3))
                    )
                }
            }
        } else {
            // Without user info the content is hidden and the no-data layout shows
            // common_no_list_item. These lookups use !!, so the view must still exist.
            scrollView!!.visibility = View.GONE
            rootView!!.get()!!.findViewById<View>(R.id.rLayoutNodataAvailable)!!.visibility = View.VISIBLE
            rootView!!.get()!!.findViewById<TextView>(R.id.noresultstextview).text = getString(R.string.common_no_list_item)
        }
    }

    /**
     * Skipped when the shimmer layout isn't bound or the fragment isn't attached, so late
     * callbacks and the catch in onActivityResult can call it safely.
     */
    fun hideSkeleton() {
        if (skeletonLayout != null && isAdded) {
            skeletonLayout!!.visibility = View.GONE
            skeletonLayout!!.stopShimmer()
        }
    }

    /**
     * Sends the opposite of the button's current tag. "enabled" sends action unFavoritePeople and
     * false to publishFeedEvent; any other tag sends favoritePeople and true; both include
     * peopleId. The button tag itself isn't changed here. Offline, the host is cast to
     * NetworkActivity to show the connection error, and that cast throws for any other host.
     */
    fun toggleFavorite() {
        if (AppUtils.isNetworkAvailable()) {
            val bodyParams: MutableMap<String?, String?> = WeakHashMap<String?, String?>()
            bodyParams.put("peopleId", profileId)
            if (favoriteButton?.tag == "enabled") {
                isFavorited = false
                bodyParams.put("action", "unFavoritePeople")
                AppUtils.publishFeedEvent(profileId, false)
                favoriteViewModel?.updateFavorite(bodyParams)
            } else {
                isFavorited = true
                bodyParams.put("action", "favoritePeople")
                AppUtils.publishFeedEvent(
                    profileId,
                    true
                )
                favoriteViewModel?.updateFavorite(bodyParams)
            }
        } else {
            CommonUtils.showZeusNetworkError(
                "ERROR_INTERNETCONNECTION",
                activity as NetworkActivity
            )
        }
    }

    /**
     * Scrolls down until the bottom of the visible area reaches 750dp converted to pixels.
     * Example: if that converts to 1500px and the visible rect ends at 1200px, it scrolls by 300;
     * at 1500 or beyond nothing happens.
     */
    fun scrollToMinHeight() {
        val minHeightPx = AppUtils.dpToPixels(750f)
        val scrollBounds = Rect()
        scrollView?.getDrawingRect(scrollBounds)
        val top = scrollBounds.bottom
        if (top < minHeightPx) {
            scrollView?.scrollBy(0, minHeightPx - top)
        }
    }

    /**
     * Rebuilds the field rows in a fixed order: custom fields with a non-empty value, user
     * category, birthday, hire date, local time, location, division, company. The list is cleared
     * first so repeated binds don't stack rows, and the section shows only when at least one row
     * was added. profileFieldsLayout and profileFieldsAdapter are read with !!, so this must run
     * after onCreateView.
     */
    fun populateProfileFields(userResult: UserInfo) {
        if (profileFieldsList.isNotEmpty()) {
            profileFieldsList.clear()
        }
        if (userResult.listOfCustomFields != null) {
            if (userResult.listOfCustomFields.isNotEmpty()) {
                for (customField in userResult.listOfCustomFields) {
                    if (CommonUtils.isNonEmptyString(customField.value)) {
                        profileFieldsList.add(customField)
                    }
                }
            }
        }
        if (userResult.userCategory != null
            && CommonUtils.isNonEmptyString(
                userResult.userCategory.name
            )
        ) {
            // The category row takes its title from e_2.H(), called after e_2.r().
            e_2.r()
            val profileField =
                CustomField(e_2.H(), userResult.userCategory.name, false, "")
            profileFieldsList.add(profileField)
        }
        var localTime = ""
        if (CommonUtils.isNonEmptyString(userResult.birthday)) {
            val title = getString(R.string.profile_details_birthday)
            val birthday = userResult.birthday
            // The birthday is parsed as month and day only, so "03-15" becomes "Mar, 15" in an
            // English default locale. A parse failure is logged and the row is still added with an
            // empty value.
            val sdf = SimpleDateFormat("MM-dd")
            var finalBirthDay: String
            try {
                val millis: Long = sdf.parse(birthday).time
                val date = Date(millis)
                finalBirthDay = SimpleDateFormat("MMM, dd").format(date)
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorLogger.logException(e)
                finalBirthDay = ""
            }

            val profileField = CustomField(title, finalBirthDay, false, "")
            profileFieldsList.add(profileField)
        }
        if (CommonUtils.isNonEmptyString(userResult.hireDate)) {
            val title = getString(R.string.profile_details_hire_date)
            val value = CommonUtils.hireDateFormat(userResult.hireDate)
            val profileField = CustomField(title, value, false, "")
            profileFieldsList.add(profileField)
        }
        // The local-time row is added whenever timezoneDetails has a name, even if formatting
        // fails, in which case its value stays empty. A null timezoneOffset throws at the !! below
        // and lands in the same catch.
        val timezoneDetails = userResult.timezoneDetails
        if (timezoneDetails != null && timezoneDetails.name != null) {
            val title = getString(R.string.profile_details_local_time)
            try {
                val offset = userResult.timezoneOffset
                val defaultDateFormatSymbols = DateFormatSymbols(
                    Locale.getDefault()
                )
                // AM/PM text comes from the am and pm resources, while the pattern "hh:mma" itself
                // is read in English. The zone name is appended in parentheses when non-empty,
                // giving for example "09:05" plus the am string plus " (" name ")".
                defaultDateFormatSymbols.amPmStrings =
                    arrayOf(getString(R.string.am), getString(R.string.pm))
                val dateformat = SimpleDateFormat(
                    "hh:mma",
                    Locale.ENGLISH
                )
                dateformat.timeZone = TimeZone.getTimeZone(userResult.timezoneDetails.offset)
                dateformat.dateFormatSymbols = defaultDateFormatSymbols
                val now = Calendar.getInstance().timeInMillis
                val localMilliSeconds = now + offset!!.toInt()
                val time = dateformat.format(Date(localMilliSeconds)).toString()
                localTime = if (CommonUtils.isNonEmptyString(userResult.timezoneDetails.name)) {
                    time + " (" + userResult.timezoneDetails.name + ")"
                } else {
                    time
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorLogger.logException(e)
            }

            val profileField = CustomField(title, localTime, false, "")
            profileFieldsList.add(profileField)
        }
        if (CommonUtils.isNonEmptyString(userResult.location)) {
            val title = getString(R.string.common_location)
            val location = userResult.location
            val profileField = CustomField(title, location, false, "")
            profileFieldsList.add(profileField)
        }
        if (CommonUtils.isNonEmptyString(userResult.division)) {
            val title = getString(R.string.profile_details_division)
            val division = userResult.division
            val profileField = CustomField(title, division, false, "")
            profileFieldsList.add(profileField)
        }
        if (CommonUtils.isNonEmptyString(userResult.company)) {
            val title = getString(R.string.profile_details_company)
            val company = userResult.company
            val profileField = CustomField(title, company, false, "")
            profileFieldsList.add(profileField)
        }
        if (profileFieldsList.isNotEmpty()) {
            profileFieldsLayout!!.visibility = View.VISIBLE
        } else {
            profileFieldsLayout!!.visibility = View.GONE
        }
        // The adapter was given this list in onCreateView; notifying it redraws the rows from the
        // rebuilt contents.
        profileFieldsAdapter!!.notifyDataSetChanged()
    }

    /**
     * Renders the endorsement sentence from the list, after sorting it with MemberComparator(6).
     * Up to the first three expertise names are shown in bold: with more than three, the first
     * three plus the remaining count and a "view all" link; with three or two, joined with "and";
     * with one, that name alone. The own profile uses the profile_self_* strings, and another
     * person's profile uses profile_user_* with userName. recognitionViewModel.hasEndorsements
     * records whether a sentence was shown, and an empty list hides the block.
     */
    fun showEndorsements(endorsements: MutableList<Endorsement>) {
        if (endorsements.isNotEmpty()) {
            Collections.sort(endorsements, MemberComparator(6))
            endorseLayout!!.visibility = View.VISIBLE
            // On tablets the divider above the block shows. For another person's profile, the line
            // below the about block is swapped for one above the endorsements.
            if (AppUtils.isTablet()) {
                rootView!!.get()!!.findViewById<View>(R.id.aboutLastline).visibility = View.VISIBLE
            }
            if (!isSelfProfile) {
                rootView!!.get()!!.findViewById<View>(R.id.linesbelowAbout).visibility = View.GONE
                rootView!!.get()!!.findViewById<View>(R.id.lineEndorseAbove).visibility = View.VISIBLE
            }
            // Only the first entry's name is checked, and an empty name hides the whole block. The
            // name is read through !!, so the first entry's expertise must be present.
            if (CommonUtils.isNonEmptyString(endorsements[0].expertise!!.name)) {
                recognitionViewModel.hasEndorsements = true
                // Example with 5 endorsements: e1 is "<b>A, B, C</b>", the count argument is "2",
                // and e2 is the view-all text preceded by a font tag in the brand color.
                if (endorsements.size > 3) {
                    val e1 = "<b>" + endorsements[0].expertise!!.name + ", " + endorsements[1].expertise!!
                        .name + ", " + endorsements[2].expertise!!.name + "</b>"
                    val profile_view_all_expertise = requireContext().getString(
                        R.string.profile_view_all_expertise
                    )
                    val e2 =
                        "<font color=" + ThemeColors.brandColor() + ">" + profile_view_all_expertise
                    val clickableExpertiseSpan = ExpertiseClickableSpan(1)
                    val ss: SpannableString

                    ss = if (isSelfProfile) {
                        // Android N and later go through HtmlHelper.fromHtml and earlier versions
                        // through the framework Html.fromHtml. Both branches format the same
                        // string, so a text change must be made in both.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) SpannableString(
                            HtmlHelper.fromHtml(
                                getString(
                                    R.string.profile_self_endorse_for_and_more,
                                    e1, "" + (endorsements.size - 3), e2
                                )
                            )
                        ) else SpannableString(
                            Html.fromHtml(
                                getString(
                                    R.string.profile_self_endorse_for_and_more,
                                    e1, "" + (endorsements.size - 3), e2
                                )
                            )
                        )
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) SpannableString(
                            HtmlHelper.fromHtml(
                                getString(
                                    R.string.profile_user_endorse_for_and_more,
                                    userName,
                                    e1, "" + (endorsements.size - 3), e2
                                )
                            )
                        ) else SpannableString(
                            Html.fromHtml(
                                getString(
                                    R.string.profile_user_endorse_for_and_more,
                                    userName,
                                    e1, "" + (endorsements.size - 3), e2
                                )
                            )
                        )
                    }
                    // The span covers the first occurrence of the view-all text in the rendered
                    // string. LinkMovementMethod is what lets that span receive taps, so tapping
                    // those words reaches ExpertiseClickableSpan.
                    ss.setSpan(
                        clickableExpertiseSpan, ss.toString().indexOf(
                            profile_view_all_expertise
                        ), ss.toString().indexOf(
                            profile_view_all_expertise
                        ) + profile_view_all_expertise.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    endorseTextView!!.setText(ss, TextView.BufferType.SPANNABLE)
                    endorseTextView!!.setMovementMethod(LinkMovementMethod.getInstance())
                } else if (endorsements.size == 3) {
                    val e1 =
                        "<b>" + endorsements[0].expertise!!.name + ", " + endorsements[1].expertise!!
                            .name + "</b>"
                    val e2 = "<b>" + endorsements[2].expertise!!.name + "</b>"
                    if (isSelfProfile) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            endorseTextView!!.text = HtmlHelper.fromHtml(
                                getString(
                                    R.string.profile_self_endorse_for_and,
                                    e1, e2
                                )
                            )
                        } else {
                            endorseTextView!!.text = Html.fromHtml(
                                getString(
                                    R.string.profile_self_endorse_for_and,
                                    e1, e2
                                )
                            )
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            endorseTextView!!.text = HtmlHelper.fromHtml(
                                getString(
                                    R.string.profile_user_endorse_for_and,
                                    userName, e1, e2
                                )
                            )
                        } else {
                            endorseTextView!!.text = Html.fromHtml(
                                getString(
                                    R.string.profile_user_endorse_for_and,
                                    userName, e1, e2
                                )
                            )
                        }
                    }
                } else if (endorsements.size == 2) {
                    val e1 = "<b>" + endorsements[0].expertise!!.name + "</b>"
                    val e2 = "<b>" + endorsements[1].expertise!!.name + "</b>"
                    if (isSelfProfile) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            endorseTextView!!.text =
                                HtmlHelper.fromHtml(getString(R.string.profile_self_endorse_for_and, e1, e2))
                        } else {
                            endorseTextView!!.text =
                                Html.fromHtml(getString(R.string.profile_self_endorse_for_and, e1, e2))
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            endorseTextView!!.text = HtmlHelper.fromHtml(
                                getString(
                                    R.string.profile_user_endorse_for_and,
                                    userName, e1, e2
                                )
                            )
                        } else {
                            endorseTextView!!.text = Html.fromHtml(
                                getString(
                                    R.string.profile_user_endorse_for_and,
                                    userName, e1, e2
                                )
                            )
                        }
                    }
                } else if (endorsements.size == 1 && endorsements[0].expertise != null) {
                    val e1 = "<b>" + endorsements[0].expertise!!.name + "</b>"
                    if (isSelfProfile) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            endorseTextView!!.text = HtmlHelper.fromHtml(getString(R.string.profile_self_endorse_for, e1))
                        } else {
                            endorseTextView!!.text = Html.fromHtml(getString(R.string.profile_self_endorse_for, e1))
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            endorseTextView!!.text = HtmlHelper.fromHtml(getString(R.string.profile_user_endorse_for, userName, e1))
                        } else {
                            endorseTextView!!.text =
                                Html.fromHtml(getString(R.string.profile_user_endorse_for, userName, e1))
                        }
                    }
                } else {
                    // Any remaining case hides the block and clears hasEndorsements.
                    recognitionViewModel.hasEndorsements = false
                    endorseLayout!!.visibility = View.GONE
                }
            } else {
                endorseLayout!!.visibility = View.GONE
                recognitionViewModel.hasEndorsements = false
            }
            // Set for every non-empty list, even when the block ended up hidden; a tap hands the
            // sorted list to ArgumentClickListener 3.
            endorseTextView!!.setOnClickListener(ArgumentClickListener(3, endorsements, this))
        } else {
            endorseLayout!!.visibility = View.GONE
        }
    }

    /**
     * Opens a single-image chooser under request 1234. A new timestamped .png in the external
     * cache becomes fileCover, and its FileProvider URI (authority: package name plus ".provider")
     * is passed as EXTRA_OUTPUT with read permission. The 1234 result is handled from the returned
     * data URI, not from this file.
     */
    fun openGalleryPicker(context: Context) {
        val intent = Intent()
        intent.setType("image/*")
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        intent.setAction(Intent.ACTION_GET_CONTENT)
        fileCover = File(requireActivity().externalCacheDir, System.currentTimeMillis().toString() + ".png")
        val fileCoverUri = FileProvider.getUriForFile(
            context, context.applicationContext.getPackageName() + ".provider",
            fileCover
        )
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileCoverUri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivityForResult(
            Intent.createChooser(intent, resources.getString(R.string.chooser_title_selectpicture)),
            1234
        )
    }

    /**
     * Opens the camera under pickImageRequestCode and has it write to a new timestamped .png in
     * the external cache through the same provider. onActivityResult reads that file as fileCover,
     * so no other picker may replace fileCover before the result returns.
     */
    fun openCameraPicker(context: Context) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        fileCover = File(activity?.getExternalCacheDir(), System.currentTimeMillis().toString() + ".png")
        val fileCoverUri = FileProvider.getUriForFile(
            context, context.applicationContext.getPackageName() + ".provider",
            fileCover
        )
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileCoverUri)
        startActivityForResult(intent, pickImageRequestCode)
    }

    /**
     * Uses the same two states as the about block in bindUserInfo: text shown with the edit label,
     * or emptied and hidden with the add label. It is applied to the about editor's result
     * (request 223).
     */
    fun setAboutText(about: String?) {
        if (CommonUtils.isNonEmptyString(about)) {
            aboutTextView!!.visibility = View.VISIBLE
            aboutTextView!!.text = about
            editAboutTextView!!.text = getString(R.string.profile_about_edit)
        } else {
            aboutTextView!!.text = ""
            aboutTextView!!.visibility = View.GONE
            editAboutTextView!!.text = getString(R.string.common_alert_add)
        }
    }

    /**
     * Shows largeImageUrl in the profile photo. When the host's localClassName contains one of
     * four screen names, that screen's header image gets the same URL. profileImageUrl is updated
     * first, so it keeps the new URL even if a later load fails. A detached fragment, a cast
     * mismatch or a null header throws, and that failure is logged and swallowed.
     */
    fun loadProfileImage(largeImageUrl: String?) {
        val finalPicasso: Picasso = picasso
        try {
            profileImageUrl = largeImageUrl
            AppUtils.loadProfileImage(
                largeImageUrl,
                requireContext(),
                peopleProfilePic,
                finalPicasso
            )
            if (requireActivity().localClassName.contains("Home_BaseActivity")) {
                AppUtils.loadProfileImage(
                    largeImageUrl,
                    requireContext(),
                    (activity as Home_BaseActivity?)!!.headerProfileImage,
                    finalPicasso
                )
            } else if (requireActivity().localClassName.contains("DetailActivity_All")) {
                AppUtils.loadProfileImage(
                    largeImageUrl,
                    requireContext(),
                    (activity as DetailActivity_All?)!!.headerProfileImage,
                    finalPicasso
                )
            } else if (requireActivity().localClassName.contains("SearchDetailBase_Activity")) {
                AppUtils.loadProfileImage(
                    largeImageUrl,
                    requireContext(),
                    (activity as SearchDetailBase_Activity?)!!.headerProfileImage,
                    finalPicasso
                )
            } else if (requireActivity().localClassName.contains("SiteDetailBase_Activity")) {
                AppUtils.loadProfileImage(
                    largeImageUrl,
                    requireContext(),
                    (activity as SiteDetailBase_Activity?)!!.headerProfileImage,
                    finalPicasso
                )
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            e.printStackTrace()
        }
    }

    /**
     * Shows the picked file in the cover at once, decoded as RGB_565 (two bytes per pixel instead
     * of four). It then compresses the file into a new cache .png at destinationPath and passes
     * the outcome, the source file and isFromCamera to CoverUploadResultHandler. mCoverFile must
     * be non-null. Failures go to ErrorHandler.coverUploadError.
     */
    fun uploadCoverImage(mCoverFile: File?, isFromCamera: Boolean) {
        val finalPicasso: Picasso = picasso
        val coverFile = mCoverFile!!
        val coverRequest = finalPicasso.load("file://" + coverFile.absolutePath)
        coverRequest.config(Bitmap.Config.RGB_565)
        coverRequest.fit()
        coverRequest.centerCrop()
        coverRequest.into(coverImage, null)

        val source = coverFile.extension
        destinationPath = File(
            requireActivity().externalCacheDir,
            System.currentTimeMillis().toString() + ".png"
        ).absolutePath
        val compressor = ImageCompressor(7)

        // Compresses the picked image off the main thread, then hands the result to the upload handler
        val flowable = Flowable.defer(t_2(compressor, coverFile, source, destinationPath, 4))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val resultHandler = CoverUploadResultHandler(8, coverFile, this, isFromCamera)
        // Kept in disposables, which onDestroy disposes.
        disposables.add(
            flowable.subscribe(
                FunctionConsumer(0, resultHandler),
                FunctionConsumer(1, ErrorHandler.coverUploadError)
            )
        )
    }

    /** Uploads [file] as the user's photo; once it is kept, ProfileObserver 2 runs the photo's reload (request 203). */
    fun uploadPhoto(file: File) = uploadViewModel!!.uploadInput.m(ProfileImageUpload(profileId, file, true))

    override fun clickedLink(link: String, position: Int) {
        val url = link
        val urlTest = Uri.parse(url)
        val appUri = if (!url.startsWith("http://") && !url.startsWith("https://")) {
            Uri.parse("http://$url")
        } else {
            urlTest
        }
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.data = appUri
        requireActivity().startActivity(browserIntent)
    }

    /**
     * Does nothing while detached, though super always runs. 203 reloads the photo from e_2.A().
     * The camera code, on RESULT_OK only, uploads fileCover as the photo or the cover according to
     * pickingPhoto. 223 applies the "MESSAGE" extra as the about text. 1234 resolves the returned
     * URI to a path and uploads an existing file the same way. Any exception hides the skeleton
     * and is logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (isAdded) {
            try {
                if (requestCode == 203) {
                    loadProfileImage(e_2.A())
                } else if (requestCode == pickImageRequestCode) {
                    if (resultCode == Activity.RESULT_OK) { if (pickingPhoto) uploadPhoto(fileCover) else uploadCoverImage(fileCover, true) }
                } else if (requestCode == 223) {
                    if (data != null) {
                        val about = data.getStringExtra("MESSAGE")
                        about?.let {
                            setAboutText(it)
                        }
                    }
                } else if (requestCode == 1234) { // pick Single image gallery select image
                    if (data!!.data != null) {
                        val selectedFilePath = UiHelper.getPath(context, data.data)
                        // A URI with no resolvable path shows common_filenotsupported; a path
                        // whose file doesn't exist is dropped without a message.
                        if (selectedFilePath != null) {
                            val tempFile = File(selectedFilePath)
                            if (tempFile.exists()) {
                                if (pickingPhoto) uploadPhoto(tempFile) else uploadCoverImage(tempFile, false)
                            }
                        } else {
                            Toast.makeText(
                                activity,
                                getString(R.string.common_filenotsupported),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                hideSkeleton()
                e.printStackTrace()
                ErrorLogger.logException(e)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Binds every view, sets up the three lists, view models and event buses, decides between own
     * and other profile, then starts the load. The order matters: profileId must be settled before
     * the load and the recognition request, followButtonBackground must exist before
     * setFollowingStyle, and favoriteObserver must be assigned before the block that casts it for
     * the favorite results.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflatedView = inflater.inflate(R.layout.profile_redesign, null)
        rootView = WeakReference(inflatedView)

        AppUtils.tintResourceDrawable(R.drawable.ic_menu_camera, context)

        // The "profileId" argument is required: requireArguments throws when there are no
        // arguments, and the !! throws when the key is missing.
        profileId = requireArguments().getString("profileId")!!

        profileStateViewModel = ViewModelProvider(this).get(ProfileStateViewModel::class.java)

        // A non-empty id that differs from e_2.I() means another person's profile. Otherwise
        // profileId becomes e_2.I(), and a profile-view event with user_id from e_2.h0() is logged
        // along with the User_Profile screen.
        if (CommonUtils.isNonEmptyString(profileId) && profileId != e_2.I()) {
            isSelfProfile = false
        } else {
            profileId = e_2.I()
            AnalyticsLogger.instance
            val params = Bundle()
            params.putString("user_id", e_2.h0())
            AppHelpers.senaryInstance.analytics.logEvent(
                v.M("EVENT_PROFILEVIEW"), params
            )

            AnalyticsLogger.instance!!.runDelayed(
                activity,
                ScreenName.User_Profile.toString(), null
            )
        }
        // The main skeleton uses a hard cast, while the three section skeletons use as?, so a
        // missing section skeleton just stays null.
        skeletonLayout = rootView!!.get()!!.findViewById<View>(R.id.skeletonLayout) as ShimmerFrameLayout
        skeletonEndorseLayout = rootView?.get()?.findViewById<View>(R.id.skeletonLayoutEndorse) as? ConstraintLayout
        skeletonOrgLayout = rootView?.get()?.findViewById<View>(R.id.skeletonLayoutOrg) as? ConstraintLayout
        skeletonContentLayout = rootView?.get()?.findViewById<View>(R.id.skeletonLayoutContent) as? ConstraintLayout
        val skeletonAwardLayout = rootView?.get()?.findViewById<View>(R.id.skeletonRecognitionAward) as? ConstraintLayout
        val toolbar =
            rootView!!.get()!!.findViewById<View>(R.id.toolbar) as Toolbar
        headerTextView =
            rootView!!.get()!!.findViewById<View>(R.id.textviewHeader) as TextView
        // The toolbar and, below, the three-dots icon share the color from e_2.g().
        toolbar.setBackgroundColor(e_2.g())
        val backButton = rootView!!.get()!!.findViewById<View>(R.id.backbutton_action) as RelativeLayout
        coverImage =
            rootView!!.get()!!.findViewById<View>(R.id.profileCoverImage) as ImageView
        peopleProfilePic =
            rootView!!.get()!!.findViewById<View>(R.id.peopleProfilePic) as ImageView
        favoriteButton =
            rootView!!.get()!!.findViewById<View>(R.id.favoriteImageView) as ImageView
        mobileButton =
            rootView!!.get()!!.findViewById<View>(R.id.profileMobileButton) as ImageView
        landlineButton =
            rootView!!.get()!!.findViewById<View>(R.id.profileLandlineButton) as ImageView
        emailButton =
            rootView!!.get()!!.findViewById<View>(R.id.profileEmailButton) as ImageView
        skypeButton =
            rootView!!.get()!!.findViewById<View>(R.id.profileVideoCallButtonSkype) as ImageView
        zoomButton =
            rootView!!.get()!!.findViewById<View>(R.id.profileVideoCallButtonZoom) as ImageView
        slackIcon = rootView?.get()?.findViewById<View>(R.id.iconSlack) as ImageView
        msTeamIcon = rootView?.get()?.findViewById<View>(R.id.iconMsTeam) as ImageView

        AppUtils.tintResourceDrawable(
            R.drawable.mobile_profile,
            context
        )
        AppUtils.tintResourceDrawable(
            R.drawable.landline_profile,
            context
        )
        AppUtils.tintResourceDrawable(
            R.drawable.email_profile,
            context
        )
        AppUtils.tintResourceDrawable(
            R.drawable.zoom_profile,
            context
        )
        AppUtils.tintResourceDrawable(R.drawable.skype_profile, context)

        managerProfilePic =
            rootView!!.get()!!.findViewById<View>(R.id.managerProfilePic) as ImageView
        val directReportyImage =
            rootView!!.get()!!.findViewById<View>(R.id.imageViewDirectReporty) as ImageView
        profilePicAddButton =
            rootView!!.get()!!.findViewById<View>(R.id.profilePicAddButton) as ImageView
        coverAddButton =
            rootView!!.get()!!.findViewById<View>(R.id.profileCoverAddButton) as ImageView
        threeDotsButton =
            rootView?.get()?.findViewById<View>(R.id.profileThreeDots) as ImageView
        designationTextView =
            rootView!!.get()!!.findViewById<View>(R.id.textViewDesignation) as TextView
        titleTextView =
            rootView!!.get()!!.findViewById<View>(R.id.textViewTitle) as TextView
        locationTextView =
            rootView!!.get()!!.findViewById<View>(R.id.textViewLocation) as TextView
        aboutTextView =
            rootView!!.get()!!.findViewById<View>(R.id.aboutTextView) as TextView
        editAboutTextView =
            rootView!!.get()!!.findViewById<View>(R.id.editAboutTextView) as TextView
        showAllContentTextView =
            rootView!!.get()!!.findViewById<View>(R.id.showAllContentTextView) as TextView
        viewInOrgChartTextView =
            rootView!!.get()!!.findViewById<View>(R.id.viewInOrgChartTextView) as TextView
        endorseTextView =
            rootView!!.get()!!.findViewById<View>(R.id.endorseTextView) as TextView
        publishedContentTitle =
            rootView!!.get()!!.findViewById<View>(R.id.publishedContentTitle) as TextView
        managerAndReportsTitle =
            rootView!!.get()!!.findViewById<View>(R.id.managerAndReportsTitle) as TextView
        directReportyTitle =
            rootView!!.get()!!.findViewById<View>(R.id.directReportyTitle) as TextView
        managerTitleTextView =
            rootView!!.get()!!.findViewById<View>(R.id.textViewManagerTitle) as TextView
        managerDesignationTextView =
            rootView!!.get()!!.findViewById<View>(R.id.textViewManagerDesignation) as TextView
        managerLocationTextView =
            rootView!!.get()!!.findViewById<View>(R.id.textViewManagerLocation) as TextView
        val directReportyCount =
            rootView!!.get()!!.findViewById<View>(R.id.directReportyCount) as TextView

        callEmailMessageLayout =
            rootView!!.get()!!.findViewById<View>(R.id.call_email_message_layout) as LinearLayout
        aboutLayout =
            rootView!!.get()!!.findViewById<View>(R.id.about_layout) as LinearLayout
        editAboutLayout =
            rootView!!.get()!!.findViewById<View>(R.id.edit_about_layout) as LinearLayout
        endorseLayout =
            rootView!!.get()!!.findViewById<View>(R.id.endorse_layout) as LinearLayout
        showAllContentLayout =
            rootView!!.get()!!.findViewById<View>(R.id.showAllContentLayout) as LinearLayout
        profileFieldsLayout =
            rootView!!.get()!!.findViewById<View>(R.id.profileFields_layout) as LinearLayout
        socialLayout =
            rootView!!.get()!!.findViewById<View>(R.id.social_layout) as LinearLayout
        managerLayout =
            rootView!!.get()!!.findViewById<View>(R.id.managerLayout) as RelativeLayout
        reportyLayout =
            rootView!!.get()!!.findViewById<View>(R.id.reportyLayout) as RelativeLayout
        membersList =
            rootView!!.get()!!.findViewById<View>(R.id.listofmembers) as FrameLayout
        val reportyCountLayout = rootView!!.get()!!.findViewById<View>(R.id.relativelayoutReportyCount) as RelativeLayout
        viewOrgChartLayout =
            rootView!!.get()!!.findViewById<View>(R.id.viewOrgChart_layout) as LinearLayout
        expertiseSeparator = rootView?.get()?.findViewById<View>(R.id.expertiseSeperator) as LinearLayout

        profilePicLayout =
            rootView!!.get()!!.findViewById<View>(R.id.profilePicImageLayout) as RelativeLayout

        followLayout =
            rootView!!.get()!!.findViewById<View>(R.id.followLayout) as RelativeLayout
        coverLayout = rootView!!.get()!!.findViewById<View>(R.id.coverLayout) as ConstraintLayout

        orgChartLineAbove =
            rootView!!.get()!!.findViewById<View>(R.id.lineorgChart_reportyAbove) as View
        publishedContentLayout =
            rootView!!.get()!!.findViewById<View>(R.id.publishedContent_Layout) as View
        managerAndReportsLayout =
            rootView!!.get()!!.findViewById<View>(R.id.managerAndReports_layout) as View

        publishedContentRecyclerView =
            rootView!!.get()!!.findViewById<View>(R.id.publishedContentRecyclerView) as RecyclerView
        // Nested scrolling and focus are turned off on all three lists so that they scroll with
        // the outer ScrollView and don't take focus from it.
        publishedContentRecyclerView?.isNestedScrollingEnabled = false
        publishedContentRecyclerView?.setHasFixedSize(true)
        publishedContentRecyclerView?.layoutManager = LinearLayoutManager(context)
        publishedContentRecyclerView?.isFocusable = false

        profileFieldsRecyclerView =
            rootView?.get()?.findViewById<RecyclerView>(R.id.profileFieldsRecyclerView)
        profileFieldsRecyclerView?.isNestedScrollingEnabled = false
        profileFieldsRecyclerView?.setHasFixedSize(true)
        profileFieldsRecyclerView?.layoutManager = LinearLayoutManager(context)
        profileFieldsRecyclerView?.isFocusable = false
        // The adapter receives profileFieldsList here, which populateProfileFields later refills
        // in place.
        profileFieldsAdapter = ProfileFieldsAdapter(
            context, profileFieldsList
        )
        profileFieldsRecyclerView?.adapter = profileFieldsAdapter

        // The social list must exist in the layout; the !! throws otherwise.
        socialDetailsRecyclerView =
            rootView?.get()?.findViewById<RecyclerView>(R.id.socialDetailsRecyclerView)!!
        socialDetailsRecyclerView.isNestedScrollingEnabled = false
        socialDetailsRecyclerView.setHasFixedSize(true)
        socialDetailsRecyclerView.layoutManager = LinearLayoutManager(context)
        socialDetailsRecyclerView.isFocusable = false
        // This fragment is passed as the click target, so taps come back through onItemClick.
        socialAdapter = SocialAdapter(this, socialFieldsList)
        socialDetailsRecyclerView.adapter = socialAdapter

        editAboutTextView?.setTextColor(ThemeColors.brandColor())
        showAllContentTextView?.setTextColor(ThemeColors.brandColor())
        viewInOrgChartTextView?.setTextColor(ThemeColors.brandColor())

        // The own profile's header shows e_2.Q() until bindUserInfo replaces it with the loaded
        // name.
        if (isSelfProfile) {
            headerTextView?.text = e_2.Q()
        }

        backButton.setOnClickListener(ProfileClickListener(this, 0))

        scrollView =
            rootView!!.get()!!.findViewById<View>(R.id.rLayoutComplete) as ScrollView
        // The content stays hidden until bindUserInfo shows it.
        scrollView?.visibility = View.GONE
        scrollView!!.setOnScrollChangeListener(ScrollChangeListener(this, 4))

        followButton =
            rootView!!.get()!!.findViewById<View>(R.id.btnFollow) as TextView
        // Created here, just before setFollowingStyle reads it through !!. The button starts in
        // the following style until bindUserInfo chooses one.
        followButtonBackground = GradientDrawable()

        setFollowingStyle()

        // Both repository view models live in this fragment's viewModelStore, so they survive view
        // recreation for as long as the fragment lives.
        profileViewModel = ViewModelProvider(
            viewModelStore,
            RepositoryViewModelFactory("profileRepository", 2)
        )[ProfileLoader::class.java]
        favoriteViewModel = ViewModelProvider(
            viewModelStore,
            RepositoryViewModelFactory("profileFavoriteRepository", 2)
        )[ProfileFavoriteRepository::class.java]
        // The profile, app and refresh event subscriptions are kept in viewDisposables and end in
        // onDestroyView.
        viewDisposables.add(ProfileEventBus.getInstance().subject.subscribe(ProfileEventConsumer(this, 2)))
        // Checked again under the class lock, so concurrent first callers create one AppEventBus.
        if (AppEventBus.instance == null) {
            synchronized(AppEventBus::class.java) {
                if (AppEventBus.instance == null) {
                    AppEventBus.instance = AppEventBus()
                }
            }
        }
        viewDisposables.add(AppEventBus.instance!!.subject.subscribe(ProfileEventConsumer(this, 0)))
        viewDisposables.add(RefreshEventBus.getInstance().subject.subscribe(ProfileEventConsumer(this, 1)))

        uploadViewModel = ViewModelProvider(
            this,
            RepositoryViewModelFactory("uploadFileAttachmentRepository", 2)
        )[UploadRepository::class.java]
        // Each request put into uploadInput is mapped through UploadDataFunction, and the result
        // goes to ProfileObserver 2 while the view lives.
        uploadObserver = ProfileObserver(this, 2)
        CompatUtils.switchMap(uploadViewModel!!.uploadInput, UploadDataFunction(uploadViewModel!!)).observe(
            viewLifecycleOwner,
            uploadObserver!!
        )

        // The loaded user result goes to ProfileObserver 0. Expertise, content and org chart
        // results go to ProfileUiHandler 0, 1 and 2 through FunctionObserver 10, 11 and 12.
        profileViewModel?.userResult?.observe(viewLifecycleOwner, ProfileObserver(this, 0))

        // Assigned here because the favorite block below casts it to an Observer; moving that
        // block above this line would observe with null.
        favoriteObserver = ProfileObserver(this, 1)
        profileViewModel?.expertiseResult?.observe(
            viewLifecycleOwner,
            FunctionObserver(10, ProfileUiHandler(this, 0))
        )
        profileViewModel?.contentResult?.observe(
            viewLifecycleOwner,
            FunctionObserver(11, ProfileUiHandler(this, 1))
        )
        profileViewModel?.orgChartResult?.observe(
            viewLifecycleOwner,
            FunctionObserver(12, ProfileUiHandler(this, 2))
        )

        // The photo and cover add buttons go to ProfileClickListener 6 and 7.
        profilePicAddButton!!.setOnClickListener(ProfileClickListener(this, 6))
        coverAddButton!!.setOnClickListener(ProfileClickListener(this, 7))

        val pullRefreshLayout =
            rootView!!.get()!!.findViewById<View>(R.id.activity_main_swipe_refresh_layout) as PullRefreshLayout
        swipeRefreshLayout = pullRefreshLayout
        // Pull to refresh is handled by ProfileRefreshListener 16.
        pullRefreshLayout.setOnRefreshListener(ProfileRefreshListener(this, 16))

        favoriteViewModel?.let {
            // Favorite requests flow through loadListInput, are mapped by CallbackAdapter 13, and
            // the results are observed with favoriteObserver.
            CompatUtils.switchMap(it.loadListInput, CallbackAdapter(it, 13))
                .observe(
                    viewLifecycleOwner,
                    favoriteObserver as Observer<in NetworkResponse<*>>
                )
        }

        // The same recognition decision as in bindUserInfo. Mode 1 with
        // "isRecognitionUserReadyAvailable" set uses PrefsHolder.isRecognitionEnabled(), and
        // without it keeps e_2.j0(). Mode 2 uses PrefsHolder.isRecognitionEnabled(), and any other
        // mode gives false. When the answer is true, recognition data for profileId loads on the
        // IO dispatcher in the view model's own scope.
        e_2.r()
        var recognitionEnabled = e_2.j0()
        val recognitionMode = AppHelpers.senaryInstance.recognitionMode
        if (recognitionMode != 1) {
            recognitionEnabled = if (recognitionMode != 2) false else PrefsHolder.isRecognitionEnabled()
        } else if (PrefsHolder.preferences.getBoolean("isRecognitionUserReadyAvailable", false)) {
            recognitionEnabled = PrefsHolder.isRecognitionEnabled()
        }
        if (recognitionEnabled) {
            val viewModel = recognitionViewModel
            val peopleId = profileId
            viewModel.viewModelScope.launch(Dispatchers.IO, block = RecognitionDataLoader(viewModel, peopleId))
        }

        // Online, the shimmer starts and profileViewModel loads the profile, for the own profile
        // with e_2.I(). Offline, ProfileLoadTask 5 runs with profileId. Both paths hide the
        // no-data layout first.
        if (AppUtils.isNetworkAvailable()) {
            if (skeletonLayout != null && isAdded) {
                skeletonLayout!!.visibility = View.VISIBLE
                skeletonLayout!!.startShimmer()
            }
            rootView!!.get()!!.findViewById<View>(R.id.rLayoutNodataAvailable)!!.visibility = View.GONE
            if (isSelfProfile) {
                profileViewModel!!.loadProfile(e_2.I())
            } else {
                profileViewModel!!.loadProfile(profileId)
            }
        } else {
            rootView!!.get()!!.findViewById<View>(R.id.rLayoutNodataAvailable)!!.visibility = View.GONE
            ProfileLoadTask(this, 5).execute(profileId)
        }

        // On tablets each section gets a bordered background and the published-content divider is
        // removed.
        if (AppUtils.isTablet()) {
            val topLayout =
                rootView?.get()?.findViewById<View>(R.id.topLayout_1) as RelativeLayout
            topLayout.background = CompatUtils.getDrawable(requireContext(), R.drawable.profile_borders)
            publishedContentLayout?.background =
                CompatUtils.getDrawable(requireContext(), R.drawable.profile_borders)
            managerAndReportsLayout?.background =
                CompatUtils.getDrawable(requireContext(), R.drawable.profile_borders)
            profileFieldsLayout?.background =
                CompatUtils.getDrawable(requireContext(), R.drawable.profile_borders)
            socialLayout?.background =
                CompatUtils.getDrawable(requireContext(), R.drawable.profile_borders)
            rootView?.get()?.findViewById<View>(R.id.linePublishedContent)?.visibility =
                View.GONE
        }

        threeDotsButton?.let {
            CompatUtils.setImageTint(it, e_2.g())
        }
        threeDotsButton?.setOnClickListener(ProfileClickListener(this, 1))

        // Only a NavigationDrawerActivity host is asked to show its back arrow and rebuild its
        // options menu.
        if (activity is NavigationDrawerActivity) {
            val drawerActivity = activity as NavigationDrawerActivity
            drawerActivity.showBackArrow()
            drawerActivity.invalidateOptionsMenu()
        }

        // Notification and recognition events go to ProfileUiHandler 4 and 5, and their errors go
        // to the matching ErrorHandler consumers. Both subscriptions end in onDestroyView.
        viewDisposables.add(
            NotificationEventBus.getInstance().subject.subscribe(
                FunctionConsumer(2, ProfileUiHandler(this, 4)),
                FunctionConsumer(3, ErrorHandler.notificationError)
            )
        )
        viewDisposables.add(
            RecognitionEventBus.getInstance().subject.subscribe(
                FunctionConsumer(4, ProfileUiHandler(this, 5)),
                FunctionConsumer(5, ErrorHandler.recognitionError)
            )
        )

        return inflatedView
    }

    /**
     * Clear, rather than dispose, leaves the container usable, so a later onCreateView can add new
     * subscriptions to it.
     */
    override fun onDestroyView() {
        viewDisposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Disposing here ends any pending compression. A
        // CompositeDisposable stays disposed, so anything added to it afterwards is disposed at
        // once.
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * position must fall within socialFieldsList, which the adapter shows in the same order. The
     * entry's value and label are passed to SocialLinkHandler with the "social" type.
     */
    override fun onItemClick(position: Int) {
        val socialField = socialFieldsList[position]
        socialLinkHandler.openLink(
            activity,
            "social",
            socialField.value,
            socialField.label
        )
    }

    /**
     * The host must be a DrawerLocker (the drawer screens, the detail screen); the !! throws
     * otherwise. onResume has the same requirement.
     */
    override fun onPause() {
        (activity as DrawerLocker?)!!.unlockDrawer()
        super.onPause()
    }

    override fun onResume() {
        (activity as DrawerLocker?)!!.lockDrawer()
        super.onResume()
    }

    override fun onStart() {
        // Creates HelperBus lazily under its class lock, the same way as AppEventBus. A new
        // subscription is added on every start and kept until onStop.
        if (HelperBus.instance == null) {
            synchronized(HelperBus::class.java) {
                if (HelperBus.instance == null) {
                    HelperBus.instance = HelperBus()
                }
            }
        }
        startDisposables.add(
            HelperBus.instance!!.subject.subscribe(FunctionConsumer(29, ProfileUiHandler(this, 6)))
        )
        super.onStart()
    }

    override fun onStop() {
        // Clear rather than dispose keeps the container usable for the next onStart.
        startDisposables.clear()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ProfileStateCollector runs in the fragment's lifecycleScope, which is cancelled when the
        // fragment is destroyed rather than when its view is.
        lifecycleScope.launch(block = ProfileStateCollector(this))
    }

    /**
     * Filled style: stroke and fill both use e_2.g(), with white text, the profile_follow label
     * and tag "follow". Shape 0 is GradientDrawable.RECTANGLE, with corners of pxScale(2f).
     */
    fun setUnfollowedStyle() {
        followButtonBackground!!.gradientType = GradientDrawable.LINEAR_GRADIENT
        followButtonBackground!!.setStroke(AppUtils.dpToPixels(1f), e_2.g())
        followButtonBackground!!.setColor(e_2.g())
        followButtonBackground!!.cornerRadius = AppUtils.pxScale(2f)
        followButtonBackground!!.shape = 0
        followButton!!.setBackground(followButtonBackground)
        followButton!!.text = resources.getString(R.string.profile_follow)
        followButton!!.tag = "follow"
        followButton!!.setTextColor(Color.WHITE)
    }

    //Background for Following box
    fun setFollowingStyle() {
        // Outlined style: white fill with a 1dp stroke and text in e_2.g(), the sites_following
        // label and tag "following". It mutates the same drawable as setUnfollowedStyle, so
        // whichever ran last decides the look.
        followButtonBackground!!.gradientType = GradientDrawable.LINEAR_GRADIENT
        followButtonBackground!!.setStroke(
            AppUtils.dpToPixels(1f),
            e_2.g()
        )
        followButtonBackground!!.setColor(
            requireContext().getColor(R.color.white)
        )
        followButtonBackground!!.cornerRadius = AppUtils.pxScale(2f)
        followButtonBackground!!.shape = 0
        followButton!!.setBackground(followButtonBackground)
        followButton!!.text = resources.getString(R.string.sites_following)
        followButton!!.tag = "following"
        followButton!!.setTextColor(e_2.g())
    }

    /**
     * Builds a ProfileBalloonListener for the balloon at position, passing this fragment and the
     * dialog along; the trailing 1 is passed on unchanged.
     */
    fun createBalloonListener(
        position: Int,
        balloon: Balloon,
        context: Context,
        shapeDrawableHalf: Dialog
    ): ProfileBalloonListener {
        return ProfileBalloonListener(
            balloon,
            position,
            context,
            this,
            shapeDrawableHalf,
            1
        )
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
