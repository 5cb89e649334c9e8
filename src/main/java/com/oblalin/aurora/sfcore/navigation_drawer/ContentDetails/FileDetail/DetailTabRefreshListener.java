/*
 * Handles a pull-to-refresh on the file detail's details tab. When the network is up it asks the
 * tab's presenter to reload the file; otherwise it stops the spinner at once. Drag progress
 * reported through onRefreshDistance is ignored.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.AppUtils;

import com.oblalin.aurora.commons.views.PullRefreshLayout;

public final class DetailTabRefreshListener implements PullRefreshLayout.OnRefreshListener {
   public final FileDetailDetailTabFragment fragment;

   public DetailTabRefreshListener(FileDetailDetailTabFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onRefresh() {
      DetailTabRefreshListener listener = this;
      if (AppUtils.isNetworkAvailable()) {
         // The false flag is passed to the presenter unchanged, and nothing on this path stops the
         // spinner.
         listener.fragment.fileDetailPresenter.requestFile(false);
      } else {
         // Offline: stop the refresh indicator instead of requesting the file
         SwipeRefreshLayout layout = listener.fragment.swipeRefreshLayout;
         // A null layout means there is no spinner to stop, so the offline branch does nothing.
         if (layout != null) {
            layout.setEnabled(true);
            listener.fragment.swipeRefreshLayout.setRefreshing(false);
         }
      }

   }

   @Override
   public final void onRefreshDistance(int distance, float fraction) {
   }
}
