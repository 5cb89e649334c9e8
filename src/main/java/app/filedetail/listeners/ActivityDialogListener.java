/*
 * Dialog button handler bound to a FilePreview_Activity, where the action given at construction
 * decides what a click does. Action 0 closes that activity, and any other action sends the user to
 * the system's details page for this app. One listener class serves both buttons, with one
 * instance per action.
 */
package app.filedetail.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.FilePreview_Activity;

public final class ActivityDialogListener implements DialogInterface.OnClickListener {

    public final FilePreview_Activity activity;
    // 0 closes the activity, any other value opens the app's settings page.
    public final int action;

    public ActivityDialogListener(final FilePreview_Activity activity, final int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                // The package-scheme URI carries this app's own package name, so the settings
                // screen opens on this app's page.
                final Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(i);
                break;

        }
    }
}
