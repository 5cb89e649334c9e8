package feed.attachment;

import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AllFiles_Fragment;
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout;

/**
 * Pull-to-refresh of a file list tab: the pull spinner stops and the list reloads from scratch,
 * showing the tab's own progress bar meanwhile.
 */
public final class RefreshListener implements PullRefreshLayout.OnRefreshListener {

    public final AllFiles_Fragment fragment;

    public RefreshListener(AllFiles_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.reloadFiles();
    }

    @Override
    public final void onRefreshDistance(int distance, float rate) {
    }
}
