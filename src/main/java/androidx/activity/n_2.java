/*
 * Routes a back press to the newest enabled callback in deque b, or else to the fallback runnable
 * a. Where ThemeColors.supportsOnBackInvoked() holds, it also keeps the platform callback d
 * registered with dispatcher e exactly while some callback is enabled. Field f records whether d
 * is registered, so register and unregister calls stay paired. a() attaches a lifecycle-bound
 * cancellable to a callback.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.fragment.app.o0_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayDeque;
import java.util.Iterator;

import compat.ThemeColors;

public final class n_2 {
    /**
     * Kept in insertion order; b() and c() read it newest first.
     */
    public final ArrayDeque b = new ArrayDeque();

    public OnBackInvokedCallback d = null;

    /**
     * While this is null, c() leaves the registration untouched.
     */
    public OnBackInvokedDispatcher e = null;


    public j_2 c;
    public final Runnable a;


    /**
     * True while d is registered with e.
     */
    public boolean f = false;

    public n_2(Runnable fallbackAction) {
        this.a = fallbackAction;
        if (ThemeColors.supportsOnBackInvoked()) {
            this.c = new j_2(this);
            // Built only where supported; otherwise c and d stay null.
            this.d = l.a(new a_2(this, 2));
        }

    }

    // Registers the back-invoked callback while any callback is enabled, unregisters it otherwise.
    public final void c() {
        boolean shouldBeEnabled = false;
        Iterator descendingIterator = this.b.descendingIterator();
        while (true) {
            if (!descendingIterator.hasNext()) {
                break;
            } else if (((i_2) descendingIterator.next()).a) {
                shouldBeEnabled = true;
                break;
            }
        }
        OnBackInvokedDispatcher onBackInvokedDispatcher = this.e;
        if (onBackInvokedDispatcher != null) {
            OnBackInvokedCallback onBackInvokedCallback = this.d;
            // Example: the older callback is enabled and the newest is disabled. The descending
            // scan skips the newest and finds the older one, so shouldBeEnabled is true. If f is
            // false, d is registered once and f is set; a later call with nothing enabled
            // unregisters it.
            if (shouldBeEnabled && !this.f) {
                l.b(onBackInvokedDispatcher, 0, onBackInvokedCallback);
                this.f = true;
            } else if (!shouldBeEnabled && this.f) {
                l.c(onBackInvokedDispatcher, onBackInvokedCallback);
                this.f = false;
            }
        }
    }

    public final void a(LifecycleOwner owner, o0_2 callback) {
        Lifecycle lifecycle = owner.getLifecycle();
        // A destroyed owner gets no cancellable, and the callback is left untouched.
        if (((LifecycleRegistry) lifecycle).c == Lifecycle.State.DESTROYED) {
            return;
        }
        OnBackPressedDispatcher$LifecycleOnBackPressedCancellable cancellable = new OnBackPressedDispatcher$LifecycleOnBackPressedCancellable(this, lifecycle, callback);
        callback.b.add(cancellable);
        if (ThemeColors.supportsOnBackInvoked()) {
            c();
            // c() runs first, then the callback is given this dispatcher's j_2 consumer.
            callback.c = this.c;
        }
    }

    public final void b() {
        Iterator descendingIterator = this.b.descendingIterator();
        while (true) {
            if (descendingIterator.hasNext()) {
                i_2 callback = (i_2) descendingIterator.next();
                // Only the newest enabled callback handles the press.
                if (callback.a) {
                    callback.a();
                    return;
                }
            } else {
                // No callback is enabled, which includes an empty deque: run the fallback if one
                // was given, otherwise drop the press.
                Runnable runnable = this.a;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            }
        }
    }
}
