/*
 * Shows a "show all" screen whose content is chosen by an integer tile type in the launching
 * intent. onCreate reads the tile bundle, type and site id, builds the argument bundle the chosen
 * fragment expects, and passes it to showFragment, which adds it to the back stack; type 6 fills a
 * tabbed pager instead. Fragments call back through the listener overrides to change the title,
 * open a page listing or toggle the toolbar. Two event-bus subscriptions refresh an alert
 * snackbar, and both live in the inherited compositeDisposable, which onDestroy disposes.
 */
package com.oblalin.aurora.sfcore.show_all

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.sitelist.HireCelebrationPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.home.model.SiteAbout
import com.oblalin.aurora.recognition_hub.base.BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.onboarding.OnboardingContentFragment
import com.oblalin.aurora.sfcore.show_all.fragment.ContentFragment
import com.oblalin.aurora.sfcore.show_all.fragment.DynamicLinksTileShowAllFragment
import com.oblalin.aurora.sfcore.show_all.fragment.DynamicPeopleTilesShowAllFragment
import com.oblalin.aurora.sfcore.show_all.fragment.HireAndCelebrationFragment
import com.oblalin.aurora.sfcore.show_all.fragment.PageCategoryShowAllFragment
import com.oblalin.aurora.sfcore.show_all.fragment.PageListingFragment
import com.oblalin.aurora.sfcore.show_all.fragment.SiteAboutFragment
import com.oblalin.aurora.sfcore.show_all.fragment.SiteCategoryFragment
import com.oblalin.aurora.sfcore.show_all.fragment.SiteFragment
import com.oblalin.aurora.sfcore.show_all.listener.IFragmentToActivityListener
import com.oblalin.aurora.sfcore.utils.BaseFragment
import app.databinding2.HomeShowAllBinding
import events.AlertEvent
import events.RxBus as RxBus1
import rxbus.RxBus2
import io.SurveyAlertPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import lists.ListUtils
import app.config2.AppPreferences
import app.util4.AppUtils
import app.ui.AppUtils as BadgeUtils
import app.ui.ViewUtils

class HomeShowAllActivity : BaseActivity(), IFragmentToActivityListener {

    lateinit var binding: HomeShowAllBinding
    /**
     * Set from the intent or per type in onCreate; onBackPressed re-applies it after every pop, so
     * a title set by openPageListingFragment lasts only until the user goes back.
     */
    private var activityTitle = ""
    /**
     * The alert subscription from the latest onResume, kept so the next onResume can remove it
     * (CompositeDisposable.remove also disposes) before subscribing again, leaving at most one.
     */
    private var alertDisposable: Disposable? = null

    companion object {
        const val DEFAULT_TYPE = 0
    }

    override fun onBackPressed() {
        // Every fragment goes on the back stack, so the first one is entry 1; popping that would
        // leave an empty container, so the activity finishes instead. Type 6 adds no transaction
        // (count 0), so back finishes at once.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
            setActivityTitle(activityTitle)
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.sf_activity_home_show_all)
        binding.brandColor = AppPreferences.getBrandColor()
        val tileData = intent?.getBundleExtra("tile_data")
        // A missing extra becomes -1, which matches the branch that finishes; any other unlisted
        // type shows no content but still sets the title.
        val type = intent?.getIntExtra("tile_type", -1) ?: -1
        activityTitle = tileData?.getString("tile_tile", "") ?: ""
        val siteId = intent?.getStringExtra("site_id")

