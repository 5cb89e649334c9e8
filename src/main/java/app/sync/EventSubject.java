/*
 * Wraps one sink object chosen by the constructor: a Firebase Node, the static k_2.Y when the int
 * argument is 1, or otherwise a new PublishSubject. getInstance lazily builds the shared instance
 * with 0, rechecking null inside the class lock so that two racing first callers don't each create
 * one.
 */
package app.sync;

import com.google.firebase.database.snapshot.Node;
import com.google.firebase.database.snapshot.k_2;

import app.events3.TextPair;

import io.reactivex.subjects.PublishSubject;

public final class EventSubject {
    public static volatile EventSubject instance;
    public Object sink;


    public EventSubject(Node node) {
        this.sink = node;

    }

    public EventSubject(int i) {
        if (i != 1) {
            this.sink = PublishSubject.create();
            return;
        }
        this.sink = k_2.Y;
    }

    public static EventSubject getInstance() {
        if (instance == null) {
            synchronized (EventSubject.class) {
                if (instance == null) {
                    instance = new EventSubject(0);
                }
            }
        }
        return instance;
    }


    /**
     * Casts sink to PublishSubject, so this needs an instance like getInstance's; any other sink
     * fails the cast.
     */
    public final void emit(TextPair event) {
        ((PublishSubject) sink).onNext(event);
    }
}
