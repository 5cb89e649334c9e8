/*
 * Watches an activity's layout to tell a listener when the soft keyboard shows or hides, and can
 * also hide the keyboard for a view. register keeps one observer per listener in a static map and
 * drops any earlier observer for that listener first. Each layout pass compares the visible window
 * frame with the root height and calls the listener only when the shown state changes. Detaching
 * the content view unhooks the observer and clears its map entry.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.oblalin.aurora.sfcore.utils.KeyboardUtils;

import java.util.HashMap;

public final class SoftKeyboardObserver implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View contentChild;
    public final float density;
    /**
     * Null until the first layout pass, so that pass always notifies the listener.
     */
    public Boolean lastVisible = null;
    /**
     * Static and keyed by listener; an entry lives until it is replaced or its content view
     * detaches.
     */
    public static final HashMap observers = new HashMap();
    public KeyboardUtils.SoftKeyboardToggleListener toggleListener;

    public SoftKeyboardObserver(Activity activity, KeyboardUtils.SoftKeyboardToggleListener listener) {
        this.toggleListener = listener;
        // The content frame must already have a child, so this runs after the activity's content
        // is set.
        this.contentChild = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        this.contentChild.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Once the content leaves its window the activity is gone, so this observer lets go of it.
        this.contentChild.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                v.getViewTreeObserver().removeOnGlobalLayoutListener(SoftKeyboardObserver.this);
                KeyboardUtils.SoftKeyboardToggleListener current = toggleListener;
                // The entry is removed only if it still points at this observer, so a newer
                // registration for the same listener survives.
                if (current != null && observers.get(current) == SoftKeyboardObserver.this) {
                    observers.remove(current);
                }
                toggleListener = null;
            }
        });
        this.density = activity.getResources().getDisplayMetrics().density;
    }

    public static void register(Activity activity, KeyboardUtils.SoftKeyboardToggleListener listener) {
        // The old observer loses its listener and layout hook before it is replaced, so one
        // listener is not notified twice for a change.
        if (observers.containsKey(listener)) {
            SoftKeyboardObserver observerToRemove = (SoftKeyboardObserver) observers.get(listener);
            observerToRemove.toggleListener = null;
            observerToRemove.contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(observerToRemove);
            observers.remove(listener);
        }
        observers.put(listener, new SoftKeyboardObserver(activity, listener));
    }

    public static void hideKeyboard(View view) {
        // "input_method" is the input method service name; hiding uses flag 0 with the view's
        // window token.
        InputMethodManager keyboardManager = (InputMethodManager) view.getContext().getSystemService("input_method");
        if (keyboardManager != null) {
            keyboardManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public final void onGlobalLayout() {
        Rect r = new Rect();
        View child = this.contentChild;
        child.getWindowVisibleDisplayFrame(r);
        // The keyboard counts as shown when more than 200dp of the root view is covered
        boolean keyboardShown = ((float) (child.getRootView().getHeight() - (r.bottom - r.top))) / this.density > 200.0f;
        // A null listener means this observer was replaced or detached, so it stays silent.
        if (this.toggleListener != null) {
            if (this.lastVisible == null || keyboardShown != this.lastVisible.booleanValue()) {
                this.lastVisible = Boolean.valueOf(keyboardShown);
                this.toggleListener.onToggleSoftKeyboard(keyboardShown);
            }
        }
    }
}
