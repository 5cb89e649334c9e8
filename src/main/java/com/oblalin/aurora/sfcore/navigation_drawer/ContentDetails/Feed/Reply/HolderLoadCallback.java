/*
 * Picasso callback that swaps a reply row between its loaded image and its fallback view when a
 * thumbnail request ends, then has the row's adapter re-bind the video indicator for that item.
 * The kind value fixes which adapter, holder and item types the untyped fields are cast to, so the
 * constructor's arguments must match it. Success shows the image view and hides the fallback, and
 * error does the opposite. Both paths end with the same bindVideoIndicator call.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import media.ContentItem;
import links.ExternalLink;

import com.squareup.picasso.Callback;

/**
 * case 0 - ReplyFeedAdapter-ExternalLink/ReplyHolder (thumbnail and placeholder) <br>
 * other - zeus ReplyListAdapter-ContentItem/ReplyHolder <br>
 */
public final class HolderLoadCallback implements Callback {
    /**
     * Kind 0 requires a ReplyFeedAdapter, a ReplyHolder and an ExternalLink. Any other kind
     * requires the zeus ReplyListAdapter, a ReplyHolder and a ContentItem, or the casts throw.
     */
    public final int kind;
    /**
     * Kept untyped so one callback class serves both the sfcore and zeus reply adapters; each
     * field is cast by kind only when Picasso calls back.
     */
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final Object item;

    /**
     * Only stores references and checks nothing, so a kind that does not match the arguments shows
     * up as a ClassCastException inside the Picasso callback.
     */
    public HolderLoadCallback(final RecyclerView.Adapter adapter, final RecyclerView.ViewHolder hold, final Object item, final int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = hold;
        this.item = item;
    }

    @Override
    public void onSuccess() {
        switch (this.kind) {
            // Kind 0 on success: linkThumbnail becomes VISIBLE and placeholderImage GONE, then the
            // feed adapter re-binds the ExternalLink's video indicator.
            case 0:
                ((ReplyHolder) this.holder).linkThumbnail.setVisibility(View.VISIBLE);
                ((ReplyHolder) this.holder).placeholderImage.setVisibility(View.GONE);
                ((ReplyFeedAdapter) this.adapter).bindVideoIndicator((ExternalLink) this.item, (ReplyHolder) this.holder);
                return;
            default:
                ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyViewHolder) this.holder).contentView.setVisibility(View.VISIBLE);
                ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyViewHolder) this.holder).errorView.setVisibility(View.GONE);
                ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyListAdapter) this.adapter).bindVideoIndicator((ContentItem) this.item, (com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyViewHolder) this.holder);
                return;
        }
    }

    @Override
    public void onError(Exception e) {
        switch (this.kind) {
            case 0:
                ((ReplyHolder) this.holder).linkThumbnail.setVisibility(View.GONE);
                ((ReplyHolder) this.holder).placeholderImage.setVisibility(View.VISIBLE);
                ((ReplyFeedAdapter) this.adapter).bindVideoIndicator((ExternalLink) this.item, (ReplyHolder) this.holder);
                return;
            default:
                ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyViewHolder) this.holder).contentView.setVisibility(View.GONE);
                ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyViewHolder) this.holder).errorView.setVisibility(View.VISIBLE);
                ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyListAdapter) this.adapter).bindVideoIndicator((ContentItem) this.item, (com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyViewHolder) this.holder);
                return;
        }
    }
}
