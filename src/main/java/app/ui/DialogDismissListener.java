/*
 * Dialog button handler whose mode picks the close action. Modes 1 and 5 cancel the dialog. Modes
 * 0 and 4 leave it open. Modes 2, 3, 6 and any unlisted mode dismiss it.
 */
package app.ui;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public final int mode;

    public DialogDismissListener(int n) {
        this.mode = n;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            default: {
                // Unlisted modes break out of the switch and reach the dismiss call after it.
                break;
            }
            case 0: {
                return;
            }
            case 5: {
                // Unlike dismiss, cancel also runs the dialog's cancel listener before closing.
                dialog.cancel();
                return;
            }
            case 4: {
                return;
            }
            case 3: {
                dialog.dismiss();
                return;
            }
            case 2: {
                dialog.dismiss();
                return;
            }
            case 1: {
                dialog.cancel();
                return;
            }
            case 6: {
                dialog.dismiss();
                return;
            }
        }
        dialog.dismiss();
    }
}
