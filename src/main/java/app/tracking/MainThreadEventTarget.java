/*
 * Implements the database EventTarget by posting each runnable to a Handler on the main looper, so
 * event callbacks run on the main thread. The int constructor picks what the shared field holds,
 * and getInstance creates the 0 form once under a class lock.
 */
package app.tracking;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.database.core.EventTarget;

import io.reactivex.subjects.PublishSubject;

public final class MainThreadEventTarget implements EventTarget {
    // Holds a PublishSubject, or a main-thread Handler when built with 1.
    public final Object handler;
    public static MainThreadEventTarget instance = null;

    public static MainThreadEventTarget getInstance() {
        if (instance == null) {
            synchronized (MainThreadEventTarget.class) {
                if (instance == null) {
                    instance = new MainThreadEventTarget(0);
                }
            }
        }
        return instance;
    }

    /**
     * Post only enqueues the runnable, which runs later on the main thread, in posting order,
     * after postEvent has returned.
     */
    @Override // com.google.firebase.database.core.EventTarget
    public final void postEvent(Runnable runnable) {
        ((Handler) this.handler).post(runnable);
    }

    @Override // com.google.firebase.database.core.EventTarget
    public final void restart() {
    }

    @Override // com.google.firebase.database.core.EventTarget
    public final void shutdown() {
    }

    public MainThreadEventTarget(int i) {
        if (i != 1) {
            this.handler = PublishSubject.create();
            return;
        }
        this.handler = new Handler(Looper.getMainLooper());
    }
}
