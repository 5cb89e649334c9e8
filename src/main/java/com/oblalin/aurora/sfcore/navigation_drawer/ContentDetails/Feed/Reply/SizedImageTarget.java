/*
 * Image load target shared by two reply list holder types, chosen by mode. When a drawable is
 * ready, it is set on the holder's view at once, and a ResizeTask is posted to that view. The task
 * (mode 0, or mode 4 for any other value) sizes the view against maxWidth and refreshes the video
 * indicator from owner.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppUtils;
import app.display.DisplayUtils;

import com.bumptech.glide.request.transition.Transition;

import imagetarget.ResourceTarget;

public final class SizedImageTarget extends ResourceTarget {
    /**
     * Only 0 is told apart; any other value is treated as the zeus ReplyViewHolder case.
     */
    public final int mode;
    public final RecyclerView.Adapter host;
    public final RecyclerView.ViewHolder holder;
    /**
     * Float width limit that ResizeTask modes 0 and 4 compare the drawable's minimum width with.
     */
    public final float maxWidth;
    /**
     * Read as an ExternalLink by ResizeTask mode 0 and as a ContentItem by mode 4.
     */
    public final Object owner;

    public final void sizeToDrawable(Drawable drawable) {
        int mode = this.mode;
        RecyclerView.ViewHolder holder = this.holder;
        switch (mode) {
            case 0: {
                int minimumWidth = drawable.getMinimumWidth();
                int minimumHeight = drawable.getMinimumHeight();
                ReplyHolder replyHolder = (ReplyHolder) holder;
                // post defers the resize until after this callback, so the drawable is set first.
                // A drawable without an intrinsic size reports 0, which takes the narrow branch.
                replyHolder.linkPreviewImage.post(new ResizeTask(this, minimumWidth, minimumHeight, 0));
                AppUtils.setScaledDrawable(drawable, replyHolder.linkPreviewImage);
                return;
            }
            default: {
                int minimumWidth = drawable.getMinimumWidth();
                int minimumHeight = drawable.getMinimumHeight();
                com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyViewHolder viewHolder = (com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyViewHolder) holder;
                // Pairs with ResizeTask mode 4 and sets the image through
                // DisplayUtils.setImageDownscaled instead of AppUtils.
                viewHolder.contentLayout.post(new ResizeTask(this, minimumWidth, minimumHeight, 4));
                DisplayUtils.setImageDownscaled(drawable, viewHolder.contentLayout);
                return;
            }
        }
    }

    @Override
    public final void onResourceReady(Drawable obj, Transition _request) {
        int mode = this.mode;
        Drawable drawable = obj;
        switch (mode) {
            case 0: {
                sizeToDrawable(drawable);
                return;
            }
            default: {
                sizeToDrawable(drawable);
                return;
            }
        }
    }
    public SizedImageTarget(RecyclerView.Adapter host, RecyclerView.ViewHolder holder, float maxWidth, Object owner, int mode) {
        super();
        this.mode = mode;
        this.host = host;
        this.holder = holder;
        this.maxWidth = maxWidth;
        this.owner = owner;
    }
}
