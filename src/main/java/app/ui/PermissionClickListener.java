/*
 * Handles a click by asking the host activity (cast to BasePermissionActivity) to check a
 * permission, then dismissing the dialog. The request code is 13 when isCameraRequest is set and
 * 15 otherwise. The mode decides how target is read: mode 0 casts it to DialogHelper and builds
 * the AttachmentDialogHandler with 1, and any other mode casts it to AppDialogs and uses 3.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.oblalin.aurora.commons.activity.BasePermissionActivity;

import app.devicetoken.AppDialogs;

public final class PermissionClickListener implements View.OnClickListener {
    /**
     * Typed as Object because its class depends on mode; a target of the wrong class makes onClick
     * throw ClassCastException.
     */
    public final Object target;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final Activity hostActivity;
    public final boolean isCameraRequest;
    public final int mode;
    
    public PermissionClickListener(Object target, boolean isCameraRequest, FragmentActivity hostActivity, androidx.appcompat.app.AlertDialog dialog, int mode) {
        this.isCameraRequest = isCameraRequest;
        this.target = target;
        this.hostActivity = hostActivity;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        
    switch (mode) {
    case 0 : 
    
    if (isCameraRequest) {
        int requestCode = 13;
        ((BasePermissionActivity) hostActivity).checkForPermission(requestCode, new AttachmentDialogHandler((DialogHelper) target, dialog,1));
        dialog.dismiss();
    } else {
        int requestCode = 15;
        ((BasePermissionActivity) hostActivity).checkForPermission(requestCode, new AttachmentDialogHandler((DialogHelper) target, dialog,1));
        dialog.dismiss();
    }
    
    break;
    
    default : 
    
    if (isCameraRequest) {
        int requestCode = 13;
        ((BasePermissionActivity) hostActivity).checkForPermission(requestCode, new AttachmentDialogHandler((AppDialogs) target, dialog,3));
        dialog.dismiss();
    } else {
        int requestCode = 15;
        ((BasePermissionActivity) hostActivity).checkForPermission(requestCode, new AttachmentDialogHandler((AppDialogs) target, dialog,3));
        dialog.dismiss();
    }
    }
    }
}
