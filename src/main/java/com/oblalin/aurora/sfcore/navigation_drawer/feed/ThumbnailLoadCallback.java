/*
 * Picasso callback for a link thumbnail. It shows either the image or the placeholder, then calls
 * FeedAdapter.applyVideoOverlay for the same link and holder, passing whether the thumbnail
 * loaded.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed;

import android.view.View;

import com.squareup.picasso.Callback;

import links.ExternalLink;

public final class ThumbnailLoadCallback implements Callback {
    public final FeedAdapter feed;
    public final FeedPostViewHolder holder;
    public final ExternalLink item;

    public ThumbnailLoadCallback(FeedAdapter feed, FeedPostViewHolder holder, ExternalLink item){
        this.feed = feed;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onSuccess() {
        FeedPostViewHolder holder = this.holder;
        holder.thumbnailImage.setVisibility(View.VISIBLE);
        holder.thumbnailPlaceholder.setVisibility(View.GONE);
        FeedAdapter.applyVideoOverlay(item, holder, true);
    }

    @Override
    public final void onError(Exception e) {
        // The error is only printed; no retry happens here.
        e.printStackTrace();
        FeedPostViewHolder holder = this.holder;
        holder.thumbnailImage.setVisibility(View.GONE);
        holder.thumbnailPlaceholder.setVisibility(View.VISIBLE);
        FeedAdapter.applyVideoOverlay(item, holder, false);
    }
}
