/*
 * Receives a loaded image drawable, puts it into the image view of a feed row's view holder, and
 * queues a resize task built from the drawable's minimum size. The kind value is fixed at
 * construction. It decides which holder type the holder is cast to, and which resize mode and
 * scaling helper are used, so kind and holder must match.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.r0_2;

import app.devicetoken.MyUtility;

import app.ui.AppUtils;

import com.bumptech.glide.request.transition.Transition;

import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ResizeTask;

public final class DrawableTarget extends imagetarget.ResourceTarget {
    /**
     * 0 means the holder is a FeedPostViewHolder, and any other value means it is a
     * FeedItemViewHolder; the cast in applyDrawable throws if these disagree.
     */
    public final int kind;
    public final r0_2 owner;
    public final RecyclerView.ViewHolder holder;
    public final int index;
    public final Object data;

    public DrawableTarget(r0_2 owner, RecyclerView.ViewHolder holder, int index, Object data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
        this.index = index;
        this.data = data;
    }

    /**
     * Both branches hand the drawable straight to applyDrawable and ignore the transition.
     */
    @Override
    public final void onResourceReady(Drawable source, Transition transition) {
        Drawable drawable = source;
        int kind = this.kind;
        switch (kind) {
            case 0: {
                applyDrawable(drawable);
                return;
            }
            default: {
                applyDrawable(drawable);
            }
        }
    }

    public final void applyDrawable(Drawable drawable) {
        RecyclerView.ViewHolder holder = this.holder;
        int kind = this.kind;
        switch (kind) {
            case 0: {
                FeedPostViewHolder feedPostViewHolder = (FeedPostViewHolder) holder;
                int width = drawable.getMinimumWidth();
                int height = drawable.getMinimumHeight();
                // View.post queues the resize on the view's UI thread, so it runs only after the
                // drawable below has been set.
                feedPostViewHolder.postImage.post(new ResizeTask(this, width, height, 3));
                AppUtils.setScaledDrawable(drawable, feedPostViewHolder.postImage);
                return;
            }
            default: {
                // Every non-zero kind lands here, so the holder must be this profile feed holder
                // type or the cast fails.
                com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedItemViewHolder profileHolder = (com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedItemViewHolder) holder;
                int width = drawable.getMinimumWidth();
                int height = drawable.getMinimumHeight();
                profileHolder.postImage.post(new ResizeTask(this, width, height, 9));
                MyUtility.setImageDownscaled(drawable, profileHolder.postImage);
            }
        }
    }
}
