/*
 * Runnable posted to an image view once a drawable's minimum width and height are known; mode
 * picks which view is resized and which target class supplies it. Each branch casts target to the
 * class its mode expects and compares width with a limit stored on that target. It then either
 * writes the sizes into the view's current layout params or installs fresh match-parent params
 * with 10 margins. Modes 0, 3, 4 and the default then refresh a video indicator or overlay, mode 6
 * calls setVideoPreview, and the rest stop after the layout request. Modes 0 to 3 convert through
 * AppUtils.dpToPixels and the others through DisplayUtils.dpToPxScaled.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r0_2;

import app.ui.AppUtils;
import app.display.DisplayUtils;

import com.bumptech.glide.request.target.Target;

import com.oblalin.aurora.sfcore.navigation_drawer.feed.DrawableTarget;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedAdapter;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedPostViewHolder;

import links.ExternalLink;
import media.ContentItem;

public final class ResizeTask implements Runnable {
    /**
     * Selects the branch in run. Any value outside 0 to 8, negatives included, reaches the default
     * branch, which expects a DrawableTarget.
     */
    public final int mode;
    /**
     * Supplies the limit and the holder, adapter or fragment. Its runtime class must match mode,
     * or the cast in run throws ClassCastException.
     */
    public final Target target;
    /**
     * Drawable minimum width, compared with the target's limit and, when under it, written as the
     * view's width.
     */
    public final int width;
    /**
     * Never compared; it is only written into the params when the width is under the limit.
     */
    public final int height;

    // Each mode resizes a different image view: narrower than the limit keeps the drawable's size,
    // otherwise the view fills its parent with fixed margins.
    @Override
    public final void run() {
        int mode = this.mode;
        int height = this.height;
        Target target = this.target;
        int width = this.width;
        switch (mode) {
            // Posted by SizedImageTarget.sizeToDrawable for mode 0: holder is a ReplyHolder, host
            // a ReplyFeedAdapter, and owner an ExternalLink; linkPreviewImage is resized.
            case 0: {
                // The int width is widened to float because this target's limit is a float; for
                // example, 359 against maxWidth 360.0f keeps the drawable's size.
                float value = width;
                SizedImageTarget sizedTarget = (SizedImageTarget)target;
                float maxWidth = sizedTarget.maxWidth;
                RecyclerView.Adapter host = sizedTarget.host;
                RecyclerView.ViewHolder holder = sizedTarget.holder;
                if (value < maxWidth) {
                    ViewGroup.LayoutParams layoutParams = ((ReplyHolder)holder).linkPreviewImage.getLayoutParams();
                    Activity activity = ((ReplyFeedAdapter)host).activity;
                    layoutParams.width = AppUtils.dpToPixels(value);
                    ViewGroup.LayoutParams layoutParams1 = ((ReplyHolder)holder).linkPreviewImage.getLayoutParams();
                    Activity activity1 = ((ReplyFeedAdapter)host).activity;
                    layoutParams1.height = AppUtils.dpToPixels(height);
                } else {
                    // Fresh RelativeLayout params replace the old object, so only the 10 top
                    // margin is set and any rules or margins linkPreviewImage had before are gone.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                    Activity activity = ((ReplyFeedAdapter)host).activity;
                    params.topMargin = AppUtils.dpToPixels(10.0f);
                    ((ReplyHolder)holder).linkPreviewImage.setLayoutParams(params);
                }
                ((ReplyHolder)holder).linkPreviewImage.requestLayout();
                // After the layout request, the video indicator is rebound from the ExternalLink
                // held in the target's owner.
                ReplyFeedAdapter adapter = (ReplyFeedAdapter) host;
                ExternalLink link = (ExternalLink) sizedTarget.owner;
                ReplyHolder replyHolder = (ReplyHolder) holder;
                adapter.getClass();
                // Static method, reached through the class rather than the adapter instance.
                ReplyFeedAdapter.bindVideoIndicator(link, replyHolder);
                return;
            }
            // ResourceSizeTarget whose position field is the width limit, whose view is a
            // ReplyHolder and whose owner is a ReplyFeedAdapter; singleImage is resized.
            case 1: {
                ResourceSizeTarget sizeTarget = (ResourceSizeTarget) target;
                int position = sizeTarget.position;
                Object owner = sizeTarget.owner;
                ReplyHolder replyHolder = (ReplyHolder) sizeTarget.view;
                // Strict less-than: a width equal to position takes the fill branch, and a width
                // of 0 keeps a zero-sized view.
                if (width < position) {
                    ViewGroup.LayoutParams layoutParams = replyHolder.singleImage.getLayoutParams();
                    Activity activity = ((ReplyFeedAdapter) owner).activity;
                    layoutParams.width = AppUtils.dpToPixels(width);
                    ViewGroup.LayoutParams layoutParams1 = ((ReplyHolder) sizeTarget.view).singleImage.getLayoutParams();
                    Activity activity1 = ((ReplyFeedAdapter) sizeTarget.owner).activity;
                    layoutParams1.height = AppUtils.dpToPixels(height);
                } else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                    Activity activity = ((ReplyFeedAdapter) sizeTarget.owner).activity;
                    params.topMargin = AppUtils.dpToPixels(10.0f);
                    ((ReplyHolder) sizeTarget.view).singleImage.setLayoutParams(params);
                }
                ((ReplyHolder) sizeTarget.view).singleImage.requestLayout();
                // No indicator update follows for singleImage.
                return;
            }
            // Same target class as mode 1, but the view is a FeedPostViewHolder and the owner a
            // FeedAdapter; likeIcon is resized.
            case 2: {
                ResourceSizeTarget sizeTarget = (ResourceSizeTarget) target;
                int position = sizeTarget.position;
                FeedPostViewHolder viewHolder = (FeedPostViewHolder) sizeTarget.view;
                Object owner = sizeTarget.owner;
                // For example, width 120 with position 200 writes 120 and the height into
                // likeIcon's current params.
                if (width < position) {
                    ViewGroup.LayoutParams layoutParams = viewHolder.likeIcon.getLayoutParams();
                    Context context = ((FeedAdapter) owner).context;
                    layoutParams.width = AppUtils.dpToPixels(width);
                    ViewGroup.LayoutParams layoutParams1 = ((FeedPostViewHolder) sizeTarget.view).likeIcon.getLayoutParams();
                    Context context1 = ((FeedAdapter) sizeTarget.owner).context;
                    layoutParams1.height = AppUtils.dpToPixels(height);
                } else {
                    // FrameLayout params with left, right and top margins and gravity 17
                    // (Gravity.CENTER), so the filled view is centred in its parent.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                    Context context = ((FeedAdapter) sizeTarget.owner).context;
                    params.leftMargin = AppUtils.dpToPixels(10.0f);
                    Context context1 = ((FeedAdapter) sizeTarget.owner).context;
                    params.rightMargin = AppUtils.dpToPixels(10.0f);
                    Context context2 = ((FeedAdapter) sizeTarget.owner).context;
                    params.topMargin = AppUtils.dpToPixels(10.0f);
                    params.gravity = 17;
                    ((FeedPostViewHolder) sizeTarget.view).likeIcon.setLayoutParams(params);
                }
                ((FeedPostViewHolder) sizeTarget.view).likeIcon.requestLayout();
                return;
            }
            // DrawableTarget: index is the width limit, holder a FeedPostViewHolder, owner (typed
            // r0_2) a FeedAdapter, and data an ExternalLink; attachmentIcon7 is resized.
            case 3: {
                DrawableTarget drawableTarget = (DrawableTarget) target;
                int index = drawableTarget.index;
                RecyclerView.ViewHolder holder2 = drawableTarget.holder;
                r0_2 owner = drawableTarget.owner;
                if (width < index) {
                    ViewGroup.LayoutParams layoutParams = ((FeedPostViewHolder) holder2).attachmentIcon7.getLayoutParams();
                    Context context = ((FeedAdapter) owner).context;
                    layoutParams.width = AppUtils.dpToPixels(width);
                    ViewGroup.LayoutParams layoutParams1 = ((FeedPostViewHolder) holder2).attachmentIcon7.getLayoutParams();
                    Context context1 = ((FeedAdapter) owner).context;
                    layoutParams1.height = AppUtils.dpToPixels(height);
                } else {
                    // RelativeLayout params with margins on three sides but no gravity, unlike the
                    // centred FrameLayout case in mode 2.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                    Context context = ((FeedAdapter) owner).context;
                    params.leftMargin = AppUtils.dpToPixels(10.0f);
                    Context context1 = ((FeedAdapter) owner).context;
                    params.rightMargin = AppUtils.dpToPixels(10.0f);
                    Context context2 = ((FeedAdapter) owner).context;
                    params.topMargin = AppUtils.dpToPixels(10.0f);
                    ((FeedPostViewHolder) holder2).attachmentIcon7.setLayoutParams(params);
                }
                ((FeedPostViewHolder) holder2).attachmentIcon7.requestLayout();
                // Once attachmentIcon7 is resized, the video overlay is reapplied from the
                // ExternalLink in data, with false as its third argument.
                FeedAdapter adapter = (FeedAdapter) owner;
                ExternalLink link = (ExternalLink) drawableTarget.data;
                FeedPostViewHolder viewHolder = (FeedPostViewHolder) holder2;
                adapter.getClass();
                FeedAdapter.applyVideoOverlay(link, viewHolder, false);
                return;
            }
            // Posted by SizedImageTarget.sizeToDrawable for any mode other than 0. It is the zeus
            // counterpart of mode 0, using ReplyListAdapter and ReplyViewHolder and resizing
            // contentLayout.
            case 4: {
                float value = width;
                SizedImageTarget sizedTarget = (SizedImageTarget)target;
                float maxWidth = sizedTarget.maxWidth;
                RecyclerView.Adapter host = sizedTarget.host;
                RecyclerView.ViewHolder holder = sizedTarget.holder;
                // For example, width 200 becomes 200.0f; against maxWidth 320.0f, contentLayout
                // takes the drawable's size through DisplayUtils.dpToPxScaled.
                if (value < maxWidth) {
                    ViewGroup.LayoutParams layoutParams = ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyViewHolder)holder).contentLayout.getLayoutParams();
                    Activity activity = ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyListAdapter)host).activity;
                    layoutParams.width = DisplayUtils.dpToPxScaled(value);
                    ViewGroup.LayoutParams layoutParams1 = ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyViewHolder)holder).contentLayout.getLayoutParams();
                    Activity activity1 = ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyListAdapter)host).activity;
                    layoutParams1.height = DisplayUtils.dpToPxScaled(height);
                } else {
                    // As in mode 0, only the top margin is set; the old params and their margins
                    // are discarded.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                    Activity activity = ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyListAdapter)host).activity;
                    params.topMargin = DisplayUtils.dpToPxScaled(10.0f);
                    ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyViewHolder)holder).contentLayout.setLayoutParams(params);
                }
                ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyViewHolder)holder).contentLayout.requestLayout();
                com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyListAdapter adapter = (com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyListAdapter) host;
                // Here owner is read as a ContentItem, whereas mode 0 reads the same field as an
                // ExternalLink.
                ContentItem item = (ContentItem) sizedTarget.owner;
                com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyViewHolder viewHolder = (com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyViewHolder) holder;
                adapter.getClass();
                com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyListAdapter.bindVideoIndicator(item, viewHolder);
                return;
            }
            // Zeus counterpart of mode 1: ResourceSizeTarget with a ReplyViewHolder view and a
            // ReplyListAdapter owner; imagePreview is resized.
            case 5: {
                ResourceSizeTarget sizeTarget = (ResourceSizeTarget) target;
                int position = sizeTarget.position;
                Object owner = sizeTarget.owner;
                com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyViewHolder replyHolder = (com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyViewHolder) sizeTarget.view;
                if (width < position) {
                    ViewGroup.LayoutParams layoutParams = replyHolder.imagePreview.getLayoutParams();
                    Activity activity = ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyListAdapter) owner).activity;
                    layoutParams.width = DisplayUtils.dpToPxScaled(width);
                    ViewGroup.LayoutParams layoutParams1 = ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyViewHolder) sizeTarget.view).imagePreview.getLayoutParams();
                    Activity activity1 = ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyListAdapter) sizeTarget.owner).activity;
                    layoutParams1.height = DisplayUtils.dpToPxScaled(height);
                } else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                    Activity activity = ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyListAdapter) sizeTarget.owner).activity;
                    params.topMargin = DisplayUtils.dpToPxScaled(10.0f);
                    ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyViewHolder) sizeTarget.view).imagePreview.setLayoutParams(params);
                }
                ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyViewHolder) sizeTarget.view).imagePreview.requestLayout();
                // Like mode 1, this mode ends without an indicator refresh.
                return;
            }
            // In this mode the owner is the zeus ReplyFragment itself, which holds
            // linkImagePreviewImage. The target's view field carries the ContentItem handed to
            // setVideoPreview afterwards.
            case 6: {
                ResourceSizeTarget sizeTarget = (ResourceSizeTarget) target;
                int position = sizeTarget.position;
                Object owner = sizeTarget.owner;
                // Strict comparison against position: 640 with a limit of 640 takes the fill
                // branch.
                if (width < position) {
                    ViewGroup.LayoutParams layoutParams = ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment) owner).linkImagePreviewImage.getLayoutParams();
                    androidx.fragment.app.FragmentActivity activity = ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment) sizeTarget.owner).hostActivity;
                    layoutParams.width = DisplayUtils.dpToPxScaled(width);
                    ViewGroup.LayoutParams layoutParams1 = ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment) sizeTarget.owner).linkImagePreviewImage.getLayoutParams();
                    androidx.fragment.app.FragmentActivity activity1 = ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment) sizeTarget.owner).hostActivity;
                    layoutParams1.height = DisplayUtils.dpToPxScaled(height);
                } else {
                    // Margins on left, right and top but no gravity on these RelativeLayout
                    // params.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                    androidx.fragment.app.FragmentActivity activity = ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment) sizeTarget.owner).hostActivity;
                    params.leftMargin = DisplayUtils.dpToPxScaled(10.0f);
                    androidx.fragment.app.FragmentActivity activity2 = ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment) sizeTarget.owner).hostActivity;
                    params.rightMargin = DisplayUtils.dpToPxScaled(10.0f);
                    androidx.fragment.app.FragmentActivity activity3 = ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment) sizeTarget.owner).hostActivity;
                    params.topMargin = DisplayUtils.dpToPxScaled(10.0f);
                    ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment) sizeTarget.owner).linkImagePreviewImage.setLayoutParams(params);
                }
                ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment) sizeTarget.owner).linkImagePreviewImage.requestLayout();
                ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment) sizeTarget.owner).setVideoPreview((ContentItem) sizeTarget.view, false);
                // setVideoPreview runs only after requestLayout, with false as its second
                // argument.
                return;
            }
            // ZeusReplyImageTarget supplies both the zeus ReplyFragment and the maxWidth limit.
            // singleImage is sized the way ReplyLayoutTask sizes attachmentIcon13, but through
            // DisplayUtils.dpToPxScaled.
            case 7: {
                com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ZeusReplyImageTarget imageTarget = (com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ZeusReplyImageTarget) target;
                int maxWidth = imageTarget.maxWidth;
                com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment fragment = imageTarget.fragment;
                if (width < maxWidth) {
                    ViewGroup.LayoutParams layoutParams = fragment.singleImage.getLayoutParams();
                    androidx.fragment.app.FragmentActivity activity = fragment.hostActivity;
                    layoutParams.width = DisplayUtils.dpToPxScaled(width);
                    ViewGroup.LayoutParams layoutParams1 = fragment.singleImage.getLayoutParams();
                    androidx.fragment.app.FragmentActivity activity1 = fragment.hostActivity;
                    layoutParams1.height = DisplayUtils.dpToPxScaled(height);
                } else {
                    // Centred FrameLayout fill with three 10 margins; gravity 17 is
                    // Gravity.CENTER.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                    androidx.fragment.app.FragmentActivity activity = fragment.hostActivity;
                    params.leftMargin = DisplayUtils.dpToPxScaled(10.0f);
                    androidx.fragment.app.FragmentActivity activity2 = fragment.hostActivity;
                    params.rightMargin = DisplayUtils.dpToPxScaled(10.0f);
                    androidx.fragment.app.FragmentActivity activity3 = fragment.hostActivity;
                    params.topMargin = DisplayUtils.dpToPxScaled(10.0f);
                    params.gravity = 17;
                    fragment.singleImage.setLayoutParams(params);
                }
                // Needed for the first branch, which changed the existing params without notifying
                // the view.
                fragment.singleImage.requestLayout();
                return;
            }
            // ZeusImageTarget: the width is compared with its maxHeight field, and mediaImage on
            // its ZeusFeedViewHolder is resized.
            case 8: {
                com.oblalin.aurora.zeus.navigation_drawer.Feed.ZeusImageTarget imageTarget = (com.oblalin.aurora.zeus.navigation_drawer.Feed.ZeusImageTarget) target;
                int maxHeight = imageTarget.maxHeight;
                com.oblalin.aurora.zeus.navigation_drawer.Feed.ZeusFeedViewHolder viewHolder = imageTarget.viewHolder;
                com.oblalin.aurora.zeus.navigation_drawer.Feed.ZeusFeedAdapter adapter = imageTarget.owner;
                // For example, width 500 with maxHeight 480 fails the test, so mediaImage fills
                // its parent, centred, with 10 margins.
                if (width < maxHeight) {
                    ViewGroup.LayoutParams layoutParams = viewHolder.mediaImage.getLayoutParams();
                    Context context = adapter.context;
                    layoutParams.width = DisplayUtils.dpToPxScaled(width);
                    ViewGroup.LayoutParams layoutParams1 = viewHolder.mediaImage.getLayoutParams();
                    Context context1 = adapter.context;
                    layoutParams1.height = DisplayUtils.dpToPxScaled(height);
                } else {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                    Context context = adapter.context;
                    params.leftMargin = DisplayUtils.dpToPxScaled(10.0f);
                    Context context2 = adapter.context;
                    params.rightMargin = DisplayUtils.dpToPxScaled(10.0f);
                    Context context3 = adapter.context;
                    params.topMargin = DisplayUtils.dpToPxScaled(10.0f);
                    // 17 is Gravity.CENTER, as in modes 2 and 7.
                    params.gravity = 17;
                    viewHolder.mediaImage.setLayoutParams(params);
                }
                // Covers the in-place edit of the first branch; setLayoutParams already requests a
                // layout itself.
                viewHolder.mediaImage.requestLayout();
                return;
            }
            // Reached by every mode not listed above: a DrawableTarget whose holder is a
            // ZeusFeedViewHolder and owner a ZeusFeedAdapter; videoPlayIcon is resized.
            default: {
                DrawableTarget drawableTarget = (DrawableTarget) target;
                int index = drawableTarget.index;
                RecyclerView.ViewHolder holder2 = drawableTarget.holder;
                r0_2 owner = drawableTarget.owner;
                if (width < index) {
                    ViewGroup.LayoutParams layoutParams = ((com.oblalin.aurora.zeus.navigation_drawer.Feed.ZeusFeedViewHolder) holder2).videoPlayIcon.getLayoutParams();
                    Context context = ((com.oblalin.aurora.zeus.navigation_drawer.Feed.ZeusFeedAdapter) owner).context;
                    layoutParams.width = DisplayUtils.dpToPxScaled(width);
                    ViewGroup.LayoutParams layoutParams1 = ((com.oblalin.aurora.zeus.navigation_drawer.Feed.ZeusFeedViewHolder) holder2).videoPlayIcon.getLayoutParams();
                    Context context1 = ((com.oblalin.aurora.zeus.navigation_drawer.Feed.ZeusFeedAdapter) owner).context;
                    layoutParams1.height = DisplayUtils.dpToPxScaled(height);
                } else {
                    // RelativeLayout params with three margins and no gravity, matching mode 3.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                    Context context = ((com.oblalin.aurora.zeus.navigation_drawer.Feed.ZeusFeedAdapter) owner).context;
                    params.leftMargin = DisplayUtils.dpToPxScaled(10.0f);
                    Context context1 = ((com.oblalin.aurora.zeus.navigation_drawer.Feed.ZeusFeedAdapter) owner).context;
                    params.rightMargin = DisplayUtils.dpToPxScaled(10.0f);
                    Context context2 = ((com.oblalin.aurora.zeus.navigation_drawer.Feed.ZeusFeedAdapter) owner).context;
                    params.topMargin = DisplayUtils.dpToPxScaled(10.0f);
                    ((com.oblalin.aurora.zeus.navigation_drawer.Feed.ZeusFeedViewHolder) holder2).videoPlayIcon.setLayoutParams(params);
                }
                ((com.oblalin.aurora.zeus.navigation_drawer.Feed.ZeusFeedViewHolder) holder2).videoPlayIcon.requestLayout();
                com.oblalin.aurora.zeus.navigation_drawer.Feed.ZeusFeedAdapter adapter = (com.oblalin.aurora.zeus.navigation_drawer.Feed.ZeusFeedAdapter) owner;
                // data must be a ContentItem here, while mode 3 reads the same field as an
                // ExternalLink.
                ContentItem item = (ContentItem) drawableTarget.data;
                com.oblalin.aurora.zeus.navigation_drawer.Feed.ZeusFeedViewHolder viewHolder = (com.oblalin.aurora.zeus.navigation_drawer.Feed.ZeusFeedViewHolder) holder2;
                adapter.getClass();
                // The overlay is reapplied with false as its third argument, only after the layout
                // request.
                com.oblalin.aurora.zeus.navigation_drawer.Feed.ZeusFeedAdapter.applyVideoOverlay(item, viewHolder, false);
                return;
            }
        }
    }

    /**
     * Parameters come as target, width, height, mode; sizeToDrawable passes the drawable's minimum
     * width and then its height.
     */
    public ResizeTask(Target target, int width, int height, int mode) {
        super();
        this.mode = mode;
        this.target = target;
        this.width = width;
        this.height = height;
    }
}
