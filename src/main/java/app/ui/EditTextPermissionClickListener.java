/*
 * Handles a click by calling AppUtils.hideKeyboard on the edit text, asking the host activity
 * (cast to BasePermissionActivity) to check a permission under request code 11 in mode 0 or 12
 * otherwise, and then dismissing the dialog. Both branches give the check an
 * AttachmentDialogHandler built from the same presenter and dialog with the value 1, so they
 * differ only in request code and the null check.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.oblalin.aurora.commons.activity.BasePermissionActivity;
import com.oblalin.aurora.sfcore.views.PostMentionTopicEditText;

public final class EditTextPermissionClickListener implements View.OnClickListener {
    public final EditText editText;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final DialogHelper presenter;
    public final Activity hostActivity;
    public final int mode;
    
    public EditTextPermissionClickListener(DialogHelper presenter, PostMentionTopicEditText editText, FragmentActivity hostActivity, androidx.appcompat.app.AlertDialog dialog, int mode) {
        this.presenter = presenter;
        this.editText = editText;
        this.hostActivity = hostActivity;
        this.dialog = dialog;
        this.mode = mode;
      
    }

    @Override
    public final void onClick(View v) {
        int requestCode;
        switch (mode) {
	    case 0 : 
	    
	     // Only mode 0 skips hideKeyboard for a null edit text; the default branch passes the
	     // field on as it is.
	     if (editText != null) {
	        AppUtils.hideKeyboard(editText);
	    }
        requestCode = 11;
        ((BasePermissionActivity) hostActivity).checkForPermission(requestCode, new AttachmentDialogHandler(presenter, dialog,1));
        dialog.dismiss();

	    break;

	    default :
	
        AppUtils.hideKeyboard(editText);
        requestCode = 12;
        ((BasePermissionActivity) hostActivity).checkForPermission(requestCode, new AttachmentDialogHandler(presenter, dialog,1));
        dialog.dismiss();
	    
	    }
    }
}
