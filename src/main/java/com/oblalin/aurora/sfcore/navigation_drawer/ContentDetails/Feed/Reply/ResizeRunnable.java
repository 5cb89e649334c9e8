/*
 * Runnable that resizes a ReplyFragment's attachmentIcon3 for a link preview and then refreshes
 * that preview. If width is below threshold, the view gets width by height, converted from dp to
 * pixels. Otherwise it fills its parent with 10 dp left, right and top margins. The owner target's
 * own owner must be a ReplyFragment, or the cast in run throws.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply;

import android.widget.RelativeLayout;

import links.ExternalLink;
import app.ui.AppUtils;

public final class ResizeRunnable implements Runnable {

    public final int height;
    public final int width;
    public final int threshold;
    public final ExternalLink item;
    public final ResourceSizeTarget owner;

    /**
     * For example, width 120 with threshold 200 gives a 120 by height dp view, while width 250
     * switches to the full-width layout.
     */
    public ResizeRunnable(final ResourceSizeTarget owner, final int width, final int threshold, final int height, final ExternalLink item) {
        this.owner = owner;
        this.width = width;
        this.threshold = threshold;
        this.height = height;
        this.item = item;
    }

    @Override
    public void run() {
        ReplyFragment hostFragment = (ReplyFragment) this.owner.owner;
        int limit = threshold;
        int min = width;
        if (min < limit) {
            hostFragment.attachmentIcon3.getLayoutParams().width = AppUtils.dpToPixels(min);
            hostFragment.attachmentIcon3.getLayoutParams().height = AppUtils.dpToPixels(height);
        } else {
            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            androidx.fragment.app.FragmentActivity activity = hostFragment.hostActivity;
            layout.leftMargin = AppUtils.dpToPixels(10.0F);
            layout.rightMargin = AppUtils.dpToPixels(10.0F);
            layout.topMargin = AppUtils.dpToPixels(10.0F);
            hostFragment.attachmentIcon3.setLayoutParams(layout);
        }

        hostFragment.attachmentIcon3.requestLayout();
        hostFragment.setLinkPreview(item, false);


    }
}
