/*
 * Runs one home navigation or polling step, chosen by mode. Modes 0, 2 and 3 set selectedMenuId,
 * refresh the title and build a fragment transaction for container_layout with the events,
 * must-read or sites fragment. Mode 4 selects the people menu item, and any value other than 0 to
 * 4 selects the feed item, each after clearing isMenuRefreshPending. Mode 1 reposts itself on
 * pollingHandler, refreshing the screen when conditions allow and tracking poll count in the
 * application-wide resumeCount.
 */
package app.listeners2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.sfcore.mustread.view.MustReadFragment;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.Events.Events_Listing_Fragment;
import com.oblalin.aurora.zeus.teltavan.views.SiteGridFragment;
import com.oblalin.aurora.sfcore.utils.BaseFragment;

import java.util.concurrent.TimeUnit;

import okio.v;

import app.components.AppComponents;
import app.context.BaseApplication;
import app.ui.AppUtils;
import app.prefs.PrefsHolder;

import com.google.gson.internal.e_2;

/**
 * Handles navigation for home
 */
public final class HomeNavigationTask implements Runnable {

    public final Home_BaseActivity activity;
    public final int mode;

    public HomeNavigationTask(Home_BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Home_BaseActivity activity = this.activity;
        int mode = this.mode;
        if (mode == 4) {
            activity.isMenuRefreshPending = false;
            activity.selectMenuItem(R.id.menu_people, false);
        } else if (mode != 0) {
            if (mode == 2) {
                // Each transaction uses the "home" string plus selectedMenuId, so the id is
                // assigned before the transaction is built.
                BaseFragment fragment = MustReadFragment.Companion.newInstance();
                activity.selectedMenuId = R.drawable.must_read;
                activity.updateTitleForMenu();
                FragmentManager manager = activity.getSupportFragmentManager();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
                transaction.d(R.id.container_layout, fragment, fragment.getClass().getName(), 1);
                transaction.c("home" + activity.selectedMenuId);
                transaction.h();
                return;
            } else if (mode == 3) {
                Fragment siteFragment = new SiteGridFragment();
                activity.selectedMenuId = R.id.menu_sites;
                activity.updateTitleForMenu();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
                fragmentTransaction.d(R.id.container_layout, siteFragment, SiteGridFragment.class.getName(), 1);
                fragmentTransaction.c("home" + activity.selectedMenuId);
                fragmentTransaction.h();
                return;
            } else if (mode == 1) {
                // Each run reposts itself until pollingStopped is set. When offline or without
                // a session the refresh is skipped, but the next poll is still scheduled.
                if (!activity.pollingStopped) {
                    if (AppUtils.isNetworkAvailable()) {
                        if (v.J(e_2.e())) {
                            if (AppComponents.isSessionActive(PrefsHolder.getPrefs())) {
                                Home_BaseActivity frag = activity;
                                frag.startRefresh();
                                frag.refreshScreen();
                            }
                        }
                    }
                    // The first polls use the short delay, later ones the long delay; the count restarts after 8
                    if (BaseApplication.instance.resumeCount + 1 < 5) {
                        // Posting this same instance carries mode and activity over to the next
                        // poll; the delay fields are treated as seconds and converted to
                        // milliseconds.
                        activity.pollingHandler.postDelayed(this, TimeUnit.SECONDS.toMillis((long) activity.firstRequestCode));
                        BaseApplication.instance.resumeCount++;
                    } else if (BaseApplication.instance.resumeCount + 1 > 8) {
                        activity.pollingHandler.postDelayed(this, TimeUnit.SECONDS.toMillis((long) activity.secondRequestCode));
                        BaseApplication.instance.resumeCount = 0;
                    } else {
                        BaseApplication.instance.resumeCount++;
                        activity.pollingHandler.postDelayed(this, TimeUnit.SECONDS.toMillis((long) activity.secondRequestCode));
                    }
                } else {
                    // Stopping resets the shared counter so a later polling run starts again with
                    // short delays; nothing is reposted.
                    BaseApplication.instance.resumeCount = 0;
                    return;
                }
            } else {
                activity.isMenuRefreshPending = false;
                activity.selectMenuItem(R.id.menu_feed, false);
            }
        } else if (e_2.Y()) {
            Fragment f2 = new Events_Listing_Fragment();
            Bundle args = new Bundle();
            // siteId is set to an empty string rather than left out, so getString on these
            // arguments returns "" instead of null.
            args.putString("siteId", "");
            f2.setArguments(args);
            activity.selectedMenuId = R.drawable.events;
            activity.updateTitleForMenu();
            FragmentManager fm2 = activity.getSupportFragmentManager();
            androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fm2);
            fragmentTransaction.d(R.id.container_layout, f2, Events_Listing_Fragment.class.getName(), 1);
            fragmentTransaction.c("home" + activity.selectedMenuId);
            fragmentTransaction.h();
        }
    }
}
