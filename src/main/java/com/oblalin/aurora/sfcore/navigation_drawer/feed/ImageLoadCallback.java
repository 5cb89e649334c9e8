/*
 * Picasso callback that switches a feed post's preview between the loaded image and its
 * placeholder. A successful load shows the image and hides the placeholder, and a failed load does
 * the reverse. Both kind values behave the same.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed;

import android.view.View;

import com.squareup.picasso.Callback;

public final class ImageLoadCallback implements Callback {
    public final int kind;
    public final FeedPostViewHolder holder;

    public ImageLoadCallback(FeedPostViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onSuccess() {
        FeedPostViewHolder holder = this.holder;
        int kind = this.kind;
        switch (kind) {
            case 0:
                holder.previewImage.setVisibility(View.VISIBLE);
                // GONE rather than INVISIBLE takes the placeholder out of the layout, so the image
                // can use its space.
                holder.previewPlaceholder.setVisibility(View.GONE);
                return;
            default:
                holder.previewImage.setVisibility(View.VISIBLE);
                holder.previewPlaceholder.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onError(Exception e) {
        FeedPostViewHolder holder = this.holder;
        int kind = this.kind;
        switch (kind) {
            case 0:
                holder.previewImage.setVisibility(View.GONE);
                holder.previewPlaceholder.setVisibility(View.VISIBLE);
                return;
            default:
                holder.previewImage.setVisibility(View.GONE);
                holder.previewPlaceholder.setVisibility(View.VISIBLE);
        }
    }
}
