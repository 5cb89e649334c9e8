/*
 * Handles the update dialog buttons by mode: 0 opens the store listing for this package, 1
 * declines for now, and any other mode acknowledges. Each logs softForceAction with the label
 * "update", "later" or "ok".
 */
package app.listeners2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity;

import app.analytics.UserAction;

public final class UpdatePromptListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final BaseActivity activity;

    public UpdatePromptListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        final BaseActivity a = activity;
        switch (mode) {
            case 0:
                String appPackageName = a.getPackageName(); // getPackageName() from Context or Activity object
                try {
                    // The market scheme is tried first; if no app handles it,
                    // ActivityNotFoundException leads to the web store address with the same
                    // package id.
                    a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                a.isUpdateDialogShowing = false;
                a.logAction(UserAction.softForceAction,
                        null,
                        "update");
                break;

            case 1:
                a.isUpdateDialogShowing = false;
                a.logAction(UserAction.softForceAction,
                        null,
                        "later");
                break;

            default:
                // This mode only logs; isUpdateDialogShowing is left unchanged.
                a.logAction(UserAction.softForceAction,
                        null,
                        "ok");
                break;
        }
    }
}
