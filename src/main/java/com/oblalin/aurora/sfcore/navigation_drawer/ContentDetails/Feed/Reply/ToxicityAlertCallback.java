/*
 * Answers the toxicity warning for a reply (mode 0, target is a ReplyFragment) or for a new post
 * (any other mode, target is a WritePostActivity). On confirm it reads the text from the input
 * field at that moment and sends it with the stored toxicity result; on decline nothing is sent.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply;

import com.oblalin.aurora.commons.model.report.ToxicityResult;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity;
import com.oblalin.aurora.sfcore.utils.AlertHelper;

// Posts the text anyway once the user confirms the toxicity warning.
public final class ToxicityAlertCallback implements AlertHelper.AlertCallback {
    public final int mode;
    public final Object target;
    public final ToxicityResult toxicityResult;

    public ToxicityAlertCallback(Object obj, ToxicityResult toxicityResult, int mode) {
        this.mode = mode;
        this.target = obj;
        this.toxicityResult = toxicityResult;
    }

    public final void action(boolean confirmed, Object obj) {
        int mode = this.mode;
        ToxicityResult toxicityResult = this.toxicityResult;
        Object target = this.target;
        switch (mode) {
            case 0:
                // The target must match the mode, or the cast throws ClassCastException.
                ReplyFragment replyFragment = (ReplyFragment) target;
                if (confirmed) {
                    // The text is read now, so edits made while the warning was open are included.
                    replyFragment.addComment(replyFragment.commentEditText.getText().toString(), toxicityResult);
                    return;
                } else {
                    // Declining leaves the text in the box and sends nothing.
                    replyFragment.getClass();
                    return;
                }
            default:
                WritePostActivity writePostActivity = (WritePostActivity) target;
                if (confirmed) {
                    // The post text and toxicity result go to publishPost in the same way as the
                    // reply case.
                    writePostActivity.publishPost(writePostActivity.inputText.getText().toString(), toxicityResult);
                    return;
                } else {
                    writePostActivity.getClass();
                    return;
                }
        }
    }
}