        when (type) {
            6 -> {
                activityTitle = getString(R.string.home_tile_title_new_hire_and_celebration)
                binding.viewpager.adapter = HireCelebrationPagerAdapter(supportFragmentManager, this.lifecycle)
                binding.tabs.setSelectedTabIndicatorColor(AppPreferences.getBrandColor())
                // Position 1 gets the celebration title and every other position gets the
                // new-hires title.
                TabLayoutMediator(binding.tabs, binding.viewpager) { tab: TabLayout.Tab, position: Int ->
                    tab.setText(if (position == 1) R.string.title_celebration else R.string.title_new_hires)
                }.attach()
                // The pager layout replaces the fragment container for this type only.
                ViewUtils.showView(binding.hireCelebrationLayout)
                ViewUtils.hideView(binding.fragmentContainer)
            }
            5 -> {
                activityTitle = getString(R.string.home_tile_title_upcoming_events)
                showFragment(ContentFragment.newInstance(type, siteId, null, null), activityTitle)
            }
            // Types 22 and 23 map to arguments 2 and 1 respectively.
            22 -> showFragment(HireAndCelebrationFragment.newInstance(2), activityTitle)
            23 -> showFragment(HireAndCelebrationFragment.newInstance(1), activityTitle)
            8 -> {
                // A missing list becomes empty; when hasItems rejects it, no fragment is added and
                // only the title shows. The same pattern applies to types 12, 10 and 19.
                val tileItems = tileData?.getParcelableArrayList<Parcelable>("tile_items") ?: ArrayList()
                if (ListUtils.hasItems(tileItems)) {
                    val bundle = Bundle()
                    bundle.putBundle("data", tileData)
                    bundle.putString("siteId", siteId)
                    val showAllFragment = DynamicPeopleTilesShowAllFragment()
                    showAllFragment.arguments = bundle
                    showFragment(showAllFragment, activityTitle)
                }
            }
            12 -> {
                val tileItems = tileData?.getParcelableArrayList<Parcelable>("tile_items") ?: ArrayList()
                if (ListUtils.hasItems(tileItems)) {
                    val bundle = Bundle()
                    bundle.putBundle("data", tileData)
                    bundle.putString("siteId", siteId)
                    val showAllFragment = SiteFragment()
                    showAllFragment.arguments = bundle
                    showFragment(showAllFragment, activityTitle)
                }
            }
            11 -> {
                // Unlike the sibling branches there is no empty-list fallback, so tileItems may be
                // null when passed to hasItems.
                val tileItems = tileData?.getParcelableArrayList<Parcelable>("tile_items")
                if (ListUtils.hasItems(tileItems)) {
                    val bundle = Bundle()
                    // This fragment receives the site id under "site_id", while most others here
                    // get "siteId".
                    bundle.putString("site_id", siteId)
                    bundle.putBundle("data", tileData)
                    val showAllFragment = SiteCategoryFragment()
                    showAllFragment.arguments = bundle
                    showFragment(showAllFragment, activityTitle)
                }
            }
            10 -> {
                val tileItems = tileData?.getParcelableArrayList<Parcelable>("tile_items") ?: ArrayList()
                if (ListUtils.hasItems(tileItems)) {
                    val bundle = Bundle()
                    bundle.putBundle("data", tileData)
                    bundle.putString("siteId", siteId)
                    val showAllFragment = DynamicLinksTileShowAllFragment()
                    showAllFragment.arguments = bundle
                    showFragment(showAllFragment, activityTitle)
                }
            }
            18 -> {
                // Type 18 needs a SiteAbout parcelable in the tile bundle; without one, nothing is
                // shown.
                val siteAboutData = tileData?.getParcelable<SiteAbout?>("site_about_data")
                if (siteAboutData != null) {
                    val siteAboutFragment = SiteAboutFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("site_about_data", siteAboutData)
                    bundle.putString("siteId", siteId)
                    siteAboutFragment.arguments = bundle
                    showFragment(siteAboutFragment, activityTitle)
                }
            }
            19 -> {
                // The item list itself is passed as "data", not the whole tile bundle, with
                // tile_id defaulting to "".
                val pageCategoryItems = tileData?.getParcelableArrayList<Parcelable>("tile_items") ?: ArrayList()
                val tileId = tileData?.getString("tile_id", "") ?: ""
                if (ListUtils.hasItems(pageCategoryItems)) {
                    val pageCategoryShowAllFragment = PageCategoryShowAllFragment()
                    val bundle = Bundle()
                    bundle.putInt("tile_type", type)
                    bundle.putString("site_id", siteId)
                    bundle.putParcelableArrayList("data", pageCategoryItems)
                    bundle.putString("tile_id", tileId)
                    pageCategoryShowAllFragment.arguments = bundle
                    showFragment(pageCategoryShowAllFragment, activityTitle)
                }
            }
            20 -> {
                // The intent title doubles as the listing's category name.
                val pageCategoryId = intent.getStringExtra("page_category_id")
                openPageListingFragment(activityTitle, siteId, pageCategoryId)
            }
            16 -> {
                val fromWhere = intent?.getStringExtra("onboarding")
                var mixPanelEvent = "home"

                // The event name is chosen in order: a site id accepted by isValidString gives
                // "site"; otherwise an onboarding extra containing "inapp_notification" gives that
                // value; anything else stays "home". Example: no site id and onboarding
                // "x_inapp_notification" gives "inapp_notification".
                if (AppUtils.isValidString(siteId)) {
                    mixPanelEvent = "site"
                } else if (AppUtils.isValidString(fromWhere)) {
                    mixPanelEvent = if (fromWhere!!.contains("inapp_notification")) "inapp_notification" else "home"
                }

                val dashBoardOnboardingFragment = OnboardingContentFragment()
                val bundle = Bundle()

                bundle.putString("siteId", siteId)

                dashBoardOnboardingFragment.arguments = bundle
                dashBoardOnboardingFragment.mixPanelEvent = mixPanelEvent

                showFragment(dashBoardOnboardingFragment, activityTitle)
            }
            // These types pass the intent's "filter" extra, types 7 and 17 pass the tile bundle,
            // and type 5 passes neither.
            4, 14, 15, 21 -> showFragment(ContentFragment.newInstance(type, siteId, null, intent?.getStringExtra("filter")), activityTitle)
            7, 17 -> showFragment(ContentFragment.newInstance(type, siteId, tileData, null), activityTitle)
            -1 -> finish()
        }
        // Applied after the branch so the titles set for types 5 and 6 win over the intent title.
        setActivityTitle(activityTitle)

