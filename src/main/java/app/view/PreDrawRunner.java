/*
 * One-shot pre-draw hook: on the first pre-draw pass it unregisters itself from the target's
 * ViewTreeObserver and then runs the action. Both mode branches take these same steps.
 */
package app.view;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

public final class PreDrawRunner implements ViewTreeObserver.OnPreDrawListener {

    public final Runnable action;
    public final int mode;
    public final ViewGroup target;

    public PreDrawRunner(LinearLayout target, Runnable action, int i) {
        this.mode = i;
        this.target = target;
        this.action = action;
    }

    @Override
    public boolean onPreDraw() {
        int mode = this.mode;
        Runnable runnable = action;
        ViewGroup viewGroup = target;
        switch (mode) {
            case 0:
                if (viewGroup != null) {
                    ViewTreeObserver viewTreeObserver = viewGroup.getViewTreeObserver();
                    if (viewTreeObserver != null) {
                        // Removing the listener before running the action means it fires once; if
                        // it stayed registered, the action would run again on every later frame.
                        viewTreeObserver.removeOnPreDrawListener(this);
                    }
                }
                runnable.run();
                return true;
            default:
                if (viewGroup != null) {
                    ViewTreeObserver viewTreeObserver = viewGroup.getViewTreeObserver();
                    if (viewTreeObserver != null) {
                        viewTreeObserver.removeOnPreDrawListener(this);
                    }
                }
                runnable.run();
                // Returning true lets the current frame draw; false would cancel this drawing
                // pass.
                return true;
        }
    }
}
