package app.image;

import android.app.Dialog;
import android.content.DialogInterface;

import com.oblalin.aurora.commons.utils.DialogUtils;

import app.ui.DialogHelper;

/**
 * Also the click listener of a two-button account prompt: button index 0 answers yes to the
 * callback, any other index no.
 */
public final class DialogHolder implements DialogInterface.OnClickListener {

    /**
     * A static mutable reference shared by all callers; null until assigned.
     */
    public static Dialog dialog;
    public static final DialogHelper DEFAULT_SPEC;

    static {
        DEFAULT_SPEC = new DialogHelper();
    }

    public final DialogUtils.AccountConnectCallback callback;
    public final int index;

    public DialogHolder() {
        this(null, 0);
    }

    public DialogHolder(DialogUtils.AccountConnectCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        callback.action(index == 0);
    }

    /**
     * Asks to confirm with message: the positive button (positiveText) answers listener, the
     * negative one (negativeText) only closes the dialog.
     */
    public static void showConfirmDialog(android.content.Context context, DialogInterface.OnClickListener listener,
            String message, String negativeText, String positiveText) {
        dialog = new androidx.appcompat.app.AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(negativeText, null)
                .setPositiveButton(positiveText, listener)
                .show();
    }

    /** The same confirmation, as the type-2 screens call it. */
    public static void showAlertDialog(android.content.Context context, DialogInterface.OnClickListener listener,
            String message, String negativeText, String positiveText) {
        showConfirmDialog(context, listener, message, negativeText, positiveText);
    }
}
