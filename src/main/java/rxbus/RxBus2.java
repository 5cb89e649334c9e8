package rxbus;

import io.reactivex.subjects.PublishSubject;

/** The bus of connectivity changes: screens update their offline bar on each event. Subscribers get only what is posted after they subscribe. */
public final class RxBus2 {
    private static final RxBus2 INSTANCE = new RxBus2();

    public final PublishSubject<Object> subject = PublishSubject.create();

    private RxBus2() {
    }

    public static RxBus2 getInstance() {
        return INSTANCE;
    }
}
