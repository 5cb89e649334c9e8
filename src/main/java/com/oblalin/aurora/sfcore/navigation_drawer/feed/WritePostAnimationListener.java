/*
 * Toggles the write post screen's attachment areas when an animation ends. Mode 0 reveals the
 * areas that have content, and any other mode hides both.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows or hides the attachment layouts of the write post screen when an animation ends.
 */
public final class WritePostAnimationListener extends AnimatorListenerAdapter {

    public final int mode;

    public final WritePostActivity activity;

    public WritePostAnimationListener(WritePostActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0:
                super.onAnimationEnd(animation);
                // Each area is shown only if it has something. For example, two attached files and
                // no images show just the files layout; with neither, nothing changes, and layouts
                // already hidden stay hidden.
                if (activity.attachedFiles.size() > 0 && activity.imagesAdapter.getItemCount() > 0) {
                    activity.attachedFilesLayout.setVisibility(View.VISIBLE);
                    activity.photosLayout.setVisibility(View.VISIBLE);
                } else if (activity.attachedFiles.size() > 0) {
                    activity.attachedFilesLayout.setVisibility(View.VISIBLE);
                } else if (activity.imagesAdapter.getItemCount() > 0) {
                    activity.photosLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                super.onAnimationEnd(animation);
                activity.attachedFilesLayout.setVisibility(View.GONE);
                activity.photosLayout.setVisibility(View.GONE);
                break;
        }
    }
}
