/*
 * Image load target for a reply fragment's attachmentIcon13. When the drawable arrives, it is set
 * on the view through AppUtils.setScaledDrawable, and a ReplyLayoutTask is posted to the same view
 * to size it against maxWidth.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply;

import android.graphics.drawable.Drawable;

import app.ui.AppUtils;

import com.bumptech.glide.request.transition.Transition;

import imagetarget.ResourceTarget;

public final class ReplyImageTarget extends ResourceTarget {
    public final ReplyFragment fragment;
    public final int maxWidth;

    @Override
    public final void onResourceReady(Drawable o, Transition _request) {
        Drawable drawable = o;
        int minimumWidth = drawable.getMinimumWidth();
        int minimumHeight = drawable.getMinimumHeight();
        ReplyFragment fragment = this.fragment;
        // post queues the task to run after this callback returns, so by the time it resizes the
        // view the drawable is already set on it.
        fragment.attachmentIcon13.post(new ReplyLayoutTask(this, minimumWidth, this.maxWidth, minimumHeight));
        AppUtils.setScaledDrawable(drawable, fragment.attachmentIcon13);
    }

    public ReplyImageTarget(ReplyFragment replyFragment, int i) {
        super();
        this.fragment = replyFragment;
        this.maxWidth = i;
    }
}
