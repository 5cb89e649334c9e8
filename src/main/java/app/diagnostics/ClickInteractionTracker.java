/*
 * Wraps a clickable view's existing click listener. a(View) reads the view's current listener
 * through reflection on View's private listener-info field, keeps it, and installs a c_2 built
 * from this tracker and that listener. a() puts the kept listener back and clears every reference,
 * including the shared logger. a(View) must come before a() for the listener to be restored.
 */
package app.diagnostics;

import android.view.View;

import app.ui.AppUtils;
import java.lang.reflect.Field;

public final class ClickInteractionTracker extends BaseInteractionTracker {

    public androidx.appcompat.widget.c_2 clickListener;

    public View view;

    private View.OnClickListener originalListener;

    public ClickInteractionTracker(LogSink logger, boolean debugEnabled, boolean remoteEnabled) {
        super(logger, debugEnabled, remoteEnabled);
    }

    @Override
    public final void a() {
        // The listener is restored only when a wrapper was installed. For a non-clickable view
        // only the fields are cleared, so view is never dereferenced while null.
        if (clickListener != null) {
            // This must run before originalListener is cleared below, or the view would be left
            // with a null listener.
            view.setOnClickListener(originalListener);
            clickListener.s = null;
            clickListener = null;
        }
        view = null;
        originalListener = null;
        logger = null;
    }

    @Override
    public final void a(View view) {
        this.view = view;
        // A non-clickable view is stored but left untouched.
        if (view.isClickable()) {
            View.OnClickListener listener = null;
            // read the click listener already set on the view through reflection
            try {
                Class<?> aViewClass = Class.forName("android.view.View");
                Field listenerField = aViewClass.getDeclaredField("mListenerInfo");
                Object listenerObj = null;
                if (listenerField != null) {
                    listenerField.setAccessible(true);
                    listenerObj = listenerField.get(view);
                }
                Field clickField = Class.forName("android.view.View$ListenerInfo").getDeclaredField("mOnClickListener");
                // listenerObj stays null when the view has no listener info yet. In that case, and
                // after any reflection failure below, listener remains null and the wrapper is
                // still installed around null.
                if (clickField != null && listenerObj != null) {
                    listener = (View.OnClickListener) clickField.get(listenerObj);
                }
            } catch (NoSuchFieldException e) {
                AppUtils.logErrorMessage("Reflection", "No Such Field.");
            } catch (IllegalAccessException e) {
                AppUtils.logErrorMessage("Reflection", "Illegal Access.");
            } catch (ClassNotFoundException e) {
                AppUtils.logErrorMessage("Reflection", "Class Not Found.");
            }
            originalListener = listener;
            clickListener = new androidx.appcompat.widget.c_2(this, listener);
            view.setOnClickListener(clickListener);
        }
    }
}
