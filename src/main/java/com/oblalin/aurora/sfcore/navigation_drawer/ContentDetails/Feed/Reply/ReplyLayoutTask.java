/*
 * Resizes the reply fragment's attachmentIcon13 once a drawable's minimum size is known. A
 * drawable narrower than maxWidth writes its own width and height into the view's params;
 * otherwise the view gets new params that fill the parent, centred, with 10 margins.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.AppUtils;

public final class ReplyLayoutTask implements Runnable {
    public final ReplyImageTarget owner;
    public final int width;
    public final int maxWidth;
    public final int height;

    @Override
    public final void run() {
        ReplyFragment fragment = this.owner.fragment;
        int maxWidth = this.maxWidth;
        int width = this.width;
        // The test is strict: width 300 with maxWidth 360 keeps 300, while width 360 takes the
        // fill branch.
        if (width < maxWidth) {
            ViewGroup.LayoutParams layoutParams = fragment.attachmentIcon13.getLayoutParams();
            layoutParams.width = AppUtils.dpToPixels(width);
            ViewGroup.LayoutParams layoutParams2 = fragment.attachmentIcon13.getLayoutParams();
            layoutParams2.height = AppUtils.dpToPixels(this.height);
        } else {
            // -1 is MATCH_PARENT, and 17 is Gravity.CENTER. These new params replace the old
            // object, so earlier settings on the view are dropped.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            androidx.fragment.app.FragmentActivity activity = fragment.hostActivity;
            params.leftMargin = AppUtils.dpToPixels(10.0f);
            params.rightMargin = AppUtils.dpToPixels(10.0f);
            params.topMargin = AppUtils.dpToPixels(10.0f);
            params.gravity = 17;
            fragment.attachmentIcon13.setLayoutParams(params);
        }
        // The first branch edits the existing params in place, and only this call makes the view
        // measure again with them.
        fragment.attachmentIcon13.requestLayout();
    }

    public ReplyLayoutTask(ReplyImageTarget replyImageTarget, int width, int maxWidth, int height) {
        this.owner = replyImageTarget;
        this.width = width;
        this.maxWidth = maxWidth;
        this.height = height;
    }
}
