package people;

import android.view.View;

import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.RenreVoAbout.SiteAboutMemberFragment;
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout;

/**
 * Pull-to-refresh of a site's member list. While a load is running (loading false) a pull only
 * stops the spinner; otherwise the empty-state views are hidden and the first page is loaded again.
 */
public final class MembersRefreshListener implements PullRefreshLayout.OnRefreshListener {
    public final SiteAboutMemberFragment fragment;

    public MembersRefreshListener(SiteAboutMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        SiteAboutMemberFragment fragment = this.fragment;
        if (fragment.loading) {
            fragment.noResultsText.setVisibility(View.GONE);
            fragment.noResultsTitle.setVisibility(View.GONE);
            fragment.noDataLayout.setVisibility(View.GONE);
            fragment.loadMembers(false);
            return;
        }
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setEnabled(true);
            fragment.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public final void onRefreshDistance(int distance, float rate) {
    }
}
