/*
 * Switches the home activity's main container to the screen for a chosen menu entry, packaged as a
 * Runnable so any code that runs Runnables can perform the switch. The variant picks one of two
 * parallel branches, which differ in the fragment classes and user-id source they use. Each branch
 * maps menuId to a fragment, sets the bottom navigation and secondary toolbar visibility, and for
 * several entries logs a Firebase Analytics event. Bottom-tab fragments are cached on the activity
 * and reused, while drawer entries build their fragment on each run. One FragmentTransaction then
 * shows, refreshes or adds the chosen fragment and hides or removes the others; it is committed
 * and then forced through with executePendingTransactions.
 */
package app.feedback

import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsLogger
import app.context.BaseApplication
import app.devicetoken.ContentSource
import shared.ContentListBuilder
import app.questions.ListFragmentFactory
import app.survey.handlers.AppComponent
import analytics.events.AnalyticsTracker
import app.ui.NavigationTab
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.activity.BasePermissionActivity
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.sfcore.aisera.AiseraFragment
import com.oblalin.aurora.sfcore.garlanix.GarlanixSearchFragment
import com.oblalin.aurora.sfcore.favourites.FavouriteBaseFragment
import com.oblalin.aurora.sfcore.home.fragment.HomeFragment
import com.oblalin.aurora.zeus.launchpad.view.LaunchpadFragment
import com.oblalin.aurora.sfcore.mustread.view.MustReadFragment
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.Events.Events_Activity
import com.oblalin.aurora.sfcore.navigation_drawer.People.PeopleTabFragment
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.SocialCampaignFragment
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment
import com.oblalin.aurora.sfcore.navigation_drawer.onboarding.OnboardingContentFragment
import com.oblalin.aurora.sfcore.notification.fragment.NotificationFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorFragment
import com.oblalin.aurora.sfcore.search.fragments.AutoCompleteSearchFragment
import com.oblalin.aurora.sfcore.teltavan.views.SiteGridFragment
import com.oblalin.aurora.sfcore.teltavan.views.TeltaVanFragment
import com.oblalin.aurora.sfcore.navigation_drawer.Events.Events_Listing_Fragment
import kotlinx.coroutines.a0_2
import okio.v
import retrofit2.a_2

/**
 * Holds four inputs fixed at construction. activity must be a Home_BaseActivity in both branches,
 * or the cast in run throws ClassCastException. menuId is matched against both R.id menu ids and
 * R.drawable ids. refreshExisting lets a repeat selection of a visible screen call refeshScreen
 * instead of showing it again. variant 0 selects the sfcore branch, and every other value selects
 * the zeus branch.
 */
