package com.oblalin.aurora.sfcore.navigation_drawer.feed;

import android.view.View;

import com.squareup.picasso.Callback;
import com.oblalin.aurora.commons.activity.BasePermissionActivity;

/**
 * Picasso callback that shows a placeholder in the write post screen when the image fails to load.
 */
public final class ImageLoadCallback2 implements Callback {

    public final int resId;

    public final int mode;

    public final BasePermissionActivity activity;

    public ImageLoadCallback2(BasePermissionActivity activity, int resId, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.resId = resId;
    }

    /**
     * Success changes nothing, so the views keep their current visibility.
     */
    @Override
    public final void onSuccess() { }

    /**
     * Every mode expects the WritePostActivity, which both app types share; any other activity
     * fails the cast. In both cases one view is hidden and another is shown
     * with resId as its background.
     */
    @Override
    public final void onError(Exception errorException) {
        switch (mode) {
            case 0:
                WritePostActivity activity = (WritePostActivity) this.activity;
                activity.sharedPostView.setVisibility(View.GONE);
                activity.sharedPostPlaceholder.setVisibility(View.VISIBLE);
                activity.sharedPostPlaceholder.setBackgroundResource(resId);
                break;
            default:
                WritePostActivity activity1 = (WritePostActivity) this.activity;
                activity1.sharedPostView.setVisibility(View.GONE);
                activity1.sharedPostPlaceholder.setVisibility(View.VISIBLE);
                activity1.sharedPostPlaceholder.setBackgroundResource(resId);
                break;
        }
    }
}
