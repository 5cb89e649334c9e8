package favoritebus;

import io.reactivex.subjects.PublishSubject;

/** The bus of the favourite state of events: ContentActions publishes each change to subject. */
public final class EventHolder {
    public static EventHolder instance;
    public final Object subject = PublishSubject.create();

    public static EventHolder getInstance() {
        if (instance == null) {
            synchronized (EventHolder.class) {
                if (instance == null) {
                    instance = new EventHolder();
                }
            }
        }
        return instance;
    }
}
