/*
 * Reacts to a ViewPager page selection on one of four screens, chosen by kind, with target holding
 * the activity or fragment that branch casts to. The scroll callbacks do nothing. Kind 0 updates
 * the onboarding dots and logs the screen. Kind 1 and the default refresh the snackbar and pass
 * the position to a favourites fragment. Kind 2 selects a site dashboard tab, logs the visited
 * section and resizes the tab strip.
 */
package app.ralvalin;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.ui.AppUtils;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.OnboradingActivity;
import com.oblalin.aurora.sfcore.favourites.FavouriteBaseFragment;
import com.oblalin.aurora.sfcore.home.fragment.HomeNewFragment;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.ObvaFenBaseFragment;
import com.oblalin.aurora.sfcore.utils.BaseFragment;
import com.oblalin.aurora.sfcore.views.ViewPagerAdapter;

import analytics.events.AnalyticsEvent;
import analytics2.AnalyticsLogger;
import app.config2.AppPreferences;

import kotlin.text.StringsKt;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * 0 is onboarding, 1 the sfcore favourites, 2 the site dashboard, and any other value the zeus
     * favourites. target must have the matching type, or the cast throws ClassCastException on the
     * first page change.
     */
    public final int kind;
    public final Object target;

    public PageChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {

        switch (kind) {
            case 0: {
                // All five dots are reset before the selected one is marked, so only one stays
                // selected. The dot list must hold at least five entries, and position must index
                // into it.
                for (int i = 0; i < 5; i++) {
                    OnboradingActivity activity = (OnboradingActivity) this.target;
                    activity.getIvArrayDotsPager().get(i).setImageResource(R.drawable.tab_unselected);
                }
                ((OnboradingActivity) this.target).getIvArrayDotsPager().get(position).setImageResource(R.drawable.tab_selected);
                AnalyticsLogger logger = AnalyticsLogger.getInstance();
                StringBuilder screenBuilder = new StringBuilder();
                // Screens are logged one-based: position 0 logs screen1, and position 2 logs
                // screen3.
                int screenNumber = position + 1;
                logger.logOnboarding(screenBuilder.append("screen").append(screenNumber).toString());
                return;

            }
            case 1: {
                FavouriteBaseFragment fragment = (FavouriteBaseFragment) this.target;
                NavigationDrawerActivity activity = (NavigationDrawerActivity) fragment.getActivity();
                // getActivity is null while the fragment is detached, and then only the snackbar
                // update is skipped.
                if (activity != null) {
                    activity.updateSnackbar();
                }

                fragment.openTabAt(position);
                return;
            }
            case 2: {
                // Without the feed, the first tab is skipped.
                if (AppPreferences.isFeedOn()) {
                    ObvaFenBaseFragment feedDashboard = (ObvaFenBaseFragment) this.target;
                    feedDashboard.updateSelectedTab(position);
                } else {
                    ObvaFenBaseFragment plainDashboard = (ObvaFenBaseFragment) this.target;
                    int shiftedPosition = position + 1;
                    plainDashboard.updateSelectedTab(shiftedPosition);
                }

                ObvaFenBaseFragment dashboard = (ObvaFenBaseFragment) this.target;
                AnalyticsEvent event = AnalyticsEvent.siteSectionVisited;
                String tag = ObvaFenBaseFragment.TAG;
                ViewPagerAdapter adapter = dashboard.pagerAdapter;
                // String.valueOf turns a null adapter or null title into the text null. That
                // matches none of the resource strings below, so the section becomes empty.
                String title = String.valueOf(adapter != null ? adapter.getPageTitle(position) : null);
                StringBuilder sectionBuilder = new StringBuilder();
                String section;
                // Compares the title with localized resource strings, so each recognized tab maps
                // to a fixed section name whatever the language. An unmatched title logs an empty
                // section.
                if (title.equals(dashboard.getResources().getString(R.string.sitedetail_dashboard))) {
                    section = "site_dashboard";
                } else if (title.equals(dashboard.getResources().getString(R.string.sitedetail_about))) {
                    section = "site_about";
                } else if (title.equals(dashboard.getResources().getString(R.string.sitedetail_pages))) {
                    section = "site_pages";
                } else if (title.equals(dashboard.getResources().getString(R.string.sitedetail_events))) {
                    section = "site_events";
                } else if (title.equals(dashboard.getResources().getString(R.string.sitedetail_albums))) {
                    section = "site_albums";
                } else if (title.equals(dashboard.getResources().getString(R.string.common_files))) {
                    section = "site_files";
                } else if (title.equals(dashboard.getResources().getString(R.string.navigation_questions))) {
                    section = "questions";
                } else {
                    section = "";
                }

                String sectionName = sectionBuilder.append(section).toString();
                dashboard.trackEvent(event, tag, sectionName);
                NavigationDrawerActivity activity = (NavigationDrawerActivity) dashboard.getActivity();
                if (activity != null) {
                    activity.updateSnackbar();
                }

                ViewGroup.LayoutParams containerParams;
                ViewGroup.LayoutParams tabsParams;
                // A missing view leaves its params null, and the width updates below then skip it.
                View tabsView = dashboard.tabsView;
                if (tabsView != null) {
                    tabsParams = tabsView.getLayoutParams();
                } else {
                    tabsParams = null;
                }

                View tabsContainerView = dashboard.tabsContainerView;
                if (tabsContainerView != null) {
                    containerParams = tabsContainerView.getLayoutParams();
                } else {
                    containerParams = null;
                }

                ViewPagerAdapter pagerAdapter = dashboard.pagerAdapter;
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT. A HomeNewFragment page, or any page
                // on a phone, stretches both views to full width. Other pages on a tablet cap them
                // at tab_max_width. A null adapter fails the instanceof test and falls to the
                // tablet check.
                if ((pagerAdapter != null ? (BaseFragment) pagerAdapter.fragments.get(position) : null) instanceof HomeNewFragment) {
                    if (tabsParams != null) {
                        tabsParams.width = -1;
                    }

                    if (containerParams != null) {
                        containerParams.width = -1;
                    }
                } else if (AppUtils.isTablet()) {
                    if (tabsParams != null) {
                        // getDimension returns pixels as a float, and the int cast drops the
                        // fraction.
                        tabsParams.width = (int) dashboard.getResources().getDimension(R.dimen.tab_max_width);
                    }

                    if (containerParams != null) {
                        containerParams.width = (int) dashboard.getResources().getDimension(R.dimen.tab_max_width);
                    }
                } else {
                    if (tabsParams != null) {
                        tabsParams.width = -1;
                    }

                    if (containerParams != null) {
                        containerParams.width = -1;
                    }
                }

                return;
            }
            default: {
                // Works like kind 1 but for the zeus favourites fragment, which receives the
                // position through trackTabAnalytics instead of openTabAt.
                com.oblalin.aurora.zeus.favourites.FavouriteBaseFragment fragment = (com.oblalin.aurora.zeus.favourites.FavouriteBaseFragment) this.target;
                com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity activity = (com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity) fragment.getActivity();
                if (activity != null) {
                    activity.updateSnackbar();
                }

                fragment.trackTabAnalytics(position);
            }
        }
    }
}
