/*
 * Handles a dialog button press for a feed activity. Type 0 only dismisses the dialog; any other
 * type leaves the current screen.
 */
package app.feedback;

import android.content.DialogInterface;

import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final FeedBaseActivity activity;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.type) {
            case 0:
                dialog.dismiss();
                return;
            default:
                FeedBaseActivity this_run = this.activity;
                // With one screen or fewer on the activity's screen stack, the activity finishes.
                // With two or more, popScreen removes the top one instead.
                if (this_run.screenCount <= 1) {
                    this_run.finish();
                    return;
                } else {
                    FeedBaseActivity.popScreen(this_run);
                    return;
                }
        }
    }

    public DialogClickListener(FeedBaseActivity feedBaseActivity, int i) {
        this.type = i;
        this.activity = feedBaseActivity;
    }
}
