/*
 * Clears dialogShowing on the activity whenever a dialog is dismissed, including after a cancel.
 * Code that checks the flag then sees that no dialog is up. The activity must be an A_Home
 * BaseActivity, or the cast throws ClassCastException.
 */
package app.feedback;

import android.content.DialogInterface;

import com.oblalin.aurora.commons.activity.BasePermissionActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity;

public final class ResetFlagOnDismissListener implements DialogInterface.OnDismissListener {
    public final BasePermissionActivity activity;

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        ((BaseActivity) this.activity).dialogShowing = false;
    }

    public ResetFlagOnDismissListener(BasePermissionActivity basePermissionActivity) {
        this.activity = basePermissionActivity;
    }
}
