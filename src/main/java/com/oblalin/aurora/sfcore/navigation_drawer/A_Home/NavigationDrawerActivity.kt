/*
 * Runs the shared shell that the app's main screens sit in: a left navigation drawer built from
 * string resources and stored settings, a right filter drawer, a toolbar whose navigation icon is
 * the user's photo, a search field and a bottom tab bar. onCreate binds the views, builds the
 * drawer, wires the drawer toggle and subscribes to the app-wide event subjects, keeping every
 * subscription in mDisposable so that onDestroy can dispose them along with the activity's own
 * Picasso instance. Subclasses and fragments drive the shell through public methods that lock or
 * unlock the drawer, open and reset search, sync the bottom tab to the visible fragment, and
 * refresh the profile row and menu when settings change. The drawer's rows live in
 * navigationDrawerItemModelList, which populateDrawerItems rebuilds from scratch and gives to a
 * fresh adapter, and which updateProfileItem edits in place at index 0.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.NavigationDrawerAdapter
import network2.AnalyticsTag
import auth.AuthenticatorHelper
import app.context.BaseApplication
import app.util4.AppUtils.Companion.openPrivacyPolicy
import app.util4.AppUtils.Companion.showActivityToast
import app.bootstrap.AppBootstrap
import bus.RxBus
import rxbus.RxBus2
import app.ui.AppUtils
import common.BottomTabState
import androidx.lifecycle.ViewModelProvider
import app.ui.DialogButtonListener
import app.ui.DialogHelper
import app.util.ListUtils
import app.ui.QuestionOrLogoutListener
import app.ui.ViewUtils
import app.controllers.AppEventManager
import app.controllers.WebViewFactoryAdapter
import core.AppEvents
import core.UserEvents
import app.image.DialogHolder
import app.feedback.DrawerStateListener
import app.feedback.DrawerToggleClickListener
import app.feedback.DrawerToggleListener
import app.feedback.ErrorLogConsumer
import app.feedback.EventConsumer
import app.feedback.NavigationCallbacks
import app.feedback.ResultConsumer
import app.feedback.HostResolver
import drawer.SiteMembershipObserver
import events.AuthResultCallback
import imagecache.ImageMemoryCache
import events.LaunchpadSubjects
import eventbus.EmployeeSettingsBus
import images.ProfileImageTarget
import io.SurveyAlertPresenter
import app.navmodel.NavigationAppVersion
import app.navmodel.EmptyView
import app.navmodel.NavigationDrawerItem
import app.navmodel.NavigationFooterView
import app.navmodel.ProfileModel
import app.config2.AppPreferences
import feed.event.RefreshEvent
import search.SearchResetState
import strings.StringUtils
import theme.ThemeColors
import app.util.ViewClickListener
import viewmodel.ActivityRefreshCoroutine
import ui.layout.LayoutVisibilityRunnable
import com.simpplr.cb.envestnet.R
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.sfcore.garlanix.GarlanixSearchFragment
import com.oblalin.aurora.zeus.help.HelpFeedbackActivity
import com.oblalin.aurora.sfcore.home.fragment.HomeFragment
import com.oblalin.aurora.sfcore.home.fragment.HomeNewFragment
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.adapter.NavigateListner
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment
import com.oblalin.aurora.sfcore.navigation_drawer.People.PeopleTabFragment
import com.oblalin.aurora.sfcore.navigation_drawer.Search.SearchDetailFragment
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.ObvaFenBaseFragment
import com.oblalin.aurora.sfcore.notification.fragment.NotificationFragment
import com.oblalin.aurora.sfcore.search.fragments.AutoCompleteSearchFragment
import com.oblalin.aurora.zeus.settings.SettingsActivity
import com.oblalin.aurora.sfcore.teltavan.views.SiteGridFragment
import com.oblalin.aurora.sfcore.siterequest.views.SiteRequestFragment
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.survey.ui.SurveyListingFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import kotlin.math.min

/**
 * onCreate checks for the Home_BaseActivity, SiteDetailBase_Activity and SearchDetailBase_Activity
 * subclasses to decide whether the bottom tabs stay visible and whether the drawer starts
 * unlocked.
 */
open class NavigationDrawerActivity : BaseActivity(), DrawerLocker, NavigateListner {

    /**
     * Set in onCreate and cleared in onDestroy. Its toolbar navigation click listener, which is
     * bound to this activity, is dropped first.
     */
    var drawerToggle: DrawerToggleListener? = null
    @JvmField
    var drawerLayout: DrawerLayout? = null
    var searchLayout: RelativeLayout? = null
    var snackbarTextView: TextView? = null
    var filterLoadingLayout: RelativeLayout? = null
    var filterCancelTextView: TextView? = null
    var progress_bar: ProgressBar? = null
    var errorFilterTextView: TextView? = null
    var filtersRecyclerView: RecyclerView? = null
    var clearFilterButton: ImageButton? = null
    var closeDrawerButton: ImageButton? = null
    var headerTextView: TextView? = null
    var includedToolbar: Toolbar? = null
    /** The screen's toolbar (set in onCreate), for the fragments that show or hide it. */
    val toolbar: Toolbar get() = includedToolbar ?: findViewById(R.id.toolbar)
    @JvmField var drawerListView: RecyclerView? = null
    /**
     * The right drawer's NavigationView. onCreate passes this view to setDrawerLockMode to lock
     * that drawer closed.
     */
    @JvmField var boolean_people_Id: NavigationView? = null
    var filterLoadingProgress: ProgressBar? = null
    var skeletonLayout: ShimmerFrameLayout? = null
    var searchPeopleId: AppCompatEditText? = null
    var cancel_btn_id: TextView? = null
    var filterTitleView: TextView? = null
    // The filter drawer's views under the names the site content tab reads them by.
    val filterTitleTextView get() = filterTitleView
    val filterTitle: TextView get() = filterTitleView!!

    /** A filter value was chosen in the filter drawer: the drawer closes over the filtered list. */
    fun onFilterApplied() {
        // GravityCompat.END is the right-hand filter drawer in a left-to-right layout. Before
        // drawerLayout is bound this does nothing.
        drawerLayout?.closeDrawer(GravityCompat.END)
    }
    /**
     * These accessors, like filterTitle above, assert non-null, so they throw if read before
     * onCreate has bound their views.
     */
    val filtersDataRecyclerview get() = filtersRecyclerView!!
    val skeletonLayouts get() = skeletonLayout!!
    val filterSearch get() = searchFilterEditText!!
    val clearfilterSearch get() = clearFilterButton!!
    val filterSearchIcon: ImageView get() = findViewById(R.id.filterSearchIcon)
    @JvmField
    var searchFilterEditText: EditText? = null
    var fragmentContainer: FrameLayout? = null
    var settingsActivity: SettingsActivity? = null
    lateinit var bottomNavigationView: BottomNavigationView
    /** The bottom navigation under the screens, once it is set up. */
    override val drawerFooter: View? get() = if (::bottomNavigationView.isInitialized) bottomNavigationView else null

    /** Shows [title] in the action bar. */
    override fun setToolbarTitle(title: String?) {
        supportActionBar?.title = title
    }
    @JvmField
    var drawerAdapter: NavigationDrawerAdapter? = null
    /**
     * True only while setSearchFocus has left the search field focused. While it is true,
     * setSearchFocus does not open another search screen.
     */
    var searchOpen: Boolean = false
    /**
     * setProfileNavigationIcon returns at once while this is true, so every caller that needs the
     * photo reloaded sets it to false first. In this class it is only ever assigned false.
     */
    var toolbarSetupDone: Boolean = false
    var searchViewLayout: RelativeLayout? = null
    @JvmField
    var drawerRecyclerView: RecyclerView? = null
    @JvmField
    var featureEnabled = false
    var alertBoxFrameLayout: View? = null
    var alertBoxVisibilityHelper: SurveyAlertPresenter? = null
    /**
     * Created in onCreate with the base class's viewModelFactory. Its site-joined and site-removed
     * LiveData are observed for the activity's lifetime.
     */
    var homeViewModel: ActivityRefreshCoroutine? = null

