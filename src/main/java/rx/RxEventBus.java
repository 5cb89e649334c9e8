package rx;

import io.reactivex.subjects.PublishSubject;

/** The bus of social campaign events. Subscribers get only what is posted after they subscribe. */
public final class RxEventBus {
    private static final RxEventBus INSTANCE = new RxEventBus();

    public final PublishSubject<Object> subject = PublishSubject.create();

    private RxEventBus() {
    }

    public static RxEventBus getInstance() {
        return INSTANCE;
    }
}
