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
}
