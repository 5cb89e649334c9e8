/*
 * Shows a full-screen "show all" list for one tile. onCreate reads the launching intent's extras
 * and uses the integer tile type to pick either a tabbed pager or a single fragment, then sets the
 * toolbar title. Fragments are added through showFragment onto the back stack. onBackPressed pops
 * them until one entry remains, then finishes. Fragments call the IFragmentToActivityListener
 * methods to open page listings, change the title or toggle the toolbar. Event-bus subscriptions
 * go into compositeDisposable: one made in onCreate, one replaced on each onResume, and all of
 * them disposed in onDestroy.
 */
package com.oblalin.aurora.zeus.show_all

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import events.AlertEvent
import bus.RxBus
import rxbus.RxBus2
import callbacks.CallbackAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.home.model.SiteAbout
import com.oblalin.aurora.recognition_hub.base.BaseActivity
import com.oblalin.aurora.zeus.show_all.fragment.ContentFragment
import com.oblalin.aurora.zeus.show_all.fragment.DynamicLinksTileShowAllFragment
import com.oblalin.aurora.zeus.show_all.fragment.DynamicPeopleTilesShowAllFragment
import com.oblalin.aurora.zeus.show_all.fragment.HireAndCelebrationFragment
import com.oblalin.aurora.zeus.show_all.fragment.PageCategoryShowAllFragment
import com.oblalin.aurora.zeus.show_all.fragment.PageListingFragment
import com.oblalin.aurora.zeus.show_all.fragment.SiteAboutFragment
import com.oblalin.aurora.zeus.show_all.fragment.SiteCategoryFragment
import com.oblalin.aurora.zeus.show_all.fragment.SiteFragment
import com.oblalin.aurora.zeus.show_all.listener.IFragmentToActivityListener
import com.oblalin.aurora.sfcore.utils.BaseFragment
import databinding.ActivityHomeShowAllBinding
import errors.ErrorHandler
import io.SurveyAlertPresenter
import kotlinx.coroutines.a0_2
import app.showall.listeners.BackClickListener
import app.showall.listeners.ShowAllEventHandler
import pager.ActivityRefreshCoroutine
import app.social.campaign.FunctionConsumer
import app.ui.ViewUtils
import app.util.ListUtils

