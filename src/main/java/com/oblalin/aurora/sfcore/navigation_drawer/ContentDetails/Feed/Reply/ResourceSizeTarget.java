/*
 * Glide target that, once a drawable is ready, sets it on an image view and posts a resize task to
 * that view, using the drawable's minimum width and height. mode picks the view: a ReplyHolder's
 * single image, a ReplyFragment's attachmentIcon3, a FeedPostViewHolder thumbnail, a
 * ReplyViewHolder preview, or the zeus ReplyFragment's link preview. Two constructors cover
 * adapter-plus-holder and fragment-plus-object callers, and the per-mode casts of owner and view
 * must match the constructor used.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r0_2;

import app.devicetoken.MyUtility;
import imagetarget.ResourceTarget;
import links.ExternalLink;
import app.ui.AppUtils;

import com.bumptech.glide.request.transition.Transition;
import com.oblalin.aurora.commons.base.BaseCommonFragment;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedAdapter;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedPostViewHolder;
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyViewHolder;

public final class ResourceSizeTarget extends ResourceTarget {
    public final int mode;
    public final Object owner;
    public final Object view;
    public final int position;

    /**
     * View.post defers the resize runnable until the view's queue runs, so the drawable set just
     * after the post is already in place when the resize executes.
     */
    public final void applyDrawable(Drawable drawable) {
        switch (mode) {
            case 0: {
                // getMinimumWidth/Height return the intrinsic size when it is positive and 0
                // otherwise, so a drawable with no intrinsic size passes 0 to the resize.
                int width = drawable.getMinimumWidth();
                int height = drawable.getMinimumHeight();
                ReplyHolder holder = (ReplyHolder) view;
                // The last argument of ResizeTask differs per mode: 1, 2, 5 or 6. Keep each
                // value with its mode.
                holder.singleImage.post(new ResizeTask(this, width, height, 1));
                AppUtils.setScaledDrawable(drawable, holder.singleImage);
                return;
            }
            case 1: {
                int width = drawable.getMinimumWidth();
                int height = drawable.getMinimumHeight();
                ReplyFragment fragment = (ReplyFragment) owner;
                // In this mode view holds an ExternalLink, not a view, and ResizeRunnable also
                // receives the position.
                fragment.attachmentIcon3.post(new ResizeRunnable(this, width, position, height, (ExternalLink) view));
                AppUtils.setScaledDrawable(drawable, fragment.attachmentIcon3);
                return;
            }
            case 2: {
                int width = drawable.getMinimumWidth();
                int height = drawable.getMinimumHeight();
                FeedPostViewHolder holder = (FeedPostViewHolder) view;
                holder.thumbnailView.post(new ResizeTask(this, width, height, 2));
                ImageView thumbnail = holder.thumbnailView;
                AppUtils.setScaledDrawable(drawable, thumbnail);
                // The thumbnail's max height is capped with the adapter's viewMode value after the
                // drawable is set.
                thumbnail.setMaxHeight(((FeedAdapter) owner).viewMode);
                return;
            }
            case 3: {
                int width = drawable.getMinimumWidth();
                int height = drawable.getMinimumHeight();
                ReplyViewHolder holder = (ReplyViewHolder) view;
                holder.imagePreview.post(new ResizeTask(this, width, height, 5));
                // Modes 3 and the default mode scale through MyUtility.setImageDownscaled instead
                // of AppUtils.setScaledDrawable.
                MyUtility.setImageDownscaled(drawable, holder.imagePreview);
                return;
            }
            default: {
                int width = drawable.getMinimumWidth();
                int height = drawable.getMinimumHeight();
                com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment fragment = (com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment) owner;
                fragment.linkImagePreviewImage.post(new ResizeTask(this, width, height, 6));
                MyUtility.setImageDownscaled(drawable, fragment.linkImagePreviewImage);
                return;
            }
        }
    }

    @Override
    public final void onResourceReady(Drawable obj, Transition transition) {
        // The transition is ignored; the drawable is applied at once.
        applyDrawable(obj);
    }

    /**
     * Used by modes 0, 2 and 3, where owner is the adapter and view is the holder.
     */
    public ResourceSizeTarget(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position, int mode) {
        super();
        this.mode = mode;
        this.owner = adapter;
        this.view = holder;
        this.position = position;
    }

    /**
     * Used by mode 1 and the default mode, where owner is the fragment and view may be any object,
     * such as an ExternalLink.
     */
    public ResourceSizeTarget(BaseCommonFragment baseCommonFragment, int position, Object view, int mode) {
        super();
        this.mode = mode;
        this.owner = baseCommonFragment;
        this.position = position;
        this.view = view;
    }
}
