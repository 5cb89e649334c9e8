package likebus;

import io.reactivex.subjects.PublishSubject;

/** The bus of the like state of events: ContentActions publishes each change to subject. */
public final class EventToggleBus {
    public static EventToggleBus instance;
    public final Object subject = PublishSubject.create();

    public static EventToggleBus getInstance() {
        if (instance == null) {
            synchronized (EventToggleBus.class) {
                if (instance == null) {
                    instance = new EventToggleBus();
                }
            }
        }
        return instance;
    }
}
