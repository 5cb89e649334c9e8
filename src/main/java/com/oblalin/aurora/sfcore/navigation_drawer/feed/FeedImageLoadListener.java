package com.oblalin.aurora.sfcore.navigation_drawer.feed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import links.ExternalLink;

/**
 * Glide listener for a feed card's link preview image. Both outcomes pass false to
 * applyVideoOverlay.
 */
public final class FeedImageLoadListener implements RequestListener {
    public final FeedAdapter adapter;
    public final FeedCardViewHolder holder;
    public final ExternalLink feedItem;

    public FeedImageLoadListener(FeedAdapter feedAdapter, FeedCardViewHolder feedCardViewHolder, ExternalLink redirectToUrlCard) {
        this.adapter = feedAdapter;
        this.holder = feedCardViewHolder;
        this.feedItem = redirectToUrlCard;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object obj, Target target, boolean z3) {
        FeedCardViewHolder feedCardViewHolder = this.holder;
        feedCardViewHolder.previewImageView.setVisibility(8);
        feedCardViewHolder.previewImageFrame.setVisibility(8);
        this.adapter.getClass();
        FeedAdapter.applyVideoOverlay(feedItem, feedCardViewHolder, false);
        return false;
    }

    @Override
    public final boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean z3) {
        Drawable drawable = (Drawable) obj;
        FeedCardViewHolder feedCardViewHolder = this.holder;
        feedCardViewHolder.previewContentLayout.setVisibility(0);
        feedCardViewHolder.previewPlaceholderView.setVisibility(8);
        this.adapter.getClass();
        FeedAdapter.applyVideoOverlay(feedItem, feedCardViewHolder, false);
        return false;
    }
}
