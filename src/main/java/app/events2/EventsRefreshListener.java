/*
 * Handles pull-to-refresh on the events listing. Before the first load completes, it hides the
 * refresh image, no-results text and empty layout and calls loadEvents(false). Otherwise it stops
 * the spinner and leaves pulling enabled.
 */
package app.events2;

import android.view.View;

import com.oblalin.aurora.sfcore.navigation_drawer.Events.Events_Listing_Fragment;
import com.oblalin.aurora.commons.views.PullRefreshLayout;

public final class EventsRefreshListener implements PullRefreshLayout.OnRefreshListener {
    public final Events_Listing_Fragment fragment;

    public EventsRefreshListener(Events_Listing_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        Events_Listing_Fragment fragment = this.fragment;

        if (fragment.firstLoad) {
            fragment.refreshImage.setVisibility(View.GONE);
            fragment.noResultsText.setVisibility(View.GONE);
            fragment.noDataLayout.setVisibility(View.GONE);
            fragment.loadEvents(false);
        } else {
            if (fragment.refreshLayout != null) {
                fragment.refreshLayout.setEnabled(true);
                fragment.refreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public final void onRefreshDistance(int distance, float percent) {

    }
}
