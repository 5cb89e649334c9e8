package kp;

import io.reactivex.subjects.PublishSubject;

/** The bus of social campaign share events of the type-2 screens. Subscribers get only what is posted after they subscribe. */
public final class EventBusProvider {
    private static final EventBusProvider INSTANCE = new EventBusProvider();

    public final PublishSubject<Object> events = PublishSubject.create();

    private EventBusProvider() {
    }

    public static EventBusProvider getInstance() {
        return INSTANCE;
    }
}
