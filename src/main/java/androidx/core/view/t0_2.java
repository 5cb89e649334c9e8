package androidx.core.view;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Per-view record of unhandled key dispatch (kept in the view's tag): b maps a key code to the
 * view that captured its key-down, c is the last event seen before the view hierarchy.
 */
public final class t0_2 {
    public SparseArray<WeakReference<View>> b;
    public WeakReference<KeyEvent> c;

    /** Offers event to view's unhandled-key listeners, newest first; true once one takes it. */
    public static boolean b(View view, KeyEvent event) {
        ArrayList<?> listeners = (ArrayList<?>) view.getTag(androidx.core.R.id.tag_unhandled_key_listeners);
        if (listeners == null) {
            return false;
        }
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (((ViewCompat.OnUnhandledKeyEventListenerCompat) listeners.get(i)).onUnhandledKeyEvent(view, event)) {
                return true;
            }
        }
        return false;
    }
}
