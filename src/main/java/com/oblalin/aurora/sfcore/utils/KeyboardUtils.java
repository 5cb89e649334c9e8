package com.oblalin.aurora.sfcore.utils;

import android.app.Activity;

import app.ui.SoftKeyboardObserver;

/** Reports when the soft keyboard of a screen shows or hides. */
public final class KeyboardUtils {

    /** Told each time the keyboard turns visible or hidden. */
    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    private KeyboardUtils() {
    }

    /** Starts telling listener of the keyboard changes of activity, replacing an earlier registration. */
    public static void addKeyboardToggleListener(Activity activity, SoftKeyboardToggleListener listener) {
        SoftKeyboardObserver.register(activity, listener);
    }
}
