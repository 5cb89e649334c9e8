// Stand-in for the Google data transport runtime (com.google.android.datatransport), which no package registry serves.
// Only the members this project calls are here.
package com.google.android.datatransport;

/** One event to send: a payload and its priority. */
public final class Event<T> {
    private final T payload;
    private final int priority;

    private Event(T payload, int priority) {
        this.payload = payload;
        this.priority = priority;
    }

    public static <T> Event<T> ofData(T payload) {
        return new Event<>(payload, 0);
    }

    public T getPayload() {
        return payload;
    }

    public int getPriority() {
        return priority;
    }
}
