/*
 * Handles a dialog button on the feed screen: mode 0 only dismisses the dialog, and any other mode
 * leaves the current screen.
 */
package app.listeners2;

import android.content.DialogInterface;

import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity;

public final class ExitDialogListener implements DialogInterface.OnClickListener {

    public final FeedBaseActivity activity;
    public final int mode;

    public ExitDialogListener(FeedBaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override public final void onClick(DialogInterface dialog, int id) {

        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            default:
                FeedBaseActivity ccc= activity;
                // With screenCount at 1 or below there is no screen to go back to, so the activity
                // finishes; with screenCount 3, popScreen is called instead.
                if (ccc.screenCount <= 1) {
                    ccc.finish();
                } else
                    FeedBaseActivity.popScreen(ccc);
                break;
        }
    }
}
