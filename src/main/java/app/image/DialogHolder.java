package app.image;

import android.app.Dialog;

import app.bootstrap.DialogHelper;

public final class DialogHolder {

    /**
     * A static mutable reference shared by all callers; null until assigned.
     */
    public static Dialog dialog;
    public static final DialogHelper DEFAULT_SPEC;

    static {
        DEFAULT_SPEC = new DialogHelper(26, 0);
    }
}