class NavigationRunnable(
    val activity: BasePermissionActivity,
    val menuId: Int,
    val refreshExisting: Boolean,
    val variant: Int
) : Runnable {

    /**
     * Android requires view and fragment-manager changes on the main thread, so this must run
     * there, for example when posted to a main-thread Handler.
     */
    override fun run() {
        // Any non-zero variant, negative numbers included, falls through to the zeus branch below.
        if (variant == 0) {
            // sfcore home screen
            val homeActivity = activity as Home_BaseActivity
            // Stays null when menuId matches none of the fifteen cases below. In that case no
            // title, toolbar or fragment change happens and run just returns.
            var fragment: BaseCommonFragment? = null
            
            // Bottom-tab entries (R.id.*) show the bottom navigation and hide the secondary
            // toolbar. Drawer entries (R.drawable.*) do the reverse.
            if (menuId == R.id.menu_home) {
                homeActivity.bottomNavigationView.visibility = View.VISIBLE
                homeActivity.secondaryToolbar.visibility = View.GONE
                // Only the home tab clears isAwayFromHome; no other case in this method writes it.
                homeActivity.isAwayFromHome = false
                AnalyticsTracker.getInstance()
                // Each analytics event carries a single user_id parameter, taken from a0_2.d0() in
                // this branch and from e_2.h0() in the zeus branch.
                val firebaseBundle2 = Bundle()
                firebaseBundle2.putString("user_id", a0_2.d0())
                // The event name is not a literal: the key string goes through v.M first, and
                // logEvent receives that result.
                BaseApplication.instance.firebaseAnalytics.logEvent(v.M("EVENT_HOMEVIEW"), firebaseBundle2)
                // The home fragment is built once and cached on the activity, so later selections
                // reuse the same instance and take the isAdded path in the shared tail.
                if (homeActivity.homeFragment == null) {
                    // Mode 0 is Context.MODE_PRIVATE. The flag defaults to false, so with no
                    // stored value the plain HomeFragment with an empty siteId is used.
                    val sharedPreferences = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0)
                    if (sharedPreferences.getBoolean("isMobileTileEnabled", false)) {
                        homeActivity.homeFragment = AppComponent.newHomeFragment("", null)
                    } else {
                        val homeFragment = HomeFragment()
                        val bundle = Bundle()
                        bundle.putString("siteId", "")
                        homeFragment.arguments = bundle
                        homeActivity.homeFragment = homeFragment
                    }
                }
                // Read back from the activity so that a new instance and an already cached one
                // both flow into the same transaction code.
                fragment = homeActivity.homeFragment
                
            } else if (menuId == R.id.menu_feed) {
                homeActivity.bottomNavigationView.visibility = View.VISIBLE
                homeActivity.secondaryToolbar.visibility = View.GONE
                AnalyticsTracker.getInstance()
                val firebaseBundle22 = Bundle()
                firebaseBundle22.putString("user_id", a0_2.d0())
                BaseApplication.instance.firebaseAnalytics.logEvent(v.M("EVENT_FEEDVIEW"), firebaseBundle22)
                // feedActionView is touched only in the two feed cases of this method, and only
                // ever set to VISIBLE.
                homeActivity.feedActionView.visibility = View.VISIBLE
                var feedFragment = homeActivity.feedFragment
                // A null cache creates the feed with "me", NavigationTab.HOME and empty strings
                // for the remaining arguments, then stores it on the activity.
                if (feedFragment == null) {
                    homeActivity.feedFragment = FeedFragment.newInstance("", "me", NavigationTab.HOME, "", "", "")
                }
                fragment = homeActivity.feedFragment
                
            } else if (menuId == R.id.menu_sites) {
                homeActivity.bottomNavigationView.visibility = View.VISIBLE
                homeActivity.secondaryToolbar.visibility = View.GONE
                AnalyticsTracker.getInstance()
                val firebaseBundle23 = Bundle()
                firebaseBundle23.putString("user_id", a0_2.d0())
                BaseApplication.instance.firebaseAnalytics.logEvent(v.M("EVENT_SITESVIEW"), firebaseBundle23)
                // Sites, people and notifications follow the same lazy cache-on-the-activity
                // pattern as home and feed.
                if (homeActivity.siteGridFragment == null) {
                    homeActivity.siteGridFragment = SiteGridFragment()
                }
                fragment = homeActivity.siteGridFragment
                
            } else if (menuId == R.id.menu_people) {
                homeActivity.bottomNavigationView.visibility = View.VISIBLE
                homeActivity.secondaryToolbar.visibility = View.GONE
                // People is the only bottom tab that logs no analytics event in either branch.
                if (homeActivity.peopleTabFragment == null) {
                    homeActivity.peopleTabFragment = PeopleTabFragment()
                }
                fragment = homeActivity.peopleTabFragment
                
            } else if (menuId == R.id.menu_notification) {
                homeActivity.bottomNavigationView.visibility = View.VISIBLE
                homeActivity.secondaryToolbar.visibility = View.GONE
                AnalyticsTracker.getInstance()
                val firebaseBundle24 = Bundle()
                firebaseBundle24.putString("user_id", a0_2.d0())
                BaseApplication.instance.firebaseAnalytics.logEvent(v.M("EVENT_NOTIFICATIONSVIEW"), firebaseBundle24)
                if (homeActivity.notificationFragment == null) {
                    homeActivity.notificationFragment = NotificationFragment()
                }
                fragment = homeActivity.notificationFragment
                
            } else if (menuId == R.drawable.favourites_detail) {
                homeActivity.bottomNavigationView.visibility = View.GONE
                homeActivity.secondaryToolbar.visibility = View.VISIBLE
                AnalyticsTracker.getInstance()
                val firebaseBundle25 = Bundle()
                firebaseBundle25.putString("user_id", a0_2.d0())
                BaseApplication.instance.firebaseAnalytics.logEvent(v.M("EVENT_FAVORITESVIEW"), firebaseBundle25)
                fragment = FavouriteBaseFragment()
                fragment.setArguments(Bundle())
                
            } else if (menuId == R.drawable.events) {
                homeActivity.bottomNavigationView.visibility = View.GONE
                homeActivity.secondaryToolbar.visibility = View.VISIBLE
                AnalyticsTracker.getInstance()
                val firebaseBundle26 = Bundle()
                firebaseBundle26.putString("user_id", a0_2.d0())
                BaseApplication.instance.firebaseAnalytics.logEvent(v.M("EVENT_EVENTSVIEW"), firebaseBundle26)
                fragment = Events_Activity()
                fragment.setArguments(Bundle())
                
            } else if (menuId == R.drawable.ic_question) {
                homeActivity.secondaryToolbar.visibility = View.VISIBLE
                homeActivity.bottomNavigationView.visibility = View.GONE
                fragment = ListFragmentFactory.newQuestionListFragment(Bundle(), "home")
                
            } else if (menuId == R.drawable.ic_survey_icon) {
                homeActivity.secondaryToolbar.visibility = View.VISIBLE
                homeActivity.bottomNavigationView.visibility = View.GONE
                // Both branches pass the same pair of strings to the survey listing factory.
                fragment = com.oblalin.aurora.survey.ui.SurveyListingFragment.newInstance("side_navigation", "Home_BaseActivity")
                
            } else if (menuId == R.drawable.ic_recognition) {
                homeActivity.secondaryToolbar.visibility = View.VISIBLE
                homeActivity.bottomNavigationView.visibility = View.GONE
                fragment = DraleLorFragment()
                val bundle2 = Bundle()
                // Passes "home" under the "coming_form" key, the same key and value the zeus
                // recognition case uses.
                bundle2.putString("coming_form", "home")
                fragment.setArguments(bundle2)
                
            } else if (menuId == R.drawable.must_read) {
                homeActivity.bottomNavigationView.visibility = View.GONE
                homeActivity.secondaryToolbar.visibility = View.VISIBLE
                AnalyticsTracker.getInstance()
                val firebaseBundle27 = Bundle()
                firebaseBundle27.putString("user_id", a0_2.d0())
                BaseApplication.instance.firebaseAnalytics.logEvent(v.M("EVENT_MUSTREADVIEW"), firebaseBundle27)
                // Must-read is the last sfcore drawer entry that logs an event; every case after
                // it only switches the bars.
                fragment = MustReadFragment.newInstance()
                
            } else if (menuId == R.drawable.onboarding) {
                homeActivity.secondaryToolbar.visibility = View.VISIBLE
                homeActivity.bottomNavigationView.visibility = View.GONE
                val onboardingFragment = OnboardingContentFragment()
                val bundle3 = Bundle()
                bundle3.putString("siteId", "")
                onboardingFragment.setArguments(bundle3)
                // This event name is set on the fragment as a property after its arguments, not
                // carried in the Bundle.
                onboardingFragment.mixPanelOnBoardingEvent = "onboarding_listing"
                fragment = onboardingFragment
                
            } else if (menuId == R.drawable.socialcampaign_big) {
                homeActivity.bottomNavigationView.visibility = View.GONE
                homeActivity.secondaryToolbar.visibility = View.VISIBLE
                fragment = SocialCampaignFragment()
                fragment.setArguments(Bundle())
                
            } else if (menuId == R.drawable.launch_pad_icon) {
                homeActivity.bottomNavigationView.visibility = View.GONE
                homeActivity.secondaryToolbar.visibility = View.VISIBLE
                fragment = LaunchpadFragment()
                fragment.setArguments(Bundle())
                
            } else if (menuId == R.drawable.ic_aisera_icon) {
                homeActivity.bottomNavigationView.visibility = View.GONE
                homeActivity.secondaryToolbar.visibility = View.VISIBLE
                fragment = AiseraFragment()
                fragment.setArguments(Bundle())
            }

            // selectedMenuId is set before updateTitleForMenu runs and before it is used in the
            // back-stack name below.
            if (fragment != null) {
                homeActivity.selectedMenuId = menuId
                homeActivity.updateTitleForMenu()
                val fragmentManager = homeActivity.getSupportFragmentManager()
                val fragmentTransaction = fragmentManager.beginTransaction()
                // An already added fragment is shown or refreshed rather than added again, because
                // FragmentManager rejects adding the same instance twice.
                if (fragment.isAdded()) {
                    // A refresh needs all three conditions: the caller asked for it, the fragment
                    // is currently visible, and the activity's fromSiteDetail flag is false.
                    if (refreshExisting && fragment.isVisible() && !homeActivity.fromSiteDetail) {
                        var contains = false
                        // Scans every fragment in the manager, hidden ones included, and not just
                        // the target.
                        val actList = homeActivity.getSupportFragmentManager().getFragments()
                        for (i in actList.indices) {
                            if (actList.get(i) is TeltaVanFragment) {
                                contains = true
                                break
                            }
                        }
                        // If a TeltaVanFragment is attached anywhere, the screen is shown
                        // rather than refreshed. When there is none, no show is queued and the
                        // fragment only has refeshScreen called.
                        if (!contains) {
                            // In the refresh case nothing is queued for the target itself. The
                            // loop below leaves it alone because its tag equals its class name.
                            if (fragment.isVisible()) {
                                fragment.refeshScreen()
                            }
                        } else {
                            fragmentTransaction.show(fragment)
                        }
                    } else {
                        // When refresh conditions fail, for example because the fragment was
                        // hidden by an earlier tab switch, a show is queued that undoes that
                        // earlier hide.
                        fragmentTransaction.show(fragment)
                    }
                } else {
                    // Tags are the fragment's class name, so this lookup finds the one fragment of
                    // that class registered under it. If one exists, a remove of this instance is
                    // queued before the add.
                    if (homeActivity.getSupportFragmentManager().findFragmentByTag(fragment.javaClass.getName()) != null) {
                        fragmentTransaction.remove(fragment)
                    }
                    // Adds into R.id.container_layout tagged with the class name; the tag lookup
                    // above and the hide loop below depend on that tag.
                    fragmentTransaction.add(R.id.container_layout, fragment, fragment.javaClass.getName())
                    // Only the add path records a back-stack entry, named "home" plus the selected
                    // menu id. Popping it reverses this whole transaction, including the hides and
                    // removes queued below. Show and refresh selections add no entry.
                    fragmentTransaction.addToBackStack("home" + homeActivity.selectedMenuId)
                }
                // Worked example: opening feed for the first time adds the feed tagged with its
                // class name. The loop then finds the home fragment, added and tagged with its own
                // class name, and queues a hide for it. Any added fragment with a null tag is
                // removed instead.
                val tagName = fragment.javaClass.getName()
                val fragments = homeActivity.getSupportFragmentManager().getFragments()
                for (frag in fragments) {
                    // Search fragments are never hidden or removed by this loop; the activity
                    // resets them instead.
                    if (frag is AutoCompleteSearchFragment || frag is GarlanixSearchFragment) {
                        homeActivity.resetSearchFragment(frag)
                    } else if (frag.isAdded() && frag.getTag() == null) {
                        fragmentTransaction.remove(frag)
                    } else if (frag.isAdded() && frag.getTag() != tagName) {
                        fragmentTransaction.hide(frag)
                    }
                }
                // commit only schedules the transaction, and it throws IllegalStateException if
                // the activity has already saved its state. The three activity updates below run
                // before the transaction is applied.
                fragmentTransaction.commit()
                homeActivity.updateToolbar()
                homeActivity.setActiveFragment(fragment)
                homeActivity.updateBottomNavigation()
                val fragmentManager2 = homeActivity.getSupportFragmentManager()
                // Forces the scheduled transaction to run now, so the fragment is added or shown
                // by the time run returns.
                fragmentManager2.executePendingTransactions()
                // selectedMenuId was set to menuId above, so this matches only the aisera entry.
                // The action view is hidden after both the toolbar update and the transaction have
                // run.
                if (homeActivity.selectedMenuId == R.drawable.ic_aisera_icon) {
                    homeActivity.toolbarActionView.visibility = View.GONE
                }
            }
            // The sfcore branch ends here whether or not a fragment was chosen.
            return

        } else {
            // zeus home screen
            var navigationFragment: BaseCommonFragment? = null
            // Casts to the same Home_BaseActivity class as the sfcore branch, written by its full
            // name. The branches differ in the fragments they pick, not the activity type.
            val zeusActivity = activity as com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity

            // Unlike sfcore, zeus home never reads isMobileTileEnabled; its home fragment always
            // comes from AppComponent.newHomeFragment.
            if (menuId == R.id.menu_home) {
                zeusActivity.bottomNavigationView.visibility = View.VISIBLE
                zeusActivity.secondaryToolbar.visibility = View.GONE
                zeusActivity.isAwayFromHome = false
                AnalyticsLogger.getInstance()
                val firebaseBundle2 = Bundle()
                firebaseBundle2.putString("user_id", e_2.h0())
                BaseApplication.instance.firebaseAnalytics.logEvent(v.M("EVENT_HOMEVIEW"), firebaseBundle2)
                if (zeusActivity.homeFragment == null) {
                    zeusActivity.homeFragment = AppComponent.newHomeFragment("", null)
                }
                navigationFragment = zeusActivity.homeFragment
                
            } else if (menuId == R.id.menu_feed) {
                zeusActivity.bottomNavigationView.visibility = View.VISIBLE
                zeusActivity.secondaryToolbar.visibility = View.GONE
                AnalyticsLogger.getInstance()
                val firebaseBundle22 = Bundle()
                firebaseBundle22.putString("user_id", e_2.h0())
                BaseApplication.instance.firebaseAnalytics.logEvent(v.M("EVENT_FEEDVIEW"), firebaseBundle22)
                zeusActivity.feedActionView.visibility = View.VISIBLE
                var feedFragment = zeusActivity.feedFragment
                // Uses the zeus FeedFragment with ContentSource.HOME where sfcore passes
                // NavigationTab.HOME; the other arguments match.
                if (feedFragment == null) {
                    zeusActivity.feedFragment = com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedFragment.newInstance(
                        "", "me", ContentSource.HOME, "", "", ""
                    )
                }
                navigationFragment = zeusActivity.feedFragment
                
            } else if (menuId == R.id.menu_sites) {
                zeusActivity.bottomNavigationView.visibility = View.VISIBLE
                zeusActivity.secondaryToolbar.visibility = View.GONE
                AnalyticsLogger.getInstance()
                val firebaseBundle23 = Bundle()
                firebaseBundle23.putString("user_id", e_2.h0())
                BaseApplication.instance.firebaseAnalytics.logEvent(v.M("EVENT_SITESVIEW"), firebaseBundle23)
                // Sites and people use zeus fragment classes. Notifications, by contrast, use the
                // same sfcore NotificationFragment class as the other branch.
                if (zeusActivity.siteGridFragment == null) {
                    zeusActivity.siteGridFragment = com.oblalin.aurora.zeus.teltavan.views.SiteGridFragment()
                }
                navigationFragment = zeusActivity.siteGridFragment
                
            } else if (menuId == R.id.menu_people) {
                zeusActivity.bottomNavigationView.visibility = View.VISIBLE
                zeusActivity.secondaryToolbar.visibility = View.GONE
                if (zeusActivity.peopleTabFragment == null) {
                    zeusActivity.peopleTabFragment = com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment()
                }
                navigationFragment = zeusActivity.peopleTabFragment
                
            } else if (menuId == R.id.menu_notification) {
                zeusActivity.bottomNavigationView.visibility = View.VISIBLE
                zeusActivity.secondaryToolbar.visibility = View.GONE
                AnalyticsLogger.getInstance()
                val firebaseBundle24 = Bundle()
                firebaseBundle24.putString("user_id", e_2.h0())
                BaseApplication.instance.firebaseAnalytics.logEvent(v.M("EVENT_NOTIFICATIONSVIEW"), firebaseBundle24)
                if (zeusActivity.notificationFragment == null) {
                    zeusActivity.notificationFragment = com.oblalin.aurora.sfcore.notification.fragment.NotificationFragment()
                }
                navigationFragment = zeusActivity.notificationFragment
                
            } else if (menuId == R.drawable.favourites_detail) {
                zeusActivity.bottomNavigationView.visibility = View.GONE
                zeusActivity.secondaryToolbar.visibility = View.VISIBLE
                AnalyticsLogger.getInstance()
                val firebaseBundle25 = Bundle()
                firebaseBundle25.putString("user_id", e_2.h0())
                BaseApplication.instance.firebaseAnalytics.logEvent(v.M("EVENT_FAVORITESVIEW"), firebaseBundle25)
                // Favourites come from a factory method here, and no arguments Bundle is set in
                // this method, unlike the sfcore case.
                navigationFragment = com.oblalin.aurora.zeus.favourites.FavouriteBaseFragment.newInstance()
                
            } else if (menuId == R.drawable.events) {
                zeusActivity.bottomNavigationView.visibility = View.GONE
                zeusActivity.secondaryToolbar.visibility = View.VISIBLE
                AnalyticsLogger.getInstance()
                val firebaseBundle26 = Bundle()
                firebaseBundle26.putString("user_id", e_2.h0())
                BaseApplication.instance.firebaseAnalytics.logEvent(v.M("EVENT_EVENTSVIEW"), firebaseBundle26)
                // Zeus events uses Events_Listing_Fragment with an empty siteId, where sfcore
                // builds Events_Activity with an empty Bundle.
                navigationFragment = Events_Listing_Fragment()
                val bundle2 = Bundle()
                bundle2.putString("siteId", "")
                navigationFragment.setArguments(bundle2)
                
            } else if (menuId == R.drawable.must_read) {
                zeusActivity.bottomNavigationView.visibility = View.GONE
                zeusActivity.secondaryToolbar.visibility = View.VISIBLE
                AnalyticsLogger.getInstance()
                val firebaseBundle27 = Bundle()
                firebaseBundle27.putString("user_id", e_2.h0())
                BaseApplication.instance.firebaseAnalytics.logEvent(v.M("EVENT_MUSTREADVIEW"), firebaseBundle27)
                navigationFragment = com.oblalin.aurora.sfcore.mustread.view.MustReadFragment.newInstance()
                
            } else if (menuId == R.drawable.socialcampaign_big) {
                zeusActivity.bottomNavigationView.visibility = View.GONE
                zeusActivity.secondaryToolbar.visibility = View.VISIBLE
                // When e_2.v() returns false, this menu id opens the zeus launchpad, the same
                // screen class as the launch_pad_icon case.
                if (e_2.v()) {
                    navigationFragment = com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.SocialCampaignFragment()
                    navigationFragment.setArguments(Bundle())
                } else {
                    navigationFragment = com.oblalin.aurora.zeus.launchpad.view.LaunchpadFragment()
                    navigationFragment.setArguments(Bundle())
                }
                
            } else if (menuId == R.drawable.ic_survey_icon) {
                zeusActivity.secondaryToolbar.visibility = View.VISIBLE
                zeusActivity.bottomNavigationView.visibility = View.GONE
                navigationFragment = com.oblalin.aurora.survey.ui.SurveyListingFragment.newInstance("side_navigation", "Home_BaseActivity")
                
            } else if (menuId == R.drawable.ic_question) {
                // The drawer lists Questions and Recognition for both app types; they open the same screens.
                zeusActivity.secondaryToolbar.visibility = View.VISIBLE
                zeusActivity.bottomNavigationView.visibility = View.GONE
                navigationFragment = ListFragmentFactory.newQuestionListFragment(Bundle(), "home")
                
            } else if (menuId == R.drawable.ic_recognition) {
                zeusActivity.secondaryToolbar.visibility = View.VISIBLE
                zeusActivity.bottomNavigationView.visibility = View.GONE
                navigationFragment = DraleLorFragment()
                val bundle3 = Bundle()
                bundle3.putString("coming_form", "home")
                navigationFragment.setArguments(bundle3)
                
            } else if (menuId == R.drawable.launch_pad_icon) {
                zeusActivity.bottomNavigationView.visibility = View.GONE
                zeusActivity.secondaryToolbar.visibility = View.VISIBLE
                navigationFragment = com.oblalin.aurora.zeus.launchpad.view.LaunchpadFragment()
                navigationFragment.setArguments(Bundle())
            }

            // This branch handles thirteen menu ids. Onboarding, aisera or any other id leaves
            // navigationFragment null, and run returns without a transaction.
            if (navigationFragment != null) {
                zeusActivity.selectedMenuId = menuId
                zeusActivity.updateTitleForMenu()
                val fragmentManager = zeusActivity.getSupportFragmentManager()
                val fragmentTransaction = fragmentManager.beginTransaction()
                if (navigationFragment.isAdded()) {
                    // Same refresh rule as the sfcore path, but the check is against the zeus
                    // TeltaVanFragment class.
                    if (refreshExisting && navigationFragment.isVisible() && !zeusActivity.fromSiteDetail) {
                        var contains = false
                        val actList = zeusActivity.getSupportFragmentManager().getFragments()
                        for (i in actList.indices) {
                            if (actList.get(i) is com.oblalin.aurora.zeus.teltavan.views.TeltaVanFragment) {
                                contains = true
                                break
                            }
                        }
                        if (!contains) {
                            if (navigationFragment.isVisible()) {
                                navigationFragment.refeshScreen()
                            }
                        } else {
                            fragmentTransaction.show(navigationFragment)
                        }
                    } else {
                        fragmentTransaction.show(navigationFragment)
                    }
                } else {
                    if (zeusActivity.getSupportFragmentManager().findFragmentByTag(navigationFragment.javaClass.getName()) != null) {
                        fragmentTransaction.remove(navigationFragment)
                    }
                    // Tagging and back-stack naming match the sfcore tail, so lookups by class
                    // name and back navigation behave the same way.
                    fragmentTransaction.add(R.id.container_layout, navigationFragment, navigationFragment.javaClass.getName())
                    fragmentTransaction.addToBackStack("home" + zeusActivity.selectedMenuId)
                }
                // Unlike the sfcore loop, search fragments get no special handling here: an added,
                // tagged search fragment is hidden like any other screen.
                val fragments = zeusActivity.getSupportFragmentManager().getFragments()
                for (frag in fragments) {
                    if (frag.isAdded() && frag.getTag() == null) {
                        fragmentTransaction.remove(frag)
                    } else if (frag.isAdded() && frag.getTag() != navigationFragment.javaClass.getName()) {
                        fragmentTransaction.hide(frag)
                    }
                }
                // Same scheduling rule as sfcore: the activity updates below run before
                // executePendingTransactions applies this commit.
                fragmentTransaction.commit()
                zeusActivity.updateToolbar()
                zeusActivity.setActiveFragment(navigationFragment)
                zeusActivity.updateBottomNavigation()
                val fragmentManager2 = zeusActivity.getSupportFragmentManager()
                fragmentManager2.executePendingTransactions()
                // No toolbarActionView change follows, since this branch has no aisera case.
                return
            }
            // Reached only when no case matched; run has no result, so the outcome shows only
            // through the activity's state.
            return
        }
    }
}
