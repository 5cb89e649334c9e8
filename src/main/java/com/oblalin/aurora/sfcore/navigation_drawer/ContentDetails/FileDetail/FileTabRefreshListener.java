/*
 * Handles a pull-to-refresh on the file detail's file tab, which works like the details-tab
 * listener. The difference is that it first marks the fragment's request as coming from a pull,
 * then asks the presenter to reload the file. Offline, it only stops the spinner.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.AppUtils;

import com.oblalin.aurora.commons.views.PullRefreshLayout;

public final class FileTabRefreshListener implements PullRefreshLayout.OnRefreshListener {
   public final FileDetailFileTabFragment fragment;

   public FileTabRefreshListener(FileDetailFileTabFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onRefresh() {
      FileTabRefreshListener listener = this;
      if (AppUtils.isNetworkAvailable()) {
         // Set before the request is sent, so any code that reads the flag while this request is
         // handled already sees true.
         listener.fragment.isPullRefresh = true;
         listener.fragment.fileDetailPresenter.requestFile(false);
      } else {
         // Offline: stop the refresh indicator instead of requesting the file
         SwipeRefreshLayout layout = listener.fragment.swipeRefreshLayout;
         // With no layout there is no spinner to stop, so the offline path ends here.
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