    /** The SharePoint disconnect; its outcome refreshes the drawer and shows a toast. */
    val viewModel: app.sharepoint.SharePointViewModel by lazy {
        ViewModelProvider(this)[app.sharepoint.SharePointViewModel::class.java].also {
            it.disconnected.observe(this, app.feedback.SharePointDisconnectObserver(this, 0))
            it.disconnectFailed.observe(this, app.feedback.SharePointDisconnectObserver(this, 1))
        }
    }

    /** Shows a failed action's message over the screen. */
    val errorHandler: app.ui.DialogHelper get() = app.ui.DialogHelper.getInstance()
    /**
     * Typed Any? because it mixes ProfileModel, NavigationDrawerItem, EmptyView,
     * NavigationFooterView and NavigationAppVersion rows. The adapter is given this same list
     * object, so an in-place edit followed by a notify call shows up in the drawer.
     */
    val navigationDrawerItemModelList = ArrayList<Any?>()
    /**
     * Both sizes stay 0 until onCreate reads them from dimension resources. setHamburgerIcon uses
     * them as layer sizes.
     */
    var hamburgerSize = 0
    var imageSize = 0

    /**
     * Each activity builds its own Picasso, which downloads through the OkHttp client from
     * AppUtils and caches in ImageMemoryCache; onDestroy shuts it down. Because this is a field
     * initializer, it runs during construction, so BaseApplication.instance must already be set by
     * then.
     */
    val mPicasso: Picasso = Picasso.Builder(BaseApplication.instance)
        .downloader(OkHttp3Downloader(AppUtils.createHttpClient()))
        .memoryCache(ImageMemoryCache(BaseApplication.instance.applicationContext))
        .build()
    /**
     * Collects every Rx subscription made in onCreate and is disposed once in onDestroy. RxJava
     * disposes anything added to an already disposed CompositeDisposable immediately.
     */
    val mDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Registering in a field initializer happens during construction, which meets the Activity
     * Result API's rule that launchers are registered before the activity is started.
     */
    val startForResult = registerForActivityResult(StartActivityForResult(), NavigationCallbacks(this, 1)::onActivityResult)

    /**
     * Picasso keeps only weak references to Target objects, so setProfileNavigationIcon stores
     * each target here to keep it reachable while its image loads.
     */
    val mPendingTargets: HashSet<Any> = HashSet()

    /**
     * Re-checks the tab stored in BottomTabState.selectedTabId, so that search and site screens
     * keep the tab the user came from highlighted. An id that matches none of the five tabs leaves
     * the menu unchanged.
     */
    fun checkSelectedMenuItem() {
        val selectedTabId = BottomTabState.selectedTabId
        if (selectedTabId == R.id.menu_home) {
            bottomNavigationView!!.menu.findItem(R.id.menu_home).isChecked = true
        } else if (selectedTabId == R.id.menu_feed) {
            bottomNavigationView!!.menu.findItem(R.id.menu_feed).isChecked = true
        } else if (selectedTabId == R.id.menu_sites) {
            bottomNavigationView!!.menu.findItem(R.id.menu_sites).isChecked = true
        } else if (selectedTabId == R.id.menu_people) {
            bottomNavigationView!!.menu.findItem(R.id.menu_people).isChecked = true
        } else if (selectedTabId == R.id.menu_notification) {
            bottomNavigationView!!.menu.findItem(R.id.menu_notification).isChecked = true
        }
    }

    /**
     * Creates the presenter only once. If this ran before alertBoxFrameLayout was bound, the
     * presenter would be built over a null view and kept, because later calls create one only when
     * the field is null.
     */
    fun ensureAlertHelper() {
        if (alertBoxVisibilityHelper == null) {
            this.alertBoxVisibilityHelper = SurveyAlertPresenter(this.alertBoxFrameLayout, this)
        }
    }

    fun setupBottomNavigation() {

        // ColorStateList uses the first row whose states match: unchecked gives black_60, checked
        // gives the brand color, and the empty row matches anything left, so it must stay last.
        val state =
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf()
            )
        val colors =
            intArrayOf(getColor(R.color.black_60), AppPreferences.getBrandColor(), getColor(R.color.black_60))

        val list = ColorStateList(state, colors)
        bottomNavigationView!!.setItemTextColor(list)
        bottomNavigationView!!.setItemIconTintList(list)

