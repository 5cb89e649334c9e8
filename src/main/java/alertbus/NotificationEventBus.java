package alertbus;

import io.reactivex.subjects.PublishSubject;

/** The bus of notification events. Subscribers get only what is posted after they subscribe. */
public final class NotificationEventBus {
    private static final NotificationEventBus INSTANCE = new NotificationEventBus();

    public final PublishSubject<Object> subject = PublishSubject.create();

    private NotificationEventBus() {
    }

    public static NotificationEventBus getInstance() {
        return INSTANCE;
    }
}