class HomeShowAllActivity : BaseActivity(), IFragmentToActivityListener {
    lateinit var binding: ActivityHomeShowAllBinding
    /**
     * Title restored by onBackPressed after a pop. It starts as the bundle's "tile_tile" string,
     * and types 5 and 6 overwrite it with a string resource.
     */
    private var activityTitle: String = ""
    /**
     * Read from the "celebration_days" extra, defaulting to 0. It is passed to the pager adapter
     * for type 6 and to HireAndCelebrationFragment for types 22 and 23.
     */
    private var celebrationDays: Int = 0
    /**
     * Holds the subscription from the latest onResume, so the next onResume can remove it from
     * compositeDisposable before adding a new one.
     */
    private var resumeDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_show_all)
        binding.setBrandColor(a0_2.w())

        // Each extra falls back to null, -1 or 0 when there is no intent, so a missing tile type
        // lands in the -1 branch.
        val bundle = if (intent != null) intent.getBundleExtra("tile_data") else null
        val tileType = if (intent != null) intent.getIntExtra("tile_type", -1) else -1
        celebrationDays = if (intent != null) intent.getIntExtra("celebration_days", 0) else 0
        activityTitle = bundle?.getString("tile_tile", "") ?: ""
        val siteId = if (intent != null) intent.getStringExtra("site_id") else null

        // Types not listed here add no fragment. Neither do list-based types whose items are
        // empty. In those cases only the title is set.
        when (tileType) {
            // No tile type was passed in
            -1 -> {
                // finish only schedules the close. The rest of onCreate still runs, so the title
                // is set and the bus subscription is made.
                finish()
            }

            // This branch swaps the single fragment container for hireCelebrationLayout, which
            // holds a tab row over a ViewPager whose adapter is built from celebrationDays.
            6 -> {
                activityTitle = getString(R.string.home_tile_title_new_hire_and_celebration)
                val pagerAdapter =
                    ActivityRefreshCoroutine(
                        supportFragmentManager,
                        lifecycle,
                        celebrationDays
                    )
                binding.viewpager.adapter = pagerAdapter
                binding.tabs.setSelectedTabIndicatorColor(a0_2.w())
                // attach must follow setting the pager's adapter, because TabLayoutMediator throws
                // if the ViewPager has none when attached.
                TabLayoutMediator(
                    binding.tabs,
                    binding.viewpager,
                    CallbackAdapter(this, 4)
                ).attach()
                ViewUtils.showView(binding.hireCelebrationLayout)
                ViewUtils.hideView(binding.fragmentContainer)
            }

            // These four types share ContentFragment with no bundle, and they are the only types
            // that forward the "filter" extra.
            4, 14, 15, 21 -> {
                showFragment(
                    ContentFragment.newInstance(
                        tileType,
                        siteId,
                        null,
                        intent?.getStringExtra("filter")
                    ), activityTitle
                )
            }

            // Types 22 and 23 use the same fragment and differ only in the first argument, 2 here
            // versus 1 below.
            22 -> {
                showFragment(
                    HireAndCelebrationFragment.newInstance(
                        2,
                        celebrationDays
                    ), activityTitle
                )
            }

            23 -> {
                showFragment(
                    HireAndCelebrationFragment.newInstance(
                        1,
                        celebrationDays
                    ), activityTitle
                )
            }

            // The resource title is set before showFragment, so the back-stack entry is named with
            // it rather than the tile title.
            5 -> {
                activityTitle = getString(R.string.home_tile_title_upcoming_events)
                showFragment(
                    ContentFragment.newInstance(
                        tileType,
                        siteId,
                        null,
                        null
                    ), activityTitle
                )
            }

            // Types 7 and 17 behave identically: both hand the whole tile bundle to
            // ContentFragment.
            7 -> {
                showFragment(
                    ContentFragment.newInstance(
                        tileType,
                        siteId,
                        bundle,
                        null
                    ), activityTitle
                )
            }

            17 -> {
                showFragment(
                    ContentFragment.newInstance(
                        tileType,
                        siteId,
                        bundle,
                        null
                    ), activityTitle
                )
            }

            11 -> {
                // The fragment is shown only when "tile_items" has entries. It receives the whole
                // bundle under "data" and the site id under "site_id".
                if (ListUtils.isNotEmpty(bundle?.getParcelableArrayList<Parcelable>("tile_items"))) {
                    val fragment = SiteCategoryFragment()
                    val args = Bundle()
                    args.putString("site_id", siteId)
                    args.putBundle("data", bundle)
                    fragment.arguments = args
                    showFragment(fragment, activityTitle)
                }
            }

            8 -> {
                // A missing bundle or list becomes an empty list, so the check fails and nothing
                // is shown. Types 8, 12 and 10 pass the site id under "siteId", not "site_id".
                if (ListUtils.isNotEmpty(bundle?.getParcelableArrayList<Parcelable>("tile_items") ?: arrayListOf<Parcelable>())) {
                    val fragment = DynamicPeopleTilesShowAllFragment()
                    val args = Bundle()
                    args.putBundle("data", bundle)
                    args.putString("siteId", siteId)
                    fragment.arguments = args
                    showFragment(fragment, activityTitle)
                }
            }

            12 -> {
                if (ListUtils.isNotEmpty(bundle?.getParcelableArrayList<Parcelable>("tile_items") ?: arrayListOf<Parcelable>())) {
                    val fragment = SiteFragment()
                    val args = Bundle()
                    args.putBundle("data", bundle)
                    args.putString("siteId", siteId)
                    fragment.arguments = args
                    showFragment(fragment, activityTitle)
                }
            }

            10 -> {
                if (ListUtils.isNotEmpty(bundle?.getParcelableArrayList<Parcelable>("tile_items") ?: arrayListOf<Parcelable>())) {
                    val fragment = DynamicLinksTileShowAllFragment()
                    val args = Bundle()
                    args.putBundle("data", bundle)
                    args.putString("siteId", siteId)
                    fragment.arguments = args
                    showFragment(fragment, activityTitle)
                }
            }

            20 -> {
                // The title passed is the tile title, and openPageListingFragment sets it again
                // after adding the fragment.
                val categoryId = intent.getStringExtra("page_category_id")
                openPageListingFragment(activityTitle, siteId, categoryId)
            }

            19 -> {
                // Unlike the other list types, type 19 passes only the items list under "data". It
                // also passes the tile type and "tile_id", which is an empty string when absent.
                val items = bundle?.getParcelableArrayList<Parcelable>("tile_items") ?: ArrayList()
                val tileId = bundle?.getString("tile_id", "") ?: ""
                if (ListUtils.isNotEmpty(items)) {
                    val fragment = PageCategoryShowAllFragment()
                    val args = Bundle()
                    args.putInt("tile_type", tileType)
                    args.putString("site_id", siteId)
                    args.putParcelableArrayList("data", items)
                    args.putString("tile_id", tileId)
                    fragment.arguments = args
                    showFragment(fragment, activityTitle)
                }
            }

            18 -> {
                // The fragment is shown only when the bundle carries a SiteAbout parcel under
                // "site_about_data".
                val data = bundle?.getParcelable<SiteAbout>("site_about_data")
                if (data != null) {
                    val fragment = SiteAboutFragment()
                    val args = Bundle()
                    args.putParcelable("site_about_data", data)
                    args.putString("siteId", siteId)
                    fragment.arguments = args
                    showFragment(fragment, activityTitle)
                }
            }
        }

        // This runs after the when, so it shows whichever title the chosen branch left, including
        // for -1.
        setActivityTitle(activityTitle)

        // This subscription lasts for the whole activity and is released only in onDestroy.
        compositeDisposable.add(
            RxBus2.getInstance().subject
                .subscribe(FunctionConsumer(25, ShowAllEventHandler(this, 1)))
        )

        val alertPresenter = SurveyAlertPresenter(binding.surveyAlert, this)
        alertPresenter.bind(false)

        binding.clDrawer.setOnClickListener(BackClickListener(this))
    }

    override fun onDestroy() {
        // Disposing the composite also releases the latest resumeDisposable, so onResume's
        // subscription does not outlive the activity.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The translucent-status flag is cleared and system-bar backgrounds are enabled; without
        // both, the statusBarColor assignment has no visible effect.
        window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = e_2.h()
        }

        // Replaced on each resume; the previous one is released here, the last in onDestroy.
        resumeDisposable?.let { compositeDisposable.remove(it) }
        // The second consumer receives stream errors, routing them to ErrorHandler.showAllError
        // instead of leaving them unhandled.
        compositeDisposable.add(
            RxBus.getInstance().toObservable
                .subscribe(
                    FunctionConsumer(23, ShowAllEventHandler(this, 0)),
                    FunctionConsumer(24, ErrorHandler.showAllError)
                )
                .also { resumeDisposable = it }
        )

        // The AlertEvent is posted on every resume, after the new subscription has been added.
        RxBus.getInstance().post(AlertEvent().apply {
            shouldRecreate = true
            isFromWebInterface = false
        })
    }

    /**
     * This is called for type 20 from onCreate and by fragments through the listener. It stacks a
     * PageListingFragment over whatever is shown. A null siteId is stored as an empty string,
     * while a null categoryId stays null under "id".
     */
    override fun openPageListingFragment(
        categoryName: String,
        siteId: String?,
        categoryId: String?
    ) {
        val fragment = PageListingFragment()
        val args = Bundle()
        args.putString("id", categoryId)
        args.putString("site_id", siteId ?: "")
        fragment.arguments = args
        showFragment(fragment, categoryName)
        setActivityTitle(categoryName)
    }

    override fun setActivityTitle(title: String) {
        // The title is set on the data-binding variable, which the layout reads to display it.
        binding.title = title
    }

    override fun showHideToolbar(show: Boolean) {
        if (show) {
            ViewUtils.showView(binding.toolbar)
        } else {
            ViewUtils.hideView(binding.toolbar)
        }
    }

    /**
     * add keeps earlier fragments in the container underneath. The title serves as both the
     * fragment tag and the back-stack name, so entries with equal titles share a name.
     */
    fun showFragment(fragment: BaseFragment, title: String) {
        supportFragmentManager.beginTransaction().apply {
            add(R.id.fragment_container, fragment, title)
            addToBackStack(title)
        }.commit()
    }

    override fun onBackPressed() {
        // With two or more entries, the top one is popped and the title reverts to activityTitle,
        // not to the popped-to fragment's title. For example, if type 20 added a listing (1 entry)
        // and a fragment opened another (2 entries), one back press pops to 1 entry and the next
        // finishes. With a single entry, or none as with type 6's pager, the activity finishes.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
            setActivityTitle(activityTitle)
        } else {
            finish()
        }
    }
}
