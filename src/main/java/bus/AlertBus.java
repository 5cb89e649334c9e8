package bus;

import io.reactivex.subjects.PublishSubject;

/** The bus of snackbar alert events (shown, dismissed). Subscribers get only what is posted after they subscribe. */
public final class AlertBus {
    private static final AlertBus INSTANCE = new AlertBus();

    public final PublishSubject<events.AlertEvent> subject = PublishSubject.create();

    private AlertBus() {
    }

    public static AlertBus getInstance() {
        return INSTANCE;
    }

    public void send(events.AlertEvent event) {
        subject.onNext(event);
    }
}
