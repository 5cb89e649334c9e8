/*
 * Pull-to-refresh handler for the event listing fragment that branches on the fragment's loading
 * flag.
 */
package app.renrevo;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.RenreVoEvents.Sites_DashBoard_Event_Listing_Fragment;
import com.oblalin.aurora.commons.views.PullRefreshLayout;

public final class SitesRefreshListener implements PullRefreshLayout.OnRefreshListener {
    public final Sites_DashBoard_Event_Listing_Fragment fragment;

    public SitesRefreshListener(Sites_DashBoard_Event_Listing_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.oblalin.aurora.commons.views.PullRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        Sites_DashBoard_Event_Listing_Fragment fragment = this.fragment;
        // When loading is already true, the empty-state views are hidden (8 is View.GONE) and
        // events are fetched again with loadEvents(false).
        if (fragment.loading) {
            fragment.refreshImage.setVisibility(8);
            fragment.noResultsText.setVisibility(8);
            fragment.noDataLayout.setVisibility(8);
            fragment.loadEvents(false);
            return;
        }
        // Otherwise it only sets loading and stops the spinner without loading anything; the next
        // pull then takes the branch above.
        fragment.loading = true;
        SwipeRefreshLayout swipeRefreshLayout = fragment.refreshLayout;
        // refreshLayout can be null, so it is checked before use.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(true);
            fragment.refreshLayout.setRefreshing(false);
        }
    }

    @Override // com.oblalin.aurora.commons.views.PullRefreshLayout.OnRefreshListener
    public final void onRefreshDistance(int i, float f) {
    }
}
