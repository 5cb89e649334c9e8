/*
 * Runnables run later on the reply screen, with the mode choosing the job: mode 0 reloads replies,
 * mode 1 focuses the comment box and shows the keyboard, and any other mode removes reply
 * highlights.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply;

import android.view.inputmethod.InputMethodManager;


import java.util.ArrayList;

public final class ReplyRunnable implements Runnable {
    public final ReplyFragment fragment;
    public final int mode;

    public ReplyRunnable(ReplyFragment replyFragment, int mode) {
        this.mode = mode;
        this.fragment = replyFragment;
    }

    public final void run() {
        int mode = this.mode;
        ReplyFragment replyFragment = this.fragment;
        switch (mode) {
            case 0:
                // The refresh is skipped when the fragment was detached before the runnable ran.
                if (replyFragment.isAdded()) {
                    replyFragment.refreshReplies();
                    return;
                }
                return;
            case 1:
                InputMethodManager inputMethodManager = (InputMethodManager) replyFragment.commentEditText.getContext().getSystemService("input_method");
                // The box is focused before showSoftInput, since the keyboard is shown for the
                // focused view.
                replyFragment.commentEditText.requestFocus();
                inputMethodManager.showSoftInput(replyFragment.commentEditText, 0);
                return;
            default:
                // Clear any highlighted reply and refresh its row.
                ArrayList replies = replyFragment.replies;
                if (replies != null && replies.size() > 0) {
                    for (int i = 0; i < replyFragment.replies.size(); i++) {
                        if (replyFragment.replies.get(i).getHighlight()) {
                            replyFragment.replies.get(i).setHighlight(false);
                            // Each highlighted reply is reset on its own, so several highlights
                            // are cleared in one pass; list index i must match the adapter
                            // position.
                            replyFragment.replyAdapter.notifyItemChanged(i);
                        }
                    }
                    return;
                }
                return;
        }
    }
}
