package events;

import io.reactivex.subjects.PublishSubject;

/** The bus of alert events (surveys closed or refreshed, alerts shown). Subscribers get only what is posted after they subscribe. */
public final class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    public final PublishSubject<Object> subject = PublishSubject.create();

    private RxBus() {
    }

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        subject.onNext(event);
    }
}
