package app.dispatch2;

import android.content.DialogInterface;

import com.oblalin.aurora.base.NetworkActivity;

/**
 * The OK button of a screen's message dialog. Kind 0 is the connection error dialog of a network
 * activity, which may be shown again once this one is closed; the other kinds (2, 4: the Twitter
 * length limit of the share screens) only close the dialog.
 */
public final class DialogOkListener implements DialogInterface.OnClickListener {
    private final Object target;
    private final int kind;

    public DialogOkListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            ((NetworkActivity) target).isDialogShown = false;
        }
        dialog.dismiss();
    }
}
