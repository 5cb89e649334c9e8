/*
 * Glide request listener that adjusts a reply or carousel view when an image request ends, with
 * kind choosing how the untyped host and data are cast and what is changed. On success
 * onResourceReady hands off to handleResource. For kind 0 that shows the link preview image and
 * hides actionsLayout, the default kind does the same for a zeus ReplyFragment's ContentItem, and
 * kinds 1 and 2 change nothing. On failure kind 0 and the default hide their preview containers,
 * while kinds 1 and 2 show the carousel image with the external_carousal drawable as its
 * background. Every path returns false, so Glide still delivers the result or the error drawable
 * to the target itself.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.carousal.CarousalAdapter;
import app.carousal.CarouselAdapter;
import app.carousal.CarouselViewHolder;
import media.ContentItem;
import links.ExternalLink;
import app.util.ListUtils;

import com.simpplr.cb.envestnet.R;

/**
 * Use <br>
 * case 0-ReplyFragment-ExternalLink  <br>
 * case 1-CarousalAdapter-ImageView     <br>
 * case 2-CarouselAdapter-CarouselViewHolder  <br>
 * other-zeus ReplyFragment-ContentItem <br>
 */
public final class ImageLoadListener implements RequestListener {
    public final int kind;
    /**
     * Host is the object that owns the views, such as a fragment or a carousel adapter, and data
     * is the item or view acted on. Both are cast by kind, so a mismatch throws ClassCastException
     * inside the callback.
     */
    public final Object host;
    public final Object data;

    public ImageLoadListener(final int kind, final Object host, final Object data) {
        this.kind = kind;
        this.host = host;
        this.data = data;
    }

    /**
     * Gets the model passed through from onResourceReady. None of its arguments is read; only
     * kind, host and data decide the effect.
     */
    public boolean handleResource(Object resource, Target target, DataSource dataSource) {
        switch (this.kind) {
            case 0:
                ReplyFragment fragmentFailure = (ReplyFragment) this.host;
                ExternalLink link = (ExternalLink) this.data;
                fragmentFailure.attachmentIcon3.setVisibility(View.VISIBLE);
                fragmentFailure.actionsLayout.setVisibility(View.GONE);
                // The success and failure paths both end with setLinkPreview(link, false), so the
                // preview is refreshed however the load ends.
                fragmentFailure.setLinkPreview(link, false);
                return false;
            case 1:
            case 2:
                return false;
            default:
                com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment fragment =
                        (com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment) this.host;
                fragment.linkImagePreviewImage.setVisibility(View.VISIBLE);
                fragment.commentLayout.setVisibility(View.GONE);
                fragment.setVideoPreview((ContentItem) this.data, false);
                return false;
        }
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        switch (kind) {
            case 0:
                ReplyFragment fragmentFailure = (ReplyFragment) host;
                ExternalLink link = (ExternalLink) data;
                fragmentFailure.completeLinkLayout.setVisibility(View.GONE);
                fragmentFailure.contentLayout4.setVisibility(View.GONE);
                fragmentFailure.setLinkPreview(link, false);
                return false;
            case 1:
                ImageView image = (ImageView) data;
                image.setVisibility(View.VISIBLE);
                CarousalAdapter carousalAdapter = (CarousalAdapter) host;
                // The context is read from the adapter at failure time, so the adapter's context
                // field must already be set when a load fails.
                Drawable errorPlaceholder = ListUtils.getDrawable(carousalAdapter.context, R.drawable.external_carousal);
                image.setBackground(errorPlaceholder);
                return false;
            case 2:
                CarouselViewHolder holder = (CarouselViewHolder) data;
                holder.backgroundImage.setVisibility(View.VISIBLE);
                CarouselAdapter mAdapter = (CarouselAdapter) host;
                Drawable erroPlaceholder = ListUtils.getDrawable(mAdapter.context, R.drawable.external_carousal);
                holder.backgroundImage.setBackground(erroPlaceholder);
                return false;
            default:
                com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment replyFragment =
                        (com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment) host;
                replyFragment.linkContainer.setVisibility(View.GONE);
                replyFragment.singleImageLayout.setVisibility(View.GONE);
                replyFragment.setVideoPreview((ContentItem) data, false);
                return false;
        }
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        switch (this.kind) {
            case 0:
                Drawable e = (Drawable) resource;
                // Every branch forwards to handleResource and returns false, so kind only matters
                // inside handleResource.
                handleResource(model, target, dataSource);
                return false;
            case 1:
                Drawable replyResource = (Drawable) resource;
                this.handleResource(model, target, dataSource);
                return false;
            case 2:
                Drawable carouselResource = (Drawable) resource;
                this.handleResource(model, target, dataSource);
                return false;
            default:
                Drawable singleReplyResource = (Drawable) resource;
                this.handleResource(model, target, dataSource);
                return false;
        }
    }
}
