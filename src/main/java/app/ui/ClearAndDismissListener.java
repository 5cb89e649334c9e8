/*
 * Click listener that hides the keyboard for its text field, lets UiUtils adjust the dialog's
 * input handling, and then dismisses the dialog. Mode 0 and every other mode run the same three
 * steps in the same order.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import app.awards.UiUtils;

public final class ClearAndDismissListener implements View.OnClickListener {

    public final Dialog dialog;
    public final EditText editText;
    public final int mode;

    public ClearAndDismissListener(EditText editText, Dialog dialog, int n) {
        this.mode = n;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            default: {
                // The keyboard is hidden and the input adjusted before dismiss, while the dialog
                // is still showing.
                AppUtils.hideKeyboard(this.editText);
                UiUtils.adjustDialogInput(this.dialog);
                this.dialog.dismiss();
                return;
            }
            case 0: 
        }

        AppUtils.hideKeyboard(this.editText);
        UiUtils.adjustDialogInput(this.dialog);
        this.dialog.dismiss();
    }
}
