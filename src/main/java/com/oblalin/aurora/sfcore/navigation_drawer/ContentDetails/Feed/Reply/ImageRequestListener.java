/*
 * Glide request listener that updates a reply, carousel or event view holder when an image load
 * ends, with the branch fixed by caseIndex at construction. On success, handleReady only toggles
 * view visibility. On failure, onLoadFailed either switches the reply layouts to their placeholder
 * or passes the item and the holder's image views back to the owning adapter to load a fallback.
 * owner and payload are plain Objects cast per case, so the caller must pass the types that match
 * the index. Every branch returns false, so Glide still delivers the resource or error to the
 * target as usual.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.carousal.CampaignCarouselAdapter;
import app.carousal.CarousalAdapter;
import app.carousal.CarousalViewHolder;
import app.carousal.CarouselAdapter;
import app.carousal.CarouselViewHolder;
import app.carousal.EventViewHolder;
import media.ContentItem;
import links.ExternalLink;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.oblalin.aurora.sfcore.model.Activity.Carousal_new.CarouselItem;
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyListAdapter;
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyViewHolder;

public final class ImageRequestListener implements RequestListener<Drawable> {
    /**
     * 0 is the ReplyHolder/ExternalLink path, 1 the CarousalViewHolder, 2 the EventViewHolder, 3
     * the CarouselViewHolder, and any other value the ReplyViewHolder/ContentItem path.
     */
    public final int caseIndex;
    /**
     * Read only by onLoadFailed cases 1 to 3, each cast to a different adapter class; the other
     * cases never touch it.
     */
    public final RecyclerView.Adapter adapter;
    /**
     * Cases 0 and default hold the view holder here, while cases 1 to 3 hold the CarouselItem that
     * is being loaded.
     */
    public final Object owner;
    /**
     * Cases 0 and default hold the link or content item, while cases 1 to 3 hold the view holder.
     */
    public final Object payload;

    /**
     * Ignores all three arguments: the outcome depends only on caseIndex and the stored owner and
     * payload.
     */
    public final boolean handleReady(Object item, Target<Drawable> value, DataSource dataSource) {
        switch (caseIndex) {
            case 0:
                ((ReplyHolder) owner).linkPreviewImage.setVisibility(View.VISIBLE);
                ((ReplyHolder) owner).linkThumbnail.setVisibility(View.GONE);
                ((ReplyHolder) owner).placeholderImage.setVisibility(View.GONE);
                // Called on both success and failure, after the visibility changes, so the video
                // indicator is always re-bound from the ExternalLink whatever the load result.
                ReplyFeedAdapter.bindVideoIndicator((ExternalLink) payload, (ReplyHolder) owner);
                return false;
            case 1:
                ((CarousalViewHolder) payload).campaignPlaceholder.setVisibility(View.GONE);
                return false;
            case 2:
                ((EventViewHolder) payload).campaignPlaceholder.setVisibility(View.GONE);
                return false;
            case 3:
                ((CarouselViewHolder) payload).videoPlayButton.setVisibility(View.GONE);
                return false;
            default:
                ((ReplyViewHolder) owner).progressView.setVisibility(View.VISIBLE);
                ((ReplyViewHolder) owner).linkPreviewView.setVisibility(View.GONE);
                ((ReplyViewHolder) owner).placeholderView.setVisibility(View.GONE);
                // Mirrors case 0 for the other reply holder type: progressView is shown, and the
                // preview and placeholder are hidden.
                ReplyListAdapter.bindVideoIndicator((ContentItem) payload, (ReplyViewHolder) owner);
                return false;
        }
    }

    /**
     * Cases 0 and default show the placeholder and hide the image views. Cases 1 to 3 change no
     * visibility themselves and leave the fallback to the adapter method they call.
     */
    @Override
    public final boolean onLoadFailed(GlideException exception, Object item, Target<Drawable> value, boolean flag) {
        switch (caseIndex) {
            case 0:
                ((ReplyHolder) owner).linkPreviewImage.setVisibility(View.GONE);
                ((ReplyHolder) owner).linkThumbnail.setVisibility(View.GONE);
                ((ReplyHolder) owner).placeholderImage.setVisibility(View.VISIBLE);
                ReplyFeedAdapter.bindVideoIndicator((ExternalLink) payload, (ReplyHolder) owner);
                return false;
            case 1:
                ((CarousalAdapter) adapter).loadCampaignImage(((CarouselItem) owner).getCampaignData().getOembed(), ((CarousalViewHolder) payload).sliderImage, ((CarousalViewHolder) payload).campaignPlaceholder);
                return false;
            case 2:
                ((CampaignCarouselAdapter) adapter).bind((CarouselItem) owner, ((EventViewHolder) payload).sliderImage, ((EventViewHolder) payload).campaignPlaceholder);
                return false;
            case 3:
                ((CarouselAdapter) adapter).setMediaBackground((CarouselItem) owner, ((CarouselViewHolder) payload).sliderImage, ((CarouselViewHolder) payload).videoPlayButton);
                return false;
            default:
                ((ReplyViewHolder) owner).imagePreview.setVisibility(View.GONE);
                ((ReplyViewHolder) owner).errorView.setVisibility(View.GONE);
                ((ReplyViewHolder) owner).placeholderView.setVisibility(View.VISIBLE);
                ReplyListAdapter.bindVideoIndicator((ContentItem) payload, (ReplyViewHolder) owner);
                return false;
        }
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object item, Target<Drawable> value, DataSource dataSource, boolean flag) {
        // The loaded drawable and the first-resource flag are dropped; only the stored state
        // decides what changes.
        return handleReady(item, value, dataSource);
    }

    /**
     * Argument order is adapter, owner, payload, caseIndex. For case 0 and the default case the
     * adapter is never read.
     */
    public ImageRequestListener(RecyclerView.Adapter adapter, Object owner, Object payload, int caseIndex) {
        this.caseIndex = caseIndex;
        this.adapter = adapter;
        this.owner = owner;
        this.payload = payload;
    }
}