        // Any emission on this bus refreshes the snackbar, whatever its payload.
        compositeDisposable.add(RxBus2.getInstance().subject.subscribe { setupSnackbar() })
        SurveyAlertPresenter(binding.surveyAlert, this).bind(false)

        // The toolbar back button shares the back-stack rule in onBackPressed.
        binding.backButton.setOnClickListener { onBackPressed() }
    }

    override fun onDestroy() {
        // Disposes both bus subscriptions, including the current alertDisposable, before the base
        // teardown.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Re-applied on every resume so the status bar keeps the brand colour.
        val window = window
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = AppPreferences.getBrandColor()
        }

        alertDisposable?.let { compositeDisposable.remove(it) }
        // The error handler is empty, so bus errors are dropped and end this subscription without
        // a crash.
        val disposable = RxBus1.getInstance().subject.subscribe({ o -> onAlertEvent(o) }, { })
        alertDisposable = disposable
        compositeDisposable.add(disposable)

        // Posted after subscribing, so the subscriber added above can receive it and, being not
        // dismissed, refresh the snackbar through onAlertEvent.
        val alertEvent = AlertEvent()
        alertEvent.isVisible = true
        alertEvent.isDismissed = false

        RxBus1.getInstance().post(alertEvent)
    }

    override fun openPageListingFragment(categoryName: String, siteId: String?, pageCategoryId: String?) {
        // A null site id is stored as "" so the listing fragment always gets a string under
        // "site_id".
        var siteId = siteId
        if (siteId == null) {
            siteId = ""
        }
        val pageListingFragment = PageListingFragment()
        val bundle = Bundle()
        bundle.putString("id", pageCategoryId)
        bundle.putString("site_id", siteId)
        pageListingFragment.arguments = bundle
        // The title is set without touching activityTitle, so going back restores the original
        // title.
        showFragment(pageListingFragment, categoryName)
        setActivityTitle(categoryName)
    }

    override fun setActivityTitle(title: String) {
        binding.title = title
    }

    override fun showHideToolbar(show: Boolean) {
        if (show) {
            ViewUtils.showView(binding.toolbar)
        } else {
            ViewUtils.hideView(binding.toolbar)
        }
    }

    fun showFragment(fragment: BaseFragment, tag: String) {
        val supportFragmentManager = supportFragmentManager
        // The fragment is added, not replaced, so earlier fragments stay beneath it. The tag
        // serves as both fragment tag and back-stack name, and commit only schedules the
        // transaction.
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment, tag).addToBackStack(tag).commit()
    }

    private fun onAlertEvent(any: Any?) {
        // Non-alert payloads and dismissed alerts leave the snackbar unchanged.
        if (any is AlertEvent) {
            if (!any.isDismissed) {
                setupSnackbar()
            }
        }
    }

    private fun setupSnackbar() {
        AppPreferences.getInstance()
        val notificationCount = AppPreferences.getAlertCount()

        // A positive count updates the badge and makes it open the alerts screen; zero or less
        // hides it.
        if (notificationCount > 0) {
            BadgeUtils.updateAlertBadge(binding.snackbarTextView)
            binding.snackbarTextView.setOnClickListener { openAlertsActivity() }
        } else {
            ViewUtils.hideView(binding.snackbarTextView)
        }
    }

    private fun openAlertsActivity() {
        // AlertsActivity is resolved from this package, since it is not imported.
        startActivity(Intent(this, AlertsActivity::class.java))
    }
}
