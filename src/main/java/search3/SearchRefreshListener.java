/*
 * Handles pull-to-refresh on the search screen. When the network is up, it hides the no-data
 * layout, marks every search tab as not loaded and rebuilds the tabs. When the network is down, it
 * only stops the refresh spinner.
 */
package search3;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.AppUtils;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.sfcore.navigation_drawer.Search.SearchDetailFragment;
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout;

public final class SearchRefreshListener implements PullRefreshLayout.OnRefreshListener {
    public final SearchDetailFragment fragment;

    public SearchRefreshListener(SearchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        boolean isConnected = AppUtils.isNetworkAvailable();
        if (isConnected) {
            ((View) fragment.viewReference.get()).findViewById(R.id.rLayoutNodataAvailable).setVisibility(View.GONE);
            // These flags are cleared before setupTabs runs, so it sees every tab marked as not
            // loaded.
            fragment.isSearchLoaded = false;
            fragment.isTopTabLoaded = false;
            fragment.isPeopleTabLoaded = false;
            fragment.isSitesTabLoaded = false;
            fragment.isNewsTabLoaded = false;
            fragment.setupTabs();
        } else {
            SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefreshLayout;
            // The layout may be absent; when it is present, it is re-enabled so the user can pull
            // again.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setEnabled(true);
                fragment.swipeRefreshLayout.setRefreshing(false);
            }
        }

    }

    @Override
    public void onRefreshDistance(int refreshDistance, float percent) {
    }
}
