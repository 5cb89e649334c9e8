/*
 * Button handler whose mode picks the reaction. Most modes just dismiss, and 7 and 10 cancel. Mode
 * 0 dismisses and then notifies the owner's primary callback, mode 5 reports "discard" without
 * closing, and mode 2 does nothing.
 */
package app.ui;

import android.content.DialogInterface;

import com.oblalin.aurora.sfcore.utils.DialogUtil;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final DialogHelper owner;

    public DialogButtonListener(DialogHelper owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = this.mode;
        DialogHelper owner = this.owner;
        switch (i) {
            // The dialog is dismissed before the callback runs.
            case 0:
                dialog.dismiss();
                ((DialogUtil.CallBackDialogUtil) owner.primary).postFromDialogCallback();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                // Mode 2 leaves the dialog open and calls nothing.
                break;
            case 3:
            case 8:
            case 9:
            case 12:
                dialog.dismiss();
                return;
            case 4:
                dialog.dismiss();
                return;
            // The dialog is not dismissed on this path, only the callback is told.
            case 5:
                ((DialogUtil.CallBackDialogUtil) owner.primary).ok("discard");
                return;
            case 6:
                dialog.dismiss();
                return;
            case 7:
                dialog.cancel();
                return;
            case 10:
                dialog.cancel();
                return;
            case 11:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
