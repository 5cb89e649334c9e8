/*
 * Dialog button handler that dismisses the dialog, clears a global flag and the activity's
 * alertShown, and hides the keyboard when a field was given. It then either finishes the activity,
 * when no fragment was passed, or sends a back press through a visible fragment. The two branches
 * differ only in which utility class's flag and keyboard helper they use.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.devicetoken.ZeusAppUtils;

import com.oblalin.aurora.commons.base.BaseCommonFragment;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity;
import com.oblalin.aurora.sfcore.utils.BaseFragment;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final BaseCommonFragment fragment;
    public final Activity activity;
    public final int mode;
    public final EditText editText;
    public final Object tag;

    public DialogActionListener(Object obj, FragmentActivity fragmentActivity, AppCompatEditText appCompatEditText, BaseCommonFragment baseFragment, int n) {
        this.mode = n;
        this.tag = obj;
        this.activity = fragmentActivity;
        this.editText = appCompatEditText;
        this.fragment = baseFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Mode 0 uses the sfcore AppUtils, any other mode the zeus ones; both clear the drawer
        // BaseActivity's alert flag, so the activity must be that BaseActivity or the cast fails.
        switch (this.mode) {
            default: {
                dialog.dismiss();
                // Both flags are reset before the fragment checks, so they are cleared even when
                // the activity is finished below.
                ZeusAppUtils.initialized = false;
                ((com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity)this.activity).alertShown = false;
                // The edit text is optional; a null field skips keyboard hiding.
                if (this.editText != null) {
                    ZeusAppUtils.hideKeyboard(this.editText);
                }
                // Casting a null fragment gives null without throwing, so the null check below
                // still chooses between finishing the activity and going back.
                Fragment fragment = (com.oblalin.aurora.sfcore.utils.BaseFragment)this.fragment;
                if (fragment == null) {
                    this.activity.finish();
                    return;
                }
                // A fragment that is present but not visible gets no back press; the dialog is
                // only dismissed.
                if (fragment.isVisible()) {
                    fragment.getActivity().onBackPressed();
                    return;
                }
                return;
            }
            case 0: 
        }
        dialog.dismiss();
        // In mode 0 the flag reset is AppUtils.forceFlag rather than ZeusAppUtils.initialized.
        AppUtils.forceFlag = false;
        ((BaseActivity)this.activity).alertShown = false;
        if (this.editText != null) {
            AppUtils.hideKeyboard(this.editText);
        }
        Fragment fragment = (BaseFragment)this.fragment;
        if (fragment == null) {
            this.activity.finish();
            return;
        }
        if (fragment.isVisible()) {
            fragment.getActivity().onBackPressed();
        }
    }
}
