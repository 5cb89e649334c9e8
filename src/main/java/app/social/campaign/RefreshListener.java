/*
 * Responds to a pull-to-refresh on the sfcore campaign fragment. When canLoadMore is set, it marks
 * a fresh first load, hides the empty-state views and reloads campaigns; otherwise it stops the
 * swipe spinner and leaves the layout enabled.
 */
package app.social.campaign;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.SocialCampaignFragment;
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout;

public final class RefreshListener implements PullRefreshLayout.OnRefreshListener {

    public final SocialCampaignFragment fragment;

    public RefreshListener(SocialCampaignFragment socialCampaignFragment) {
        this.fragment = socialCampaignFragment;
    }

    @Override
    public final void onRefresh() {
        SocialCampaignFragment socialCampaignFragment = this.fragment;
        if (socialCampaignFragment.canLoadMore) {
            // Both flags are set before loadCampaigns is called, so the load can read them.
            socialCampaignFragment.isRefreshing = true;
            socialCampaignFragment.isInitialLoad = true;
            socialCampaignFragment.refreshImageView.setVisibility(View.GONE);
            socialCampaignFragment.noResultsTitleText.setVisibility(View.GONE);
            socialCampaignFragment.noDataLayout.setVisibility(View.GONE);
            socialCampaignFragment.loadCampaigns();
            return;
        }
        SwipeRefreshLayout swipeRefreshLayout = socialCampaignFragment.swipeRefreshLayout;
        // When swipeRefreshLayout is null, nothing happens.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(true);
            socialCampaignFragment.swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Drag distance is ignored.
     */
    @Override
    public final void onRefreshDistance(int distance, float percent) {
    }
}
