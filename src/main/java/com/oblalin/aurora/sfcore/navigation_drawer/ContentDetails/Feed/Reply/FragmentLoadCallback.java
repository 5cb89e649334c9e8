/*
 * Picasso callback that toggles two of a ReplyFragment's views when an image load into it ends. On
 * success it shows avatarImage2 and hides contentLayout2; on error it does the reverse.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply;

import android.view.View;

import com.squareup.picasso.Callback;

public final class FragmentLoadCallback implements Callback {
    /**
     * Picks a switch branch, but both branches set the same visibility, so every key value gives
     * the same result.
     */
    public final int key;
    public final ReplyFragment fragment;

    public FragmentLoadCallback(final ReplyFragment fragment, final int kind) {
        this.key = kind;
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        switch (this.key) {
            case 0:
                this.fragment.avatarImage2.setVisibility(View.VISIBLE);
                this.fragment.contentLayout2.setVisibility(View.GONE);
                return;
            default:
                this.fragment.avatarImage2.setVisibility(View.VISIBLE);
                this.fragment.contentLayout2.setVisibility(View.GONE);
                return;
        }
    }

    @Override
    public void onError(Exception e) {
        switch (this.key) {
            case 0:
                this.fragment.avatarImage2.setVisibility(View.GONE);
                this.fragment.contentLayout2.setVisibility(View.VISIBLE);
                return;
            default:
                this.fragment.avatarImage2.setVisibility(View.GONE);
                this.fragment.contentLayout2.setVisibility(View.VISIBLE);
                return;
        }
    }
}
