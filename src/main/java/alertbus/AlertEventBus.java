package alertbus;

import io.reactivex.subjects.PublishSubject;

/** The bus of alert list events (scrolling, reload requests). Subscribers get only what is posted after they subscribe. */
public final class AlertEventBus {
    private static final AlertEventBus INSTANCE = new AlertEventBus();

    public final PublishSubject<Object> subject = PublishSubject.create();

    private AlertEventBus() {
    }

    public static AlertEventBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        subject.onNext(event);
    }
}
