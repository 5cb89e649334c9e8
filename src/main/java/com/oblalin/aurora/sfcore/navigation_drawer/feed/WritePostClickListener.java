/*
 * Click handler for the post-writing screen, and kind picks the button's action: 0 opens the
 * private site dialog, 1 and 2 go back, 3 opens the attachment chooser, and any other value opens
 * the list of attached files. It keeps no state of its own and works on fields owned by
 * WritePostActivity.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import app.controllers.WebViewFactoryAdapter;

import app.ui.AppUtils;

import app.ui.DialogHelper;

import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AttachedFiles.AttachedFiles_Activity;

public final class WritePostClickListener implements View.OnClickListener {
    public final int kind;
    public final WritePostActivity activity;

    public WritePostClickListener(WritePostActivity activity, int kind){
        this.kind=kind;
        this.activity=activity;
    }

    @Override
    public final void onClick(View view) {
        WritePostActivity activity=this.activity;
        int kind=this.kind;
        switch (kind){
            case 0:
                activity.dialogHelper.showPrivateSiteDialog(activity, false, false);
                break;
            case 1:
                activity.onBackPressed();
                break;
            case 2:
                activity.onBackPressed();
                break;
            case 3:
                int attachedCount = activity.attachments.size();
                DialogHelper dialogHelper = activity.dialogHelper;
                // At 10 or more attachments the limit dialog is shown instead; with 9 attached,
                // the chooser still opens.
                if (attachedCount >= 10){
                    dialogHelper.showAttachmentLimitDialog(activity);
                } else {
                    boolean isNativeVideoEnabledForTenant = WebViewFactoryAdapter.getCompatInstance().isNativeVideoEnabled();
                    // Tablets get the picker anchored to the plus icon with the transparent
                    // overlay, and phones get a plain dialog; both receive the tenant's native
                    // video setting.
                    if(AppUtils.isTablet()){
                        activity.feedDialogs.showAttachmentPicker(activity, activity.inputText, activity, activity.plusIcon, activity.transparentView, activity.canUploadAllFileTypes, isNativeVideoEnabledForTenant, true);
                    }else {
                        dialogHelper.showAttachmentDialog(activity, activity.inputText, activity.canUploadAllFileTypes, isNativeVideoEnabledForTenant);
                    }
                }
                // Runs whether or not the limit was reached.
                activity.updateToolbarLayouts();
                break;
            default:
                // With no attached files, the tap does nothing.
                if (activity.attachedFiles.size() > 0){
                    final Gson gson = new Gson();
                    final Intent intent = new Intent(activity, AttachedFiles_Activity.class);
                    intent.putExtra("attachedfiles", gson.toJson(activity.attachedFiles));
                    intent.addFlags(1);
                    // The files are sent as a JSON string under the key attachedfiles, and the
                    // result comes back to the activity with request code 250.
                    activity.startActivityForResult(intent, 250);
                }
        }
    }
}
