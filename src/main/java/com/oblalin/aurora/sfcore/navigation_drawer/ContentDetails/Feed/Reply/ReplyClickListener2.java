/*
 * Turns taps on the reply screen into actions on its ReplyFragment: opening the attached files,
 * sending a reply, going back, picking an attachment, opening the item the feed post belongs to,
 * toggling the attachment panel and opening a peer award. The listener keeps only the fragment and
 * a mode, and every case reads or writes the fragment's own fields (attachments, feedItem,
 * commentEditText, helpers). A plain send calls addComment with no toxicity result, while
 * ToxicityAlertCallback later calls the same method with one once the user confirms.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.config2.AppPreferences;
import app.controllers.WebViewFactoryAdapter;
import app.ui.AppUtils;
import app.util.CommonUtils;

import com.google.gson.Gson;
import com.oblalin.aurora.sfcore.NetworkActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AttachedFiles.AttachedFiles_Activity;
import com.oblalin.aurora.sfcore.recognition_hub.awardDetail.PeerAwardDetailActivity;

import logging.Logger;

// Click handler shared by several views of the reply screen; mode selects the view.
public final class ReplyClickListener2 implements View.OnClickListener {
    public final ReplyFragment fragment;
    /**
     * Set once in the constructor; values 0 to 7 each pick a case below, and any other value falls
     * to the peer award case.
     */
    public final int mode;

    public ReplyClickListener2(ReplyFragment replyFragment, int mode) {
        this.mode = mode;
        this.fragment = replyFragment;
    }

    public final void onClick(View view) {
        int mode = this.mode;
        String str = "";
        ReplyFragment replyFragment = this.fragment;
        switch (mode) {
            case 0:
                // Nothing happens when there are no attached files, so no empty list screen is
                // opened.
                if (replyFragment.attachedFiles.size() > 0) {
                    Gson gson = new Gson();
                    Intent intent = new Intent(replyFragment.getActivity(), AttachedFiles_Activity.class);
                    // The file list is sent as one JSON string under the "attachedfiles" key, so
                    // the receiving activity must parse it back with a matching Gson model.
                    intent.putExtra("attachedfiles", gson.toJson(replyFragment.attachedFiles));
                    intent.addFlags(1);
                    // Started for a result, so the fragment's result handler gets request code 250
                    // when the file screen closes.
                    replyFragment.startActivityForResult(intent, 250);
                    return;
                }
                return;
            case 1:
                replyFragment.getClass();
                // The network error is shown only when the host is a NetworkActivity; when offline
                // in any other host, control goes on to the send check below.
                if (!AppUtils.isNetworkAvailable() && (replyFragment.getActivity() instanceof NetworkActivity)) {
                    CommonUtils.showNetworkError("ERROR_INTERNETCONNECTION", (NetworkActivity) replyFragment.getActivity());
                    return;
                } else if (replyFragment.feedItem != null && ((replyFragment.commentEditText.getText().length() > 0 || replyFragment.attachments.size() > 0) && !replyFragment.hasMore)) {
                    // cursorEnd is set to the post id before either submit path runs, so both
                    // paths see the same cursor.
                    replyFragment.cursorEnd = replyFragment.feedItem.getId();
                    if (AppPreferences.isShowContentModeration()) {
                        // With moderation on, only the text goes to the view model for checking;
                        // the reply is not added here.
                        replyFragment.replyViewModel.submitForModeration(replyFragment.commentEditText.getText().toString());
                        return;
                    } else {
                        // The null second argument means no toxicity result goes with this reply.
                        replyFragment.addComment(replyFragment.commentEditText.getText().toString(), null);
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                Dialog dialog = replyFragment.progressDialog;
                // Back is blocked while the progress dialog is showing, so a send in progress
                // cannot be left halfway; the keyboard is hidden before leaving.
                if (dialog == null || !dialog.isShowing()) {
                    AppUtils.hideKeyboard(replyFragment.commentEditText);
                    replyFragment.goBack();
                    return;
                }
                return;
            // The cast needs the host activity to be a BaseActivity, or it throws
            // ClassCastException.
            case 3:
                ((BaseActivity) replyFragment.getActivity()).navigateBack(false);
                return;
            case 4:
                // Only one attachment is allowed: with any attachment already present, the limit
                // alert is shown and the picker is not opened.
                if (replyFragment.attachments.size() > 0) {
                    replyFragment.alertHelper.showAttachmentLimitAlert(replyFragment.getActivity());
                    return;
                }
                // The native video flag is read on each tap and passed to both pickers.
                boolean enabled = WebViewFactoryAdapter.getCompatInstance().isNativeVideoEnabled();
                // Tablets use the data helper's picker, which also gets the attachment icon, a
                // divider and the fragment; phones use the simpler alert picker.
                if (AppUtils.isTablet()) {
                    replyFragment.dataHelper.showAttachmentPicker(replyFragment.getActivity(), replyFragment.commentEditText, replyFragment, replyFragment.attachmentIcon4, replyFragment.divider10, replyFragment.attachmentUri, enabled, true);
                    return;
                } else {
                    replyFragment.alertHelper.showAttachmentPicker(replyFragment.getActivity(), replyFragment.commentEditText, replyFragment.attachmentUri, enabled);
                    return;
                }
            case 5:
                replyFragment.getClass();
                // Only ArrayIndexOutOfBoundsException is caught and logged; any other exception,
                // such as a null feed item, still reaches the caller.
                try {
                    // A post with no type opens nothing.
                    if (replyFragment.feedItem.getPostedOn().getType() == null) {
                        return;
                    }
                    Context context = replyFragment.getActivity();
                    // Types are matched ignoring case, and each match opens DetailActivity_All
                    // with a content type, the title and the content id.
                    if (replyFragment.feedItem.getPostedOn().getType().equalsIgnoreCase("Event")) {
                        context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("contentType", "EventDetail").putExtra("showApprovreject", false).putExtra("title", replyFragment.feedItem.getPostedOn().getTitle()).putExtra("contentId", replyFragment.feedItem.getPostedOn().getId()));
                    } else if (replyFragment.feedItem.getPostedOn().getType().equalsIgnoreCase("Album")) {
                        // Album details also carry a mediaId extra.
                        context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("contentType", "AlbumDetail").putExtra("showApprovreject", false).putExtra("title", replyFragment.feedItem.getPostedOn().getTitle()).putExtra("mediaId", "").putExtra("contentId", replyFragment.feedItem.getPostedOn().getId()));
                    } else if (replyFragment.feedItem.getPostedOn().getType().equalsIgnoreCase("Page")) {
                        context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("contentType", "PageDetail").putExtra("showApprovreject", false).putExtra("title", replyFragment.feedItem.getPostedOn().getTitle()).putExtra("contentId", replyFragment.feedItem.getPostedOn().getId()));
                    } else if (replyFragment.feedItem.getPostedOn().getType().equalsIgnoreCase("blog_post") || replyFragment.feedItem.getPostedOn().getType().equalsIgnoreCase("BlogPost")) {
                        // Both "blog_post" and "BlogPost" open the blog detail, and this intent
                        // has no showApprovreject extra.
                        context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("contentType", "BlogDetail").putExtra("title", replyFragment.feedItem.getPostedOn().getTitle()).putExtra("contentId", replyFragment.feedItem.getPostedOn().getId()));
                    }
                    // A type that matches none of the four opens nothing.
                    return;
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    Logger.logException(e);
                    return;
                }
            // Modes 6 and 7 do the same thing, so two views can toggle one panel.
            case 6:
                replyFragment.toggleAttachmentLayout();
                return;
            case 7:
                replyFragment.toggleAttachmentLayout();
                return;
            default:
                // The object id is read before the activity check, so feedItem must not be null
                // even when the fragment is detached.
                String objectId = replyFragment.feedItem.getObjectId();
                Context activity = replyFragment.getActivity();
                // A detached fragment has no activity, so the tap is dropped.
                if (activity != null) {
                    Intent awardIntent = new Intent(activity, PeerAwardDetailActivity.class);
                    // A null object id is sent as the empty string set at the top of onClick, so
                    // the extra is never null.
                    if (objectId != null) {
                        str = objectId;
                    }
                    activity.startActivity(awardIntent.putExtra("peerAwardId", str));
                }
                return;
        }
    }
}
