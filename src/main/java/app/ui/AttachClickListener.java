/*
 * Click handler for an attach prompt: when mode is nonzero it asks the owner's primary callback to
 * attach files, then in every mode it dismisses the dialog it was built with.
 */
package app.ui;

import android.view.View;

import com.oblalin.aurora.sfcore.utils.DialogUtil;

public final class AttachClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final int mode;
    public final DialogHelper owner;

    public AttachClickListener(DialogHelper owner, androidx.appcompat.app.AlertDialog dialog, int i) {
        this.mode = i;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        androidx.appcompat.app.AppCompatDialog alertDialog;
        // Mode 0 only closes the dialog, so primary is cast to CallBackDialogUtil only on the
        // other branch.
        if (this.mode != 0) {
            ((DialogUtil.CallBackDialogUtil) this.owner.primary).attachFiles();
            alertDialog = this.dialog;
        } else {
            alertDialog = this.dialog;
        }
        alertDialog.dismiss();
    }
}
