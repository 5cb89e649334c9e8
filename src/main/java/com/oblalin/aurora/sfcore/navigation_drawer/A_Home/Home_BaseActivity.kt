package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.controllers.StringRequestBodyConverter
import app.controllers.WebViewFactoryAdapter
import app.core.AnimationUpdateHelper
import app.bootstrap.AppBootstrap
import app.config2.AppPreferences
import app.events3.CountHolder
import app.events3.FlagSet
import app.feedback.BackStackVisibilityListener
import app.feedback.HomeEventConsumer
import app.feedback.HomeStateConsumer
import app.feedback.HomeTaskRunnable
import app.feedback.NavigationRunnable
import app.listeners2.HomeResultConsumer
import app.navmodel.NavigationDrawerItem
import app.ui.DialogHelper
import bus.RxBus
import com.google.gson.Gson
import com.google.gson.internal.e_2
import com.oblalin.aurora.commons.model.LinkJson
import com.oblalin.aurora.application.App
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity
import common.BottomTabState
import events.AlertEvent
import events.ProfileEvent
import feed.event.ActionEvent
import feed.event.NotificationEvent
import io.reactivex.subjects.PublishSubject
import session.SessionStore
import app.listeners2.HomeEventConsumer as HomeFlagConsumer

/**
 * The home shell of type 1: the bottom tabs (home, feed, sites, people, notifications) and the
 * drawer's screens, shown one at a time in container_layout. Tab screens are built once and kept;
 * drawer screens are built on each selection (see NavigationRunnable).
 */
class Home_BaseActivity : NavigationDrawerActivity() {

    @JvmField var homeFragment: BaseCommonFragment? = null
    @JvmField var feedFragment: BaseCommonFragment? = null
    @JvmField var siteGridFragment: BaseCommonFragment? = null
    @JvmField var peopleTabFragment: BaseCommonFragment? = null
    @JvmField var notificationFragment: BaseCommonFragment? = null

    /** The screen shown last. */
    @JvmField var currentFragment: BaseCommonFragment? = null

    /** A bottom-tab menu id, or the drawable id of a drawer screen. */
    @JvmField var selectedMenuId: Int = R.id.menu_home
    @JvmField var isAwayFromHome = false
    @JvmField var fromSiteDetail = false
    @JvmField var bottomBarHidden = false

    /** The bottom tabs, which detail screens hide. */
    val bottombar: android.view.View get() = bottomNavigationView
    @JvmField var isMenuRefreshPending = false
    @JvmField var pendingRefresh = false
    @JvmField var isLoading = false
    @JvmField var optionsMenu: Menu? = null
    @JvmField var profileImageView: ImageView? = null

    /** The user's picture in the toolbar, under the name the profile screen refreshes it by. */
    val headerProfileImage: ImageView? get() = profileImageView

    lateinit var topBar: View
    lateinit var secondaryToolbar: Toolbar
    lateinit var feedActionView: View
    lateinit var toolbarActionView: View
    lateinit var loadingView: View

    /** The status poll (HomeTaskRunnable) runs on this handler while the screen is started. */
    @JvmField val pollingHandler = Handler(Looper.getMainLooper())
    @JvmField var pollingStopped = true

    /** Poll intervals in seconds: the first runs, then the later ones. */
    /** The dimming overlay over the content, when the layout has one; a listing hides it as it goes. */
    @JvmField var overlayView: View? = null

    @JvmField var firstRequestCode = 30
    @JvmField var secondRequestCode = 120

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeActivity = this
        layoutInflater.inflate(R.layout.sf_activity_home_content, fragmentContainer, true)
        topBar = includedToolbar!!
        secondaryToolbar = findViewById(R.id.secondaryToolbar)
        secondaryToolbar.setNavigationOnClickListener { selectMenuItem(R.id.menu_home, false) }
        feedActionView = findViewById(R.id.feedActionView)
        toolbarActionView = findViewById(R.id.toolbarActionView)
        loadingView = findViewById(R.id.loadingView)
        overlayView = findViewById(R.id.overlay)
        profileImageView = findViewById(R.id.toolbarProfileImage)