        // Calling this again replaces the listener and recolors the tabs with the current brand
        // color. handleNavigationEvent relies on that after a type 0 event.
        bottomNavigationView!!.setOnNavigationItemSelectedListener(NavigationCallbacks(this, 3))
    }

    /**
     * Type 5 refreshes only the profile row's photo. Type 0 redraws the drawer list, reloads the
     * toolbar's profile icon and reapplies the brand colors to the tabs. Any other type is
     * ignored.
     */
    open fun handleNavigationEvent(event: RefreshEvent) {
        val index = event.type
        if (index == 5) {
            updateProfileItem()
        } else if (index == 0) {
            drawerAdapter!!.notifyDataSetChanged()
            val ib = this.includedToolbar
            if (ib != null) {
                // Clearing the flag is required because setProfileNavigationIcon returns
                // immediately while it is true.
                this.toolbarSetupDone = false
                setProfileNavigationIcon(ib)
            }
            setupBottomNavigation()
        }
    }

    /**
     * z is stored as the connected state on the WebViewFactoryAdapter compat instance, and then
     * the drawer is rebuilt from the current event, feed and advocacy settings. The rebuild
     * attaches a new adapter, so no separate notify call is needed.
     */
    fun refreshDrawerMenu(z: Boolean) {
        WebViewFactoryAdapter.getCompatInstance().setConnectedSharePointAccount(z)
        populateDrawerItems(
            AppPreferences.isEventOn(),
            AppPreferences.isFeedOn(),
            AppPreferences.isEmployeeAdvocacyEnabled()
        )
    }


    // Method to reset search fragment in the activity
    fun resetSearchFragment(fragment: Fragment?) {
        // The field is unfocused and the keyboard hidden while the fragment's views still exist.
        // The typed text, the ViewModel's handler state and the search history are then reset
        // before the fragment is removed.
        if (fragment is AutoCompleteSearchFragment) {
            (fragment.activity as? NavigationDrawerActivity)?.setSearchFocus(false)
            AppUtils.hideKeyboard(fragment.searchEditText)
            val searchEditText = fragment.searchEditText
            if (searchEditText != null) {
                if (searchEditText.text != null) {
                    searchEditText.text?.clear()
                }
            }
            val viewModel = fragment.viewModel
            viewModel.handlerLiveData.setValue(SearchResetState())
            viewModel.searchHistoryList.setValue(ArrayList())
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(fragment)
            transaction.commit()
        } else if (fragment is GarlanixSearchFragment) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(fragment)
            transaction.commit()
            // The Garlanix path gives back what setSearchFocus took: the search view, the keyboard,
            // the profile icon and an unlocked drawer.
            findViewById<View>(R.id.searchView).visibility = View.VISIBLE
            ListUtils.showKeyboard(findViewById<View>(R.id.searchView))
            cancel_btn_id!!.visibility = View.INVISIBLE
            searchOpen = false
            // Make it false here to handle re-creation of header components
            toolbarSetupDone = false
            // Clearing the icon and toolbarSetupDone makes setProfileNavigationIcon load the photo
            // again instead of returning early. setSupportActionBar then binds the toolbar as the
            // action bar again.
            includedToolbar!!.navigationIcon = null
            setProfileNavigationIcon(
                includedToolbar!!
            )
            setSupportActionBar(includedToolbar)
            unlockDrawer()
        }
    }

    // Method to toggle search focus in the activity

    fun setSearchFocus(focus: Boolean) {
        var focus = focus
        // A search screen opens only when search is closed, focus is being requested, and the
        // field still shows its default hint, common_search followed by "...". With any other
        // hint, or with search already open, only the focus handling below runs.
        if (!searchOpen && focus && searchPeopleId!!.hint.equals(getString(R.string.common_search) + "...")) {
            AppPreferences.getInstance()
            // The flag is read from the "NextPageTokenPopular" preference file. A missing key
            // counts as false, which leads to one of the other two paths.
            val sharedPreferences: SharedPreferences = BaseApplication.instance
                .getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
            if (sharedPreferences.getBoolean("isVoveoSearchEnabled", false)) {
                val garlanixSearchFragment = GarlanixSearchFragment()
                garlanixSearchFragment.arguments = Bundle()
                addFragment(garlanixSearchFragment, GarlanixSearchFragment::class.java.name)
                findViewById<View>(R.id.searchView).visibility = View.GONE
                // On the Garlanix path the fragment owns the input, so the local field stays
                // unfocused and searchOpen stays false.
                focus = false
            } else if (com.oblalin.aurora.application.App.getAppType() == 2) {
                // Type 2's search is a screen of its own (its suggestions, then its full search), which owns the input.
                startActivity(Intent(this, com.oblalin.aurora.zeus.navigation_drawer.A_Home.SearchDetailBase_Activity::class.java).putExtra("contentType", "Search"))
                focus = false
            } else {
                AppPreferences.getInstance()
                // On the default path the fragment is added over the container and focus stays
                // true, so the local field takes the input below.
                addFragment(
                    AutoCompleteSearchFragment(),
                    AutoCompleteSearchFragment::class.java.name
                )
            }
        }
        // Whichever branch ran above, the cursor, searchOpen and the cancel button follow the
        // final value of focus.
        searchPeopleId!!.isCursorVisible = focus
        if (focus) {
            searchOpen = true
            // Input type 1 is InputType.TYPE_CLASS_TEXT, which lets the keyboard type text. The 0
            // set in the else branch is TYPE_NULL, which stops a tap from opening the keyboard.
            // The type is set before focus is requested.
            searchPeopleId!!.inputType = 1
            searchPeopleId!!.requestFocus()
            cancel_btn_id!!.visibility = View.VISIBLE
        } else {
            searchOpen = false
            searchPeopleId!!.inputType = 0
            cancel_btn_id!!.visibility = View.INVISIBLE
            searchPeopleId!!.clearFocus()
        }
    }



    /**
     * Does nothing without a toolbar. Otherwise it swaps the profile icon for a back arrow, routes
     * its click to ViewClickListener(this, 13), and locks the drawer so a swipe cannot open it
     * while the arrow shows.
     */
    fun showBackArrow() {
        includedToolbar?.let {
            it.setNavigationIcon(R.drawable.back_arrow)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            includedToolbar!!.setNavigationOnClickListener(ViewClickListener(this, 13))
            lockDrawer()
        }
    }

    /**
     * getOrCreateBadge creates the badge on the first call. A count of zero or less hides the
     * badge but keeps it attached to the tab.
     */
    fun setBadgeCount(count: Int) {
        val badge = bottomNavigationView!!.getOrCreateBadge(R.id.menu_notification)
        if (count > 0) {
            badge.isVisible = true
            // With a Material BadgeDrawable, a maximum of 3 characters shows numbers of more than
            // two digits as "99+". For example, 7 shows as "7" and 150 shows as "99+".
            if (badge.maxCharacterCount != 3) {
                badge.maxCharacterCount = 3
            }
            badge.backgroundColor = this.getColor(R.color.warning3)
            badge.badgeTextColor = this.getColor(android.R.color.white)
            // The offsets are converted from dp so the badge sits in the same place at any screen
            // density.
            badge.verticalOffset = AppUtils.dpToPixels(5f)
            badge.horizontalOffset = AppUtils.dpToPixels(3f)
            badge.number = count
        } else {
            badge.isVisible = false
        }
    }

    /**
     * Loads the stored small photo URL, or the placeholder drawable when the URL is empty, into a
     * ProfileImageTarget for this toolbar. The load is asynchronous, so the icon changes after
     * this method returns.
     */
    fun setProfileNavigationIcon(mToolbar: Toolbar) {
        if (toolbarSetupDone) {
            return
        }
        ProfileImageTarget(this, mToolbar, 1).let { target ->
            (if (AppUtils.isNonEmpty(AppPreferences.getSmallPhotoUrl())) mPicasso.load(AppPreferences.getSmallPhotoUrl()) else mPicasso.load(
                R.drawable.profile_redesign_placeholder
            )).into(target)
            mPendingTargets.add(target)
        }
    }

    // Setup toolbar
    fun setupToolbar() {
        // supportActionBar points at includedToolbar only after setSupportActionBar, and the !!
        // calls below depend on that order. The touch listener on the search field is installed
        // only when a toolbar exists.
        val toolbar = includedToolbar
        if (toolbar != null) {
            setProfileNavigationIcon(toolbar)
            setSupportActionBar(includedToolbar)
            includedToolbar?.setBackgroundColor(AppPreferences.getBrandColor())
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            supportActionBar!!.setHomeButtonEnabled(true)
            unlockDrawer()

            searchPeopleId!!.setOnTouchListener(com.google.android.material.search.d_2(this, 2))
        }
    }

    /**
     * A positive alert count fills the snackbar through AppUtils.updateAlertBadge, shows it, and
     * routes its click to DrawerToggleClickListener(this, 0). A count of zero hides it.
     */
    fun updateSnackbar() {
        AppPreferences.getInstance()
        if (AppPreferences.getAlertCount() > 0) {
            AppUtils.updateAlertBadge(snackbarTextView)
            snackbarTextView!!.visibility = View.VISIBLE
            snackbarTextView!!.setOnClickListener(DrawerToggleClickListener(this, 0))
        } else {
            hideSnackbar()
        }
    }

    /**
     * The text is set first and then read back. The toast is shown only when the okio.v.J check on
     * that text passes; otherwise the view is left as it was.
     */
    fun showAwardToast(name: String, isFailure: Boolean) {
        val awardToast = findViewById<ConstraintLayout>(R.id.awardToast)
        val tvToastMsg = awardToast.findViewById<TextView>(R.id.tvToastMsg)
        val tickImage = awardToast.findViewById<ImageView>(R.id.tickImage)

        tvToastMsg.text = name

        val toastText = tvToastMsg.text
        if (toastText != null && okio.v.J(toastText.toString())) {
            ViewUtils.showView(awardToast)
            // A failure shows the cross icon tinted warning3 on the failure background. A success
            // shows the tick tinted warning1 on the strip background.
            if (isFailure) {
                tickImage.setImageResource(R.drawable.ic_cross_circle)
                ListUtils.setTint(tickImage, ContextCompat.getColor(this, R.color.warning3))
                awardToast.background =
                    ListUtils.getDrawable(this, R.drawable.award_post_failure_toast_bg)
            } else {
                tickImage.setImageResource(R.drawable.ic_tick_with_white_circle)
                ListUtils.setTint(tickImage, ContextCompat.getColor(this, R.color.warning1))
                awardToast.background =
                    ListUtils.getDrawable(this, R.drawable.question_toast_strip_bg)
            }

            // LayoutVisibilityRunnable(awardToast, 1) is posted on the calling thread's Looper to
            // run after 3000 ms. On a thread without a Looper, nothing is scheduled.
            val main: Looper? = Looper.myLooper()
            if (main != null) {
                Handler(main).postDelayed(LayoutVisibilityRunnable(awardToast, 1), 3000L)
            }
        }
    }


    /** The session the shell runs under. */
    val sessionManager: session.SessionManager get() = session.SessionManager.getInstance()

    /** An expired session: the log-in screen of the app type opens in a new task, this one ends. */
    fun goToLoginWhenSessionExpireAfterAppKill() {
        // NEW_TASK together with CLEAR_TASK clears the whole task, including this activity, so
        // Back cannot return here. finish ends this instance as well.
        val intent = navigation.ThemeColors.loginIntent(this)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    /** The user's profile changed (such as the picture): the drawer's profile row and toolbar icon show it. */
    fun onProfileChanged() {
        updateProfileItem()
        includedToolbar?.let {
            toolbarSetupDone = false
            setProfileNavigationIcon(it)
        }
    }

    /** The drawer is built again from the stored settings, its profile row included. */
    fun refreshProfile() {
        populateDrawerItems(
            AppPreferences.isEventOn(),
            AppPreferences.isFeedOn(),
            AppPreferences.isEmployeeAdvocacyEnabled()
        )
        onProfileChanged()
    }

    /**
     * Acts only when row 0 is a ProfileModel, which populateDrawerItems always puts first. On an
     * empty list, before the first build, it does nothing. notifyItemChanged(0) makes the adapter
     * rebind just that row.
     */
    fun updateProfileItem() {
        if (navigationDrawerItemModelList.size > 0 && navigationDrawerItemModelList.get(0) is ProfileModel) {
            val model = navigationDrawerItemModelList.get(0) as ProfileModel
            model.imageUrl = AppPreferences.getSmallPhotoUrl()
            navigationDrawerItemModelList.set(0, model)
            drawerAdapter!!.notifyItemChanged(0)
        }
    }

    /** The drawer's items again for the events, feed and advocacy settings. */
    fun updateMenuVisibility(eventsEnabled: Boolean, feedEnabled: Boolean, isEmployeeAdvocacyEnabled: Boolean) {
        populateDrawerItems(eventsEnabled, feedEnabled, isEmployeeAdvocacyEnabled)
        drawerAdapter?.notifyDataSetChanged()
    }

    /** A setting changed on the server: 1010 the app's configuration, 1011 the user's photo. */
    open fun updateCounts(holder: app.events3.CountHolder) {
        // Any other count value is ignored.
        when (holder.count) {
            1010 -> updateMenuVisibility(AppPreferences.isEventOn(), AppPreferences.isFeedOn(), AppPreferences.isEmployeeAdvocacyEnabled())
            1011 -> updateProfileItem()
        }
    }

    /**
     * Matches the clicked row's text against localized strings, so a row's label is its identity.
     * A name that matches none of the four does nothing. Feedback starts with request code 1312,
     * which onActivityResult checks for.
     */
    final override fun itemClicked(itemName: String) {
        if (itemName == getString(R.string.settings)) {
            drawerLayout!!.closeDrawer(GravityCompat.START, false)
            val preferences = Intent(this, SettingsActivity::class.java)
            startActivity(preferences)
        } else if (itemName == getString(R.string.navigation_privacy_policy)) {
            if (!openPrivacyPolicy()) {
                showActivityToast(resources.getString(R.string.no_supported_app_available_toast))
            }
        } else if (itemName == getString(R.string.navigation_product_feedback)) {
            val intent = Intent(this, HelpFeedbackActivity::class.java)
            startActivityForResult(intent, 1312)
        } else if (itemName == getString(R.string.navigation_logout)) {
            val dialogHelper = DialogHelper()
            val dialogLogoutHelper = AlertDialog.Builder(this)
            dialogLogoutHelper.setTitle(resources.getString(R.string.navigation_logout))
            dialogLogoutHelper.setMessage(resources.getString(R.string.logout_action_title))
            dialogLogoutHelper.setPositiveButton(
                "" + resources.getString(R.string.event_action_rsvp_yes),
                QuestionOrLogoutListener(dialogHelper, this, 1))
            dialogLogoutHelper.setNegativeButton(
                "" + resources.getString(R.string.event_action_rsvp_no),
                DialogButtonListener(dialogHelper, 7))
            val logoutAlert = dialogLogoutHelper.create()
            logoutAlert.show()

            // The button colors are set after show() because AlertDialog.getButton returns null
            // until the dialog has been shown.
            logoutAlert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(this.getColor(R.color.warning3))
            logoutAlert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(this.getColor(R.color.bluecolor))
        }
    }

    /**
     * Called without a gravity, setDrawerLockMode applies to both drawers. LOCKED_CLOSED closes an
     * open drawer and blocks opening by swipe, though code can still open it.
     */
    final override fun lockDrawer() {
        drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Request code 1312 matches the feedback launch in itemClicked. Only RESULT_OK shows the
        // success dialog. super runs for every code, so FragmentActivity still passes results on
        // to fragments.
        if (requestCode == 1312 && resultCode == RESULT_OK) {
            DialogHelper().showSharedDialog(
                R.string.help_feedback_sucess_message,
                this,
                false
            )
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * With the right drawer open, Back only closes it. Otherwise the default handling runs, which
     * first pops fragments added by addFragment.
     */
    override fun onBackPressed() {
        if (drawerLayout!!.isDrawerOpen(GravityCompat.END)) {
            closeRightDrawer()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because every findViewById below depends on it.
        setContentView(R.layout.sf_activity_simpplr_base_navigation_menu_)

        imageSize = resources.getDimension(R.dimen.profile_bitmap).toInt()
        hamburgerSize = resources.getDimension(R.dimen.hamburger_bitmap).toInt()
        textViewOfflineText = findViewById(R.id.textViewOfflineText)
        drawerLayout = findViewById(R.id.drawer_layout)
        fragmentContainer = findViewById(R.id.fragment_container)
        snackbarTextView = findViewById(R.id.snackbarTextView)
        searchLayout = findViewById(R.id.searchLayout)
        includedToolbar = findViewById(R.id.toolbar)
        headerTextView = findViewById(R.id.textviewHeader)
        drawerListView = findViewById(R.id.list_view_drawer)
        boolean_people_Id = findViewById(R.id.rightDrawerPeople)
        closeDrawerButton = findViewById(R.id.closeDrawer)
        filterTitleView = findViewById(R.id.titlefilter)
        errorFilterTextView = findViewById(R.id.errorFilterTextView)
        filtersRecyclerView = findViewById(R.id.filtersDataRecyclerview)

        searchFilterEditText = findViewById(R.id.searchFilter)

        // The start compound drawable is tinted systemgrey2 with SRC_IN, which keeps its shape and
        // changes its color. The layout must give searchFilter a start drawable; otherwise index 0
        // is null and this line throws.
        searchFilterEditText!!.compoundDrawablesRelative[0].colorFilter =
            PorterDuffColorFilter(
                ContextCompat.getColor(this, R.color.systemgrey2),
                PorterDuff.Mode.SRC_IN
            )
        clearFilterButton = findViewById(R.id.clearFilterSearch)
        filterLoadingLayout = findViewById(R.id.filterLoadingLayout)
        filterCancelTextView = findViewById(R.id.filterCancelTextView)
        findViewById<ProgressBar>(R.id.progressBarFilter)

        skeletonLayout = findViewById(R.id.skeletonLayout)
        // searchPeopleId is bound here, before setupToolbar, which uses it with !!.
        searchPeopleId = findViewById(R.id.searchEditTextPeopleTab)
        cancel_btn_id = findViewById(R.id.cancelBtn)
        filterLoadingProgress = findViewById(R.id.progressFilterLoading)
        filterCancelTextView!!.setTextColor(ThemeColors.headerBackgroundColor())
        // The lateinit field is assigned before setupBottomNavigation and populateDrawerItems,
        // both of which read it.
        bottomNavigationView = findViewById(R.id.bottomNavigationView)
        searchViewLayout = findViewById(R.id.searchView)
        alertBoxFrameLayout = findViewById(R.id.surveyAlert)
        // Called right after surveyAlert is bound, so the presenter is created over the real view.
        ensureAlertHelper()
        setupBottomNavigation()

        //setup the toolbar
        setupToolbar()
        // Each subscription delivers to a consumer that holds this activity. Keeping it in
        // mDisposable lets onDestroy cut it; otherwise the app-wide subjects would keep the
        // destroyed activity reachable.
        mDisposable.add(
            (AppEventManager.getInstance()!!.target as PublishSubject<*>)
                .subscribe(ResultConsumer(this, 1))
        )
        // Double-checked creation under the class lock, so two threads cannot both create the
        // singleton.
        if (LaunchpadSubjects.instance == null) {
            synchronized(LaunchpadSubjects::class.java) {
                if (LaunchpadSubjects.instance == null) {
                    LaunchpadSubjects.instance = LaunchpadSubjects()
                }
            }
        }
        mDisposable.add(
            (LaunchpadSubjects.instance!!.subject as PublishSubject<*>)
                .subscribe(EventConsumer(this, 5))
        )
        mDisposable.add(
            (AuthResultCallback.getInstance().subject as PublishSubject<*>)
                .subscribe(EventConsumer(this, 4))
        )
        mDisposable.add(
            (EmployeeSettingsBus.getInstance().subject as PublishSubject<*>)
                .subscribe(EventConsumer(this, 3))
        )
        mDisposable.add(
            AppEvents.getInstance().events
                .subscribe(EventConsumer(this, 6))
        )

        if (AppUtils.isNetworkAvailable()) {
            featureEnabled = true
        }
        mDisposable.add(
            (AppBootstrap.getInstance().subject as PublishSubject<*>)
                .subscribe(EventConsumer(this, 0))
        )
        val displayMetrics = resources.displayMetrics
        val drawerContainerParams =
            drawerListView!!.layoutParams as ViewGroup.MarginLayoutParams

        // get screen width and height
        val display = windowManager.defaultDisplay
        // The orientation is read from the display size: width smaller than height means portrait,
        // and a square display counts as landscape.
        val screenOrientation: Int = if (display.width < display.height) {
            Configuration.ORIENTATION_PORTRAIT
        } else {
            Configuration.ORIENTATION_LANDSCAPE
        }


        // set drawer width based on device type (tablet vs phone)
        if (AppUtils.isTablet()) {
            drawerContainerParams.width = resources.getDimension(R.dimen.drawer_layout_width).toInt()
        } else {
            if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                drawerContainerParams.width =
                    (displayMetrics.heightPixels.toFloat() - AppUtils.dpToPixels(50f)).toInt()
            } else {
                drawerContainerParams.width =
                    (displayMetrics.widthPixels.toFloat() - AppUtils.dpToPixels(50f)).toInt()
            }
        }
        drawerListView!!.layoutParams = drawerContainerParams


        // populate the items in the drawers
        drawerRecyclerView = findViewById(R.id.list_view_drawer)
        populateDrawerItems(
            AppPreferences.isEventOn(),
            AppPreferences.isFeedOn(),
            AppPreferences.isEmployeeAdvocacyEnabled()
        )
        drawerLayout?.addDrawerListener(DrawerStateListener(this))

        // The toggle is synced and the left drawer is closed at start. The toolbar's navigation
        // click then goes to DrawerToggleClickListener(this, 1) rather than the toggle's default.
        val toggle = DrawerToggleListener(this, this, drawerLayout, 0)
        drawerToggle = toggle
        toggle.syncState()
        drawerLayout!!.closeDrawer(GravityCompat.START, true)
        toggle.toolbarNavigationClickListener = DrawerToggleClickListener(this, 1)
        drawerLayout!!.addDrawerListener(toggle)

        // lock the right drawer
        drawerLayout?.setDrawerLockMode(
            DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
            boolean_people_Id!!
        )
        AppUtils.setBackgroundTinted(this, closeDrawerButton!!, R.drawable.close_all)
        // Only this subscription passes an error consumer, ErrorLogConsumer(1). An error on the
        // others reaches RxJavaPlugins.onError.
        mDisposable.add(
            (RxBus.getInstance().subject as PublishSubject<*>)
                .subscribe(EventConsumer(this, 2), ErrorLogConsumer(1))
        )

        // At this point no fragment has been added yet, so the top-fragment check in
        // toggleAlertVisibility falls through to refreshVisibility.
        toggleAlertVisibility(false)
        mDisposable.add(
            (RxBus2.getInstance().subject as PublishSubject<*>)
                .subscribe(ResultConsumer(this, 0))
        )
        mDisposable.add(
            UserEvents.getInstance().events
                .subscribe(EventConsumer(this, 1))
        )

        // The bottom tabs show only in the three listed subclasses, and the drawer opens by swipe
        // only in Home_BaseActivity.
        if (this !is Home_BaseActivity && this !is SiteDetailBase_Activity && this !is SearchDetailBase_Activity) {
            bottomNavigationView!!.visibility = View.GONE
        }
        if (this is Home_BaseActivity) {
            unlockDrawer()
        } else {
            lockDrawer()
        }
        // viewModelFactory comes from BaseActivity and must be set by this point, or the !!
        // throws.
        homeViewModel = ViewModelProvider(this, viewModelFactory!!).get(
            ActivityRefreshCoroutine::class.java
        )

        // Observe group joined or removed event
        homeViewModel!!.isSiteJoined.observe(this, SiteMembershipObserver(this, 0))
        homeViewModel!!.isSiteRemoved.observe(this, SiteMembershipObserver(this, 1))
    }

    /**
     * The toggle's listener is dropped, the subscriptions are disposed and this Picasso is shut
     * down before super.onDestroy. The running status is stored as 2.
     */
    override fun onDestroy() {
        val toggle = drawerToggle
        if (toggle != null) {
            toggle.toolbarNavigationClickListener = null
            drawerToggle = null
        }
        mDisposable.dispose()
        mPicasso.shutdown()
        if (alertBoxVisibilityHelper != null) {
            alertBoxVisibilityHelper = null
        }
        AppPreferences.getInstance()
        AppPreferences.setAppRunningStatus(2)
        super.onDestroy()
    }


    /**
     * The toolbar's home button hides the filter field's keyboard and opens the left drawer.
     * Returning true stops any further handling.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {


        return when (item.itemId) {
            android.R.id.home -> {
                AppUtils.hideKeyboard(searchFilterEditText)
                drawerLayout!!.openDrawer(GravityCompat.START)
                return true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The snackbar is hidden on pause, and onResume does not show it again; updateSnackbar has to
     * run for it to come back.
     */
    override fun onPause() {
        hideSnackbar()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The profile opens with content type "SelfProfile", and the drawer closes without animation
     * after the start.
     */
    final override fun profileItemClicked() {
        val profileIntent = Intent(this, DetailActivity_All::class.java)
        profileIntent.putExtra("contentType", "SelfProfile")
        startActivity(profileIntent)
        drawerLayout!!.closeDrawer(GravityCompat.START, false)
    }

    /**
     * Always starts a new Home_BaseActivity with no flags, so it goes on top of this one in the
     * task. IS_FROM_SITE_DETAIL is true only when this is a SiteDetailBase_Activity.
     */
    final override fun selectItem(position: Int) {
        val i = Intent(this, Home_BaseActivity::class.java)
        i.putExtra("Openitempos", position)
        i.putExtra("IS_FROM_SITE_DETAIL", this is SiteDetailBase_Activity)
        startActivity(i)
    }

    /**
     * When not connected, the connect dialog reports to NavigationCallbacks(this, 2). When
     * connected, a confirm dialog wraps one NavigationCallbacks(this, 0) in DialogHolder, with 0
     * for the disconnect button and 1 for cancel.
     */
    final override fun sharePoint(isConnect: Boolean) {
        val connectDialogHelper: AlertDialog.Builder
        if (!isConnect) {
            AppEvents.showSharePointConnectDialog(this, NavigationCallbacks(this, 2))
        } else {
            val disconnectCallback = NavigationCallbacks(this, 0)
            connectDialogHelper = AlertDialog.Builder(this)
            connectDialogHelper.setTitle(resources.getString(R.string.sharepoint_disconnect_popup_title))
            connectDialogHelper.setMessage(resources.getString(R.string.sharepoint_disconnect_popup_message))
            connectDialogHelper.setPositiveButton(
                resources.getString(R.string.sharepoint_disconnect_popup_button),
                DialogHolder(disconnectCallback, 0))
            connectDialogHelper.setNegativeButton(
                resources.getString(R.string.common_cancel),
                DialogHolder(disconnectCallback, 1))
            val connectAlert = connectDialogHelper.create()
            connectAlert.show()


            connectAlert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(this.getColor(R.color.warning3))
            connectAlert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(this.getColor(R.color.bluecolor))
        }

    }

    /**
     * Adds on top of the container rather than replacing, so the previous fragment stays
     * underneath. The back-stack entry uses name, so Back pops it. commit is asynchronous, so the
     * fragment is not yet attached when this method returns.
     */
    fun addFragment(fragment: BaseFragment, name: String?) {
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.fragment_container, fragment, name)
        fragmentTransaction.addToBackStack(name)
        fragmentTransaction.commit()
    }

    /**
     * Without a gravity this unlocks both drawers, lifting the right drawer's lock that onCreate
     * set as well.
     */
    final override fun unlockDrawer() {
        drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    /** A detail screen over this activity keeps the drawer shut while it shows. */
    fun onDetailScreenResumed() = lockDrawer()

    /** The floating button over the drawer's screens; detail screens hide it. */
    val fabView: View get() = findViewById(R.id.fabView)

    /** The detail screen has gone: the drawer opens again. */
    fun onDetailScreenDestroyed() = unlockDrawer()

    /** Shows or hides the bottom navigation, as a detail screen over this activity asks. */
    fun setBottomBarVisible(visible: Boolean) {
        // Reads the lateinit field directly, so it throws if called before onCreate.
        bottomNavigationView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showNavigationBar() = setBottomBarVisible(true)

    fun hideNavigationBar() = setBottomBarVisible(false)

    /**
     * Closes the right drawer
     */
    fun closeRightDrawer() {
        drawerLayout?.closeDrawer(GravityCompat.END, true)
    }

    /**
     * Populates the drawer menu items in the left drawer. Checks the account permissions and
     * toggles visibility of events and surveys accordingly.
     *
     */
    fun populateDrawerItems(
        eventsEnabled: Boolean,
        feedEnabled: Boolean,
        isEmployeeAdvocacyEnabled: Boolean
    ) {

        // Removing the tab changes this menu instance, and nothing in this class adds it back when
        // the feed is turned on later.
        if (!feedEnabled) {
            bottomNavigationView!!.menu
                .removeItem(R.id.menu_feed)
        }

        // reset navigationDrawerItemModelList before populating
        navigationDrawerItemModelList.clear()

        // The profile row must stay at index 0, because updateProfileItem looks for it only there.
        navigationDrawerItemModelList.add(
            ProfileModel(
                if (com.oblalin.aurora.application.App.getAppType() == 2) com.google.gson.internal.e_2.Q() else AppPreferences.getUserName(),
                AppPreferences.getSmallPhotoUrl()
            )
        )

        val menuResourceId =
            R.array.navigation_drawer_items_array_core
        var selectedItem: NavigationDrawerItem
        // Icons are read with the same index i as the labels, so skipped labels keep each
        // remaining label paired with its icon. iconIds needs at least as many entries as the
        // string array.
        val navigationArray = resources.getStringArray(menuResourceId)
        val iconIds = AppUtils.iconIds

        val drawerItemCount = navigationArray.size
        for (i in 0 until drawerItemCount) {

            // check for events
            if (!eventsEnabled && navigationArray[i] == getString(R.string.navigation_events)) {
                continue
            }

            //if social campaign not enabled
            if (!isEmployeeAdvocacyEnabled && navigationArray[i] == getString(R.string.navigation_social_campaign)) {
                continue
            }

            // check for apps
            if (!(WebViewFactoryAdapter.getCompatInstance().delegate as SharedPreferences).getBoolean("launcpadEnable", false)
                && navigationArray[i] == getString(R.string.navigation_apps)
            ) {
                continue
            }

            AppPreferences.getInstance()

            // check for onboarding (type 2 has no onboarding screen)
            if ((BaseApplication.instance.launchCount == 2 || !AppPreferences.isOnboardingEnabled()) && navigationArray[i] == getString(R.string.navigation_onboarding)) {
                continue
            }

            // check for questions visibility
            if (!AnalyticsTag.isQuestionsVisible(
                    false,
                    false
                ) && navigationArray[i] == getString(R.string.navigation_questions)
            ) {
                continue
            }


            // check for adhoc survey
            if (!StringUtils.isValidString(AuthenticatorHelper.adhocSurveyId())
                && (navigationArray[i] == getString(R.string.adhoc_survey_title))
            ) {
                continue
            }

            // The recognition row shows when launchCount is 1 with isRecognitionAllowed and both
            // flags set, or when launchCount is 2 with both flags set. For example, launchCount 2
            // with isDraleLorEnabled true and isRecognitionEnabled false hides it. Any other
            // launchCount always hides it.
            val isRecognitionEnabled: Boolean = AuthenticatorHelper.preferences
                .getBoolean("isDraleLorEnabled", false)
            val isPeopleRecognized: Boolean = AppPreferences.isRecognitionEnabled()
            val userLaunchCount = BaseApplication.instance.launchCount
            val isHomeAppLaunch =
                userLaunchCount == 1 && AuthenticatorHelper.isRecognitionAllowed() && isRecognitionEnabled && isPeopleRecognized
            val isNotHomeAppLaunch =
                userLaunchCount == 2 && isRecognitionEnabled && isPeopleRecognized
            if (!(isHomeAppLaunch || isNotHomeAppLaunch) && navigationArray[i] == getString(R.string.recognition_people_recognize_title)) {
                continue
            }

            selectedItem = NavigationDrawerItem(
                navigationArray[i],
                iconIds[i]
            )

            navigationDrawerItemModelList.add(selectedItem)

        }

        val mySharedPref: SharedPreferences = AuthenticatorHelper.integrationPreferences
        val isAiseraEnabled =
            mySharedPref.getBoolean("isAiseraIntegrationEnabled", false)
        // When the integration flag is set, a chatbot row is added after the filtered list. It
        // uses the stored menu name when that is non-empty, and the default chatbot title
        // otherwise.
        if (isAiseraEnabled) {

            if (AppUtils.isNonEmpty(
                    mySharedPref.getString("aiseraMenuName", "") ?: ""
                )
            ) {
                navigationDrawerItemModelList.add(
                    NavigationDrawerItem(
                        mySharedPref.getString("aiseraMenuName", "") ?: "",
                        R.drawable.ic_aisera_icon
                    )
                )
            } else {
                navigationDrawerItemModelList.add(
                    NavigationDrawerItem(
                        getString(R.string.navigation_chatbot_title),
                        R.drawable.ic_aisera_icon
                    )
                )
            }
        }

        // This row carries -1 in its icon slot, unlike the rows above.
        if (AuthenticatorHelper.preferences
                .getBoolean("is_share_point_connect_mandatory", false)) {
            navigationDrawerItemModelList
                .add(
                    NavigationDrawerItem(
                        getString(R.string.navigation_sharepoint),
                        -1
                    )
                )
        }

        val emptyView = EmptyView()

        // spacerPosition is the index the EmptyView is about to take. For example, the profile
        // row, 8 kept items and a chatbot row make 10 rows, so the spacer goes at 10. HostResolver
        // receives the spacer and this index.
        val spacerPosition = navigationDrawerItemModelList.size

        navigationDrawerItemModelList.add(emptyView)
        val settingsString: String = getString(R.string.settings)
        val feedBackString: String = getString(R.string.navigation_product_feedback)
        val privacyPolicyString: String = getString(R.string.navigation_privacy_policy)
        val logoutString: String = getString(R.string.navigation_logout)
        var footerItem: NavigationFooterView

        // The Settings footer is added only on API 29 (Q) and above. Privacy policy, logout and
        // the version row are always added, in that order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            footerItem = NavigationFooterView(
                settingsString
            )
            navigationDrawerItemModelList.add(footerItem)
        }
        if ((WebViewFactoryAdapter.getCompatInstance().delegate as SharedPreferences).getBoolean("feedbackEnable", false)) {
            footerItem = NavigationFooterView(
                feedBackString
            )
            navigationDrawerItemModelList.add(footerItem)
        }
        footerItem = NavigationFooterView(
            privacyPolicyString
        )
        navigationDrawerItemModelList.add(footerItem)
        footerItem = NavigationFooterView(
            logoutString
        )
        navigationDrawerItemModelList.add(footerItem)

        navigationDrawerItemModelList.add(NavigationAppVersion())

        // Adapter
        drawerAdapter = NavigationDrawerAdapter(drawerLayout, this, navigationDrawerItemModelList, mPicasso, this)

        // Drawer List
        drawerRecyclerView!!.adapter = drawerAdapter
        // Each call adds another global layout listener to the list's view tree observer.
        drawerRecyclerView!!.viewTreeObserver.addOnGlobalLayoutListener(
            HostResolver(
                this, emptyView, spacerPosition, 0
            )
        )
    }

    /**
     * show must not be null, or the !! below throws. true refreshes the alert at once. false hides
     * the alert frame only when the top visible fragment is a survey list or a reply screen, and
     * refreshes it otherwise.
     */
    open fun toggleAlertVisibility(show: Boolean?) {
        ensureAlertHelper()
        if (this.alertBoxVisibilityHelper == null) {
            return
        } else {
            if (show!!) {
                this.alertBoxVisibilityHelper!!.refreshVisibility()
            } else {
                val fragments = supportFragmentManager.fragments
                var currentVisibleFragment: Fragment? = null

                // Fragments added later come later in the list, so the first visible one found
                // from the end is the topmost.
                for (i in fragments.indices.reversed()) {
                    if (fragments[i].isVisible) {
                        currentVisibleFragment = fragments[i]
                        break
                    }
                }

                if (currentVisibleFragment != null && currentVisibleFragment.isAdded) {
                    // A name check with contains also matches nested classes whose names start
                    // with these full class names.
                    if (currentVisibleFragment.javaClass.name.contains(SurveyListingFragment::class.java.name) ||
                        currentVisibleFragment.javaClass.name.contains(ReplyFragment::class.java.name)) {
                        this.alertBoxFrameLayout!!.visibility = View.GONE
                    } else {
                        this.alertBoxVisibilityHelper!!.refreshVisibility()
                    }
                } else {
                    this.alertBoxVisibilityHelper!!.refreshVisibility()
                }
            }
        }
    }

    /**
     * The five tab fragments check their own tab, store it in BottomTabState and show the bar.
     * Site fragments follow the intent extras. Search fragments show the bar and restore the
     * stored tab. Any other fragment unchecks every tab and hides the bar. The badge is refreshed
     * in every case.
     */
    fun updateNavigationForFragment(currentFragment: BaseCommonFragment) {
        if (currentFragment is HomeNewFragment || currentFragment is HomeFragment) {
            val item = bottomNavigationView!!.menu.findItem(R.id.menu_home)
            BottomTabState.selectedTabId = R.id.menu_home
            item.isChecked = true
            bottomNavigationView!!.visibility = View.VISIBLE
        } else if (currentFragment is FeedFragment) {
            val item = bottomNavigationView!!.menu.findItem(R.id.menu_feed)
            BottomTabState.selectedTabId = R.id.menu_feed
            item.isChecked = true
            bottomNavigationView!!.visibility = View.VISIBLE
        } else if (currentFragment is PeopleTabFragment) {
            val item = bottomNavigationView!!.menu.findItem(R.id.menu_people)
            BottomTabState.selectedTabId = R.id.menu_people
            item.isChecked = true
            bottomNavigationView!!.visibility = View.VISIBLE
        } else if (currentFragment is SiteGridFragment) {
            val item = bottomNavigationView!!.menu.findItem(R.id.menu_sites)
            BottomTabState.selectedTabId = R.id.menu_sites
            item.isChecked = true
            bottomNavigationView!!.visibility = View.VISIBLE
        } else if (currentFragment is NotificationFragment) {
            val item = bottomNavigationView!!.menu.findItem(R.id.menu_notification)
            BottomTabState.selectedTabId = R.id.menu_notification
            item.isChecked = true
            bottomNavigationView!!.visibility = View.VISIBLE
        } else if (currentFragment is SiteRequestFragment ||
            currentFragment is ObvaFenBaseFragment) {
            // Without extras nothing changes. comingFromLink hides the bar. Sources from
            // autocomplete or recent search keep the stored tab and leave visibility as it is.
            // Favorite, notification and global-search sources hide the bar. Any other source
            // checks the sites tab and shows the bar.
            if (intent.extras != null) {
                val source: String = if (intent.extras!!.containsKey("site_source")) {
                    intent.extras!!.getString("site_source") ?: ""
                } else {
                    ""
                }
                if (intent.extras!!.getBoolean("comingFromLink")) {
                    bottomNavigationView!!.visibility = View.GONE
                } else {
                    if (source.equals("search_autocomplete", true) ||
                        source.equals("search_recent", true)
                    ) {
                        checkSelectedMenuItem()
                    } else if (source.equals("favorite", true) ||
                        source.equals("inapp_notification", true) ||
                        source.equals("push_notification", true) ||
                        source.equals("search_global", true)
                    ) {
                        bottomNavigationView!!.visibility = View.GONE
                    } else {
                        bottomNavigationView!!.menu.findItem(R.id.menu_sites).isChecked = true
                        bottomNavigationView!!.visibility = View.VISIBLE
                    }
                }
            }
        } else if (currentFragment is SearchDetailFragment) {
            bottomNavigationView!!.visibility = View.VISIBLE
            checkSelectedMenuItem()
        } else if (currentFragment is AutoCompleteSearchFragment) {
            bottomNavigationView!!.visibility = View.VISIBLE
            checkSelectedMenuItem()
        } else if (currentFragment is GarlanixSearchFragment) {
            bottomNavigationView!!.visibility = View.VISIBLE
            checkSelectedMenuItem()
        } else {
            val selectableItemsGroupId = 0
            val menu = bottomNavigationView!!.menu
            // An exclusive checkable group always keeps one item checked, so group 0 (Menu.NONE)
            // is made non-exclusive while every item is unchecked, then made exclusive again.
            menu.setGroupCheckable(selectableItemsGroupId, true, false)

            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                item.setChecked(false)
            }
            menu.setGroupCheckable(selectableItemsGroupId, true, true)
            bottomNavigationView!!.visibility = View.GONE
        }

        setBadgeCount(AppPreferences.getNotificationCount())
    }

    /**
     * Closes the left drawer if opened
     */
    final override fun closeDrawer() {

        // Closes without animation, so the drawer is already shut when this returns.
        drawerLayout!!.closeDrawer(GravityCompat.START, false)
    }

    /**
     * Hides the alert snackbar
     */
    fun hideSnackbar() {
        // Throws if called before onCreate binds snackbarTextView.
        snackbarTextView!!.visibility = View.GONE
    }

    companion object {
        /** The stability flag that the compiled callers read. */
        @JvmField
        val `$stable` = 0

        const val DEFAULT_MENU_ID = 0

        /**
         * Draws the bitmap over a filled circle on a square canvas. A placeholder gets a white
         * circle with the bitmap tinted systemgrey2. A real photo gets a systemgrey6 circle, the
         * bitmap, and then a white ring. The result is wrapped in a circular
         * RoundedBitmapDrawable.
         */
        @JvmStatic
        fun createProfileDrawable(
            context: NavigationDrawerActivity,
            bitmap: Bitmap,
            isPlaceholder: Boolean
        ): RoundedBitmapDrawable {
            val width = bitmap.width
            val height = bitmap.height
            val borderWidth = AppUtils.dipToPx(2.0f)

            // Outer Circle Bitmap Size
            val circleSize = min(width, height) + borderWidth

            // Offsets for drawing the bitmap
            val horizontalCenter = circleSize - width
            val verticalCenter = circleSize - height

            // Creating Bitmap
            val circularBitmap = Bitmap.createBitmap(circleSize, circleSize, Bitmap.Config.ARGB_8888)

            // Creating Canvas
            val canvas = Canvas(circularBitmap)

            // Radius
            val radius = (circleSize / 2).toFloat()

            // Setting Canvas Position
            val cx = (canvas.width / 2).toFloat()

            // Drawing Canvas
            if (isPlaceholder) {
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.style = Paint.Style.FILL
                // The FILL paints here draw filled discs. In the photo branch, the STROKE border
                // paint is centred on the canvas edge, so half of its 2× border width is clipped,
                // leaving a visible ring one border width thick.
                paint.strokeWidth = (borderWidth * 2).toFloat()
                paint.color = Color.WHITE

                val paint2 = Paint(Paint.ANTI_ALIAS_FLAG)
                paint2.style = Paint.Style.FILL
                paint2.color = Color.WHITE

                canvas.drawCircle(cx, cx, radius, paint)
                paint2.colorFilter =
                    PorterDuffColorFilter(ContextCompat.getColor(context, R.color.systemgrey2), PorterDuff.Mode.SRC_IN)
                canvas.drawBitmap(
                    bitmap, horizontalCenter.toFloat(),
                    verticalCenter.toFloat(), paint2
                )
            } else {
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.style = Paint.Style.FILL
                paint.strokeWidth = (borderWidth * 3).toFloat()
                paint.color = ContextCompat.getColor(context, R.color.systemgrey6)
                canvas.drawCircle(cx, cx, radius, paint)
                canvas.drawBitmap(
                    bitmap, horizontalCenter.toFloat(),
                    verticalCenter.toFloat(), Paint(Paint.ANTI_ALIAS_FLAG)
                )
                val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                borderPaint.style = Paint.Style.STROKE
                borderPaint.strokeWidth = (borderWidth * 2).toFloat()
                borderPaint.color = Color.WHITE
                canvas.drawCircle(cx, cx, radius, borderPaint)
            }

            // Drawing Round Bitmap Drawable
            val dr = RoundedBitmapDrawableFactory.create(context.resources, circularBitmap)
            // isCircular clips the drawable to a circle, and the corner radius is half the
            // bitmap's width.
            dr.isCircular = true
            dr.cornerRadius = circularBitmap.width / 2.0f
            dr.paint.isAntiAlias = true
            dr.invalidateSelf() // Updating on Drawable State

            return dr
        }

        /**
         * Stacks three layers, bottom to top: the profile image at imageSize, a white circle at
         * hamburgerSize, and the hamburger icon. The hamburger is scaled to hamburgerSize, made
         * circular, tinted with the brand color through SRC_IN, and sized hamburgerSize minus
         * hamburger_padding (for example, 60 − 12 = 48). hamburgerSize must be above 0, since
         * createScaledBitmap rejects a zero size, so this works only after onCreate.
         */
        @JvmStatic
        fun setHamburgerIcon(
            context: NavigationDrawerActivity,
            image: RoundedBitmapDrawable,
            toolbar: Toolbar
        ) {
            // create hamburger image drawable
            val bitmap = BitmapFactory.decodeResource(
                context.resources,
                R.drawable.ic_drawer
            )

            // Scale it to the hamburger size
            val d = Bitmap.createScaledBitmap(
                bitmap,
                context.hamburgerSize,
                context.hamburgerSize,
                true
            )

            // Create a new round drawable
            val rb = RoundedBitmapDrawableFactory.create(context.resources, d)
            rb.isCircular = true
            rb.cornerRadius = context.hamburgerSize / 2.0f
            rb.colorFilter =
                PorterDuffColorFilter(AppPreferences.getBrandColor(), PorterDuff.Mode.SRC_IN)

            val selfDrawable =
                ContextCompat.getDrawable(
                    context,
                    R.drawable.circle_white
                )
            if (selfDrawable != null) {
                selfDrawable.setTint(
                    ContextCompat.getColor(
                        context,
                        R.color.stickwhite
                    )
                )
            }
            val layers = arrayOf<Drawable?>(image, selfDrawable, rb)
            val layerDrawable = LayerDrawable(layers)
            layerDrawable.setLayerWidth(0, context.imageSize)
            layerDrawable.setLayerHeight(0, context.imageSize)
            layerDrawable.setLayerWidth(1, context.hamburgerSize)
            layerDrawable.setLayerHeight(1, context.hamburgerSize)
            layerDrawable.setLayerWidth(
                2, context.hamburgerSize
                        - context.resources.getDimension(R.dimen.hamburger_padding).toInt()
            )
            layerDrawable.setLayerHeight(
                2, context.hamburgerSize
                        - context.resources.getDimension(R.dimen.hamburger_padding).toInt()
            )
            // The white circle is offset by its top and start insets. The hamburger gets top,
            // start and bottom insets, and its end inset reuses layer_hamburger_bottom, so its end
            // and bottom margins are equal.
            layerDrawable.setLayerInsetTop(
                1, context.resources.getDimension(R.dimen.layer_circle_top)
                    .toInt()
            )
            layerDrawable.setLayerInsetStart(
                1, context.resources.getDimension(R.dimen.layer_circle_start)
                    .toInt()
            )
            layerDrawable.setLayerInsetTop(
                2, context.resources.getDimension(R.dimen.layer_hamburger_top)
                    .toInt()
            )
            layerDrawable.setLayerInsetStart(
                2, context.resources.getDimension(R.dimen.layer_hamburger_start)
                    .toInt()
            )
            layerDrawable.setLayerInsetBottom(
                2, context.resources.getDimension(R.dimen.layer_hamburger_bottom)
                    .toInt()
            )
            layerDrawable.setLayerInsetEnd(
                2, context.resources.getDimension(R.dimen.layer_hamburger_bottom)
                    .toInt()
            )
            toolbar.navigationIcon = layerDrawable
        }
    }
}
