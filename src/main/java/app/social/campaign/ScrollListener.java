/*
 * Reacts to scroll changes on one of four screens, picked by the mode given at construction: 0 the
 * sfcore share-campaign activity, 1 a reply fragment, 2 a search fragment, and any other value the
 * zeus share-campaign activity. The target is cast to the type its mode names, so a mismatched
 * pair throws ClassCastException on the first scroll. Every branch treats scrollY > 0 as scrolled
 * away from the top and scrollY <= 0 as at the top.
 */
package app.social.campaign;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity;
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment;
import com.oblalin.aurora.zeus.navigation_drawer.Search.SearchFragment;
import com.oblalin.aurora.commons.views.PullRefreshLayout;

import app.util.CommonUtils;
import app.tasks.TaskRunnable;

public final class ScrollListener implements View.OnScrollChangeListener {
    public final int mode;
    public final Object target;

    public ScrollListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                // Away from the top the snackbar text is hidden; at the top the activity redraws
                // it through updateSnackbar.
                if (scrollY > 0) {
                    ((ShareCampaignActivity) target).snackbarTextView.setVisibility(8);
                    return;
                } else {
                    ((ShareCampaignActivity) target).updateSnackbar();
                    return;
                }
            case 1:
                final ReplyFragment replyFragment = (ReplyFragment) target;
                // The keyboard is hidden on every scroll of the reply screen.
                CommonUtils.hideKeyboard(replyFragment.commentEditText);
                if (replyFragment.isAdded() && replyFragment.highlightedCommentIndex >= 0 && replyFragment.hasMoreItems && replyFragment.feedType != null) {
                    String feedType = replyFragment.feedType;
                    if (!feedType.isEmpty()) {
                        float scrollPosition = scrollY;
                        View commentsView = replyFragment.commentsRecyclerView;
                        if (commentsView != null) {
                            float listY = commentsView.getY();
                            // The highlighted comment's view is found by counting from the end:
                            // with 10 recent comments and highlightedCommentIndex 2 it is child 7.
                            // Its y plus the list's own y gives its position in the scroll view.
                            float highlightedY = replyFragment.commentsRecyclerView.getChildAt((replyFragment.recentComments.size() - replyFragment.highlightedCommentIndex) - 1).getY() + listY;
                            // Refresh once the highlighted comment is within 300px of the scroll position
                            if (highlightedY == scrollPosition || (highlightedY > scrollPosition - 300.0F && highlightedY < scrollPosition + 300.0F)) {
                                // Example: highlightedY 1000 with scrollY 800 gives 500 < 1000 <
                                // 1100, so a refresh is scheduled; scrollY 1400 does not.
                                replyFragment.scheduleRefresh();
                            }
                        }
                    }
                }
                if (scrollY > 0) {
                    replyFragment.snackbarTextView.setVisibility(8);
                    return;
                } else {
                    // At the top, TaskRunnable(this, 20) is posted to run 100 ms later.
                    replyFragment.nestedScrollView.postDelayed(new TaskRunnable(this, 20), 100L);
                    return;
                }
            case 2:
                SearchFragment searchFragment = (SearchFragment) target;
                AppCompatEditText appCompatEditText = searchFragment.searchInput;
                // The keyboard is hidden only when the search box holds text.
                if (appCompatEditText != null && appCompatEditText.getText().length() > 0) {
                    CommonUtils.hideKeyboard(searchFragment.searchInput);
                }
                PullRefreshLayout refreshLayout = searchFragment.refreshLayout;
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                // The activity must be a NavigationDrawerActivity; the navigation bar is shown
                // once scrolled down and hidden again at the top.
                if (scrollY > 0) {
                    ((NavigationDrawerActivity) searchFragment.getActivity()).showNavigationBar();
                    return;
                } else {
                    ((NavigationDrawerActivity) searchFragment.getActivity()).hideNavigationBar();
                    return;
                }
            default:
                // This mode hides the snackbar text in both cases; at the top it also calls
                // e_2.r() first.
                if (scrollY > 0) {
                    ((com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ShareCampaignActivity) target).snackbarTextView.setVisibility(8);
                    return;
                } else {
                    com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ShareCampaignActivity activity = (com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ShareCampaignActivity) target;
                    com.google.gson.internal.e_2.r();
                    activity.snackbarTextView.setVisibility(8);
                    return;
                }
        }
    }
}
