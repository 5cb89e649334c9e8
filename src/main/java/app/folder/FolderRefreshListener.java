/*
 * Handles a pull-to-refresh on the folder screen by either restarting the file load or just
 * stopping the spinner. A reload clears the list, hides the empty and error views, drops the
 * adapter, and asks the presenter to load again with the rootDirectory, siteId and id arguments
 * plus the current file type and sort order.
 */
package app.folder;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.AppUtils;

import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.Folder.FolderFragment;
import com.oblalin.aurora.commons.views.PullRefreshLayout;

import java.util.ArrayList;

public final class FolderRefreshListener implements PullRefreshLayout.OnRefreshListener {
    public final FolderFragment fragment;

    @Override
    public final void onRefresh() {
        boolean isNetworkAvailable = AppUtils.isNetworkAvailable();
        FolderFragment folderFragment = this.fragment;
        // Reloads only when online and showMoreLayout is true. A pull that arrives offline, or
        // while the flag is false, just stops the spinner and sets the flag back to true, so the
        // next pull can reload.
        if (isNetworkAvailable && folderFragment.showMoreLayout) {
            ArrayList arrayList = folderFragment.fileList;
            if (arrayList != null) {
                arrayList.clear();
            }
            folderFragment.emptyView.setVisibility(8);
            folderFragment.errorImage.setVisibility(8);
            folderFragment.errorLayout.setVisibility(8);
            folderFragment.showMoreLayout = false;
            if (folderFragment.adapter != null) {
                folderFragment.adapter = null;
            }
            String string = folderFragment.getArguments().getString("siteId");
            folderFragment.presenter.loadFiles(folderFragment.getArguments().getString("rootDirectory"), string, folderFragment.getArguments().getString("id"), folderFragment.fileType, null, "", folderFragment.sortOrder);
            return;
        }
        folderFragment.showMoreLayout = true;
        SwipeRefreshLayout swipeRefreshLayout = folderFragment.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(true);
            folderFragment.swipeRefreshLayout.setRefreshing(false);
        }
        // When offline, the error view is given the current row count.
        if (!AppUtils.isNetworkAvailable()) {
            this.fragment.showError(new Throwable("ERROR_INTERNETCONNECTION"), folderFragment.fileList.size(), folderFragment.errorLayout, folderFragment.errorText, folderFragment.errorImage);
        }
    }

    @Override
    public final void onRefreshDistance(int i, float f) {
    }

    public FolderRefreshListener(FolderFragment folderFragment) {
        this.fragment = folderFragment;
    }
}
