/*
 * Dialog button handler for the file tab: action 0 finishes the activity hosting the fragment, and
 * any other action opens the system details page for this app. It does the same as
 * ActivityDialogListener but works through a fragment, so getActivity must be non-null when the
 * button is tapped.
 */
package app.filedetail.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.FileDetailFileTabFragment;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {

    public final FileDetailFileTabFragment fragment;
    // 0 closes the screen, any other value opens the app's settings page.
    public final int action;

    public SettingsDialogListener(final FileDetailFileTabFragment fragment, final int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                fragment.getActivity().finish();
                break;
            default:
                // The package-scheme URI names this app's package, so settings opens on this app's
                // own page.
                final Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(i);
                break;

        }
    }
}
