/*
 * Dialog key listener that handles the back key by dismissing its dialog, forwarding the back
 * press to the hosting activity and consuming the event. Other keys return false and pass through.
 * Mode 0 and every other mode behave the same.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {

    public final Context context;
    public final Dialog dialog;
    public final int mode;

    public BackKeyDismissListener(Dialog dialog, Context context, int n) {
        this.mode = n;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (this.mode) {
            default: {
                // Key code 4 is KeyEvent.KEYCODE_BACK.
                if (keyCode == 4) {
                    // The context must be an Activity, or the cast on the next line throws
                    // ClassCastException after the dialog is already gone.
                    this.dialog.dismiss();
                    ((Activity)this.context).onBackPressed();
                    return true;
                }
                return false;
            }
            case 0: 
        }
        if (keyCode == 4) {
            this.dialog.dismiss();
            ((Activity)this.context).onBackPressed();
            return true;
        }
        return false;
    }
}
