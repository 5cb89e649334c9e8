/*
 * Copies window focus into a flag on a fragment: mode 0 sets ReplyFragment.isVisible and every
 * other mode sets FeedFragment.canLoadMore.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply;

import android.view.ViewTreeObserver;

import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment;
import com.oblalin.aurora.sfcore.utils.BaseFragment;

public final class ReplyWindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final BaseFragment fragment;
    public final int mode;

    public ReplyWindowFocusListener(BaseFragment baseFragment, int mode) {
        this.mode = mode;
        this.fragment = baseFragment;
    }

    public final void onWindowFocusChanged(boolean hasFocus) {
        int mode = this.mode;
        BaseFragment baseFragment = this.fragment;
        switch (mode) {
            // The cast needs the fragment to be a ReplyFragment.
            case 0:
                ((ReplyFragment) baseFragment).isVisible = hasFocus;
                return;
            // The cast needs the fragment to be a FeedFragment.
            default:
                ((FeedFragment) baseFragment).canLoadMore = hasFocus;
                return;
        }
    }
}