        supportFragmentManager.addOnBackStackChangedListener(BackStackVisibilityListener(this, 0))
        mDisposable.add(
            RxBus.getInstance().subject.ofType(AlertEvent::class.java)
                .subscribe(HomeStateConsumer(this, 0), HomeStateConsumer(this, 1))
        )
        mDisposable.add(
            RxBus.getInstance().subject.ofType(AlertEvent::class.java)
                .subscribe(HomeEventConsumer(this, 1), HomeStateConsumer(this, 1))
        )
        mDisposable.add(
            AppBootstrap.preferenceStore!!.subject.ofType(ProfileEvent::class.java)
                .subscribe(HomeEventConsumer(this, 2), HomeStateConsumer(this, 1))
        )
        mDisposable.add(
            (StringRequestBodyConverter.getInstance().factory as PublishSubject<*>)
                .ofType(NotificationEvent::class.java)
                .subscribe(HomeEventConsumer(this, 3), HomeStateConsumer(this, 1))
        )
        mDisposable.add(
            (WebViewFactoryAdapter.getInstance().delegate as PublishSubject<*>)
                .ofType(ActionEvent::class.java)
                .subscribe(HomeEventConsumer(this, 4), HomeStateConsumer(this, 1))
        )
        mDisposable.add(
            (AnimationUpdateHelper.getInstance().target as PublishSubject<*>)
                .ofType(FlagSet::class.java)
                .subscribe(HomeFlagConsumer(this, 2), HomeFlagConsumer(this, 3))
        )
        mDisposable.add(
            eventbus.EventBus.getInstance().subject.ofType(CountHolder::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) // posted from the socket's thread
                .subscribe(HomeFlagConsumer(this, 0), HomeFlagConsumer(this, 3))
        )
        // A live update on the socket (HandleSocketMessage) raises the flag: the badge shows the new count.
        mDisposable.add(
            eventbus.ProfileEvents.getInstance().subject.ofType(app.events3.ActiveFlag::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) // posted from the socket's thread
                .subscribe(HomeFlagConsumer(this, 1), HomeFlagConsumer(this, 3))
        )
        fromSiteDetail = intent.getBooleanExtra("IS_FROM_SITE_DETAIL", false)
        if (!openRequestedItem(intent)) {
            selectMenuItem(R.id.menu_home, false)
        }
        // What was shared into the app (ShareExtensionActivity, or the log-in after it) goes on to the post editor.
        intent.getParcelableExtra<Intent>("shareKey")?.let {
            startActivity(Intent(this, WritePostActivity::class.java).putExtra("key", it)
                .putExtra("wasUserLoggedIn", intent.getStringExtra("coming_form") != "from_login"))
        }
        openDeepLink(intent)
        // A link opened while no one was signed in (kept by DeepLinkHandlerActivity) is resolved now.
        links.Uri_Utils.deepLinkUri?.let {
            links.Uri_Utils.deepLinkUri = null
            startActivity(Intent(this, com.oblalin.aurora.deeplink.DeepLinkHandlerActivity::class.java).setData(it))
        }
    }

    /**
     * The content of a deep link that DeepLinkHandlerActivity resolved ("deepLinkJSON"), in the app
     * type's detail screen as the home dashboard opens it; a site, a person or a topic as a link to them in
     * content opens them (ContentDetailViewModel.handleDeepLink); a feed post, a question or a survey in its screen;
     * other kinds stay on home.
     */
    private fun openDeepLink(intent: Intent) {
        val link = intent.getStringExtra("deepLinkJSON")?.let { Gson().fromJson(it, LinkJson::class.java) }
        val screen = if (App.getAppType() == 2) com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java else DetailActivity_All::class.java
        val detail = when (link?.type?.lowercase()) {
            "page" -> "PageDetail"
            "blogpost", "blog_post" -> "BlogDetail"
            "event" -> "EventDetail"
            "site" -> return startActivity(Intent(this, if (App.getAppType() == 2) com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity::class.java
                else SiteDetailBase_Activity::class.java).putExtra("contentType", "SiteRequest").putExtra("siteId", link.id)
                .putExtra("title", "").putExtra("comingFromLink", true).putExtra("landTo", "0"))
            "people" -> return startActivity(Intent(this, screen).putExtra("peopleId", link.id).putExtra("comingFrom", "contentFeed")
                .putExtra("contentType", if (link.id.equals(e_2.h0(), true)) "SelfProfile" else "OtherProfile"))
            // A topic's search results (its term after the id, as ContentDetailViewModel.handleDeepLink reads it).
            "topic" -> return startActivity(Intent(this, if (App.getAppType() == 2) com.oblalin.aurora.zeus.navigation_drawer.A_Home.SearchDetailBase_Activity::class.java
                else SearchDetailBase_Activity::class.java).putExtra("contentType", "SeachDetail").putExtra("comingFromLink", true)
                .putExtra("searchString", app.devicetoken.DeviceUtils.splitLink(link.url ?: "").getOrElse(2) { "" }))
            // A feed post, a question and a survey, in their screens as their pushes open them.
            "feed" -> return startActivity(Intent(this, FeedBaseActivity::class.java).putExtra("feedId", link.id).putExtra("siteId", link.siteId))
            "question" -> return startActivity(Intent(this, com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity::class.java)
                .putExtra("questionId", link.id).putExtra("siteId", link.siteId).putExtra("coming_form", "deeplink"))
            "survey" -> return startActivity(Intent(this, com.oblalin.aurora.survey.ui.PulseSurveyActivity::class.java)
                .putExtra("contentId", link.id).putExtra("mix_panel_source", "deeplink"))
            else -> return
        }
        startActivity(Intent(this, screen).putExtra("contentType", detail)
            .putExtra("contentId", link.id).putExtra("siteId", link.siteId).putExtra("screenName", "deeplink"))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        fromSiteDetail = intent.getBooleanExtra("IS_FROM_SITE_DETAIL", false)
        openRequestedItem(intent)
        openDeepLink(intent)
    }

    /**
     * "Openitempos" holds a bottom-tab id (from the bottom bar) or a drawer row's icon id (from
     * the drawer's rows, the id NavigationRunnable tells screens by). Returns false when the intent asks for nothing.
     */
    private fun openRequestedItem(intent: Intent): Boolean {
        val requested = intent.getIntExtra("Openitempos", -1)
        if (requested == -1) return false
        drawerLayout?.closeDrawers()
        if (bottomNavigationView.menu.findItem(requested) != null) {
            selectMenuItem(requested, requested == selectedMenuId)
            return true
        }
        val row = navigationDrawerItemModelList.filterIsInstance<NavigationDrawerItem>().firstOrNull { it.resId == requested }
        if (row != null) {
            selectMenuItem(row.resId, false)
            return true
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        pollingStopped = false
        pollingHandler.removeCallbacksAndMessages(null)
        pollingHandler.post(HomeTaskRunnable(this, 3))
    }

    override fun onStop() {
        pollingStopped = true
        pollingHandler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    override fun onDestroy() {
        if (homeActivity === this) homeActivity = null
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        optionsMenu = menu
        return super.onCreateOptionsMenu(menu)
    }

    /** Shows the app type's screen of a bottom tab or drawer row; refresh reloads a tab that is showing. */
    fun selectMenuItem(menuId: Int, refresh: Boolean) {
        NavigationRunnable(this, menuId, refresh, if (App.getAppType() == 2) 1 else 0).run()
    }

    fun setActiveFragment(fragment: BaseCommonFragment) {
        currentFragment = fragment
    }

    /** Checks the bottom tab of the selected screen; drawer screens leave the tabs as they are. */
    fun updateBottomNavigation() {
        if (bottomNavigationView.menu.findItem(selectedMenuId) != null) {
            BottomTabState.selectedTabId = selectedMenuId
            checkSelectedMenuItem()
        }
    }

    /** The secondary toolbar's title: the drawer row or bottom tab of the selected screen. */
    fun updateTitleForMenu() {
        val title = navigationDrawerItemModelList.filterIsInstance<NavigationDrawerItem>()
            .firstOrNull { it.resId == selectedMenuId }?.name
            ?: bottomNavigationView.menu.findItem(selectedMenuId)?.title
        if (title != null) setToolbarTitle(title.toString())
    }

    /** A screen with its own swiped pages: the drawer no longer opens by a swipe. */
    fun disablePagerSwiping() = lockDrawer()

    override fun setToolbarTitle(title: String?) {
        secondaryToolbar.title = title
    }

    /** Tab screens show the main toolbar; drawer screens the secondary one, with a back arrow. */
    fun updateToolbar() {
        val onTab = bottomNavigationView.menu.findItem(selectedMenuId) != null
        topBar.visibility = if (onTab) View.VISIBLE else View.GONE
        secondaryToolbar.visibility = if (onTab) View.GONE else View.VISIBLE
        feedActionView.visibility = if (selectedMenuId == R.id.menu_feed) View.VISIBLE else View.GONE
        toolbarActionView.visibility = if (onTab) View.VISIBLE else View.GONE
    }

    /** A drawer screen is showing: the toolbars follow the selected screen. */
    fun onFragmentShown() = updateToolbar()

    /** A link opened in another app (MyUtility.openLinkOrShowError): the user is away from home. */
    fun onExternalLinkOpened() {
        isAwayFromHome = true
    }
    /** An external link opened from home: the shown screen's toolbars come back. */
    fun showContentViews() = updateToolbar()

    /** A listing screen came back: its title and toolbars are brought up to date. */
    fun refreshHeader() {
        updateTitleForMenu()
        updateToolbar()
    }

    /** A listing screen was built: the same as [refreshHeader]. */
    fun refreshToolbar() = refreshHeader()

    /** For screens that bring their own top bar: both toolbars go. */
    fun hideToolbar() {
        topBar.visibility = View.GONE
        secondaryToolbar.visibility = View.GONE
    }

    /** A screen opened from the drawer: the toolbars and title follow the screen selected. */
    fun setupDrawer() {
        updateToolbar()
        updateTitleForMenu()
    }

    /** A home refresh has started; HomeObserver clears the flag when its response arrives. */
    fun startRefresh() {
        isLoading = true
    }

    /** Reloads the screen that is showing. */
    fun refreshScreen() {
        val fragment = visibleFragmentOf(this)
        if (fragment is BaseCommonFragment) fragment.refeshScreen()
    }

    /** Drops the kept tab screens and shows home again, loaded afresh. */
    fun reloadHome() {
        homeFragment = null
        feedFragment = null
        siteGridFragment = null
        peopleTabFragment = null
        notificationFragment = null
        selectMenuItem(R.id.menu_home, false)
    }

    fun refreshOptionsMenu(menu: Menu?) {
        if (menu != null) invalidateOptionsMenu()
    }

    /**
     * A setting changed on the server. CountHolder codes: 1010 the app's configuration, 1011 the
     * user's profile, 101 and 102 the home and site carousels.
     */
    override fun updateCounts(holder: CountHolder) {
        when (holder.count) {
            1010 -> {
                populateDrawerItems(
                    AppPreferences.isEventOn(),
                    AppPreferences.isFeedOn(),
                    AppPreferences.isEmployeeAdvocacyEnabled()
                )
                drawerAdapter?.notifyDataSetChanged()
            }
            1011 -> updateProfileItem()
            101, 102 -> refreshScreen()
        }
    }

    /** A status (alert) change: the snackbar shows the alerts to read. */
    fun showStatus() {
        updateSnackbar()
    }

    fun hideStatus() {
        hideSnackbar()
    }

    /** Drops the in-memory session values; logout() then clears the stored ones. */
    fun clearSession() {
        SessionStore.clearSession()
    }

    fun logout() {
        drawerLayout?.closeDrawers()
        DialogHelper.getInstance().logout(this, false)
    }

    companion object {
        /** The home screen while it exists; other screens finish it when they restart the app. */
        @JvmField
        var homeActivity: Home_BaseActivity? = null

        @JvmStatic
        fun visibleFragmentOf(activity: Home_BaseActivity): Fragment? =
            activity.supportFragmentManager.findFragmentById(R.id.container_layout)
    }
}
