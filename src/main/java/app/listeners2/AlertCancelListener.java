/*
 * On cancel, dismisses the dialog and finishes the host only when the held activity is an
 * AlertNotificationActivity; for any other activity cancelling does nothing here.
 */
package app.listeners2;

import android.app.Activity;
import android.content.DialogInterface;

import com.oblalin.aurora.recognition_hub.base.BaseActivity;
import com.oblalin.aurora.sfcore.utils.AlertNotificationActivity;

/**
 * Runs on alert cancellation.
 * Handles the alert cancel event
 */
public final class AlertCancelListener implements DialogInterface.OnCancelListener {

    public final BaseActivity activity;

    public AlertCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override public final void onCancel(DialogInterface dialog) {
        Activity a = activity;
        if (a instanceof AlertNotificationActivity) {
            dialog.dismiss();
            a.finish();
        }
    }
}
