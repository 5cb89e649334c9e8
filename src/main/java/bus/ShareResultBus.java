package bus;

import io.reactivex.subjects.PublishSubject;

/** The bus of social campaign share results. Subscribers get only what is posted after they subscribe. */
public final class ShareResultBus {
    private static final ShareResultBus INSTANCE = new ShareResultBus();

    public final PublishSubject<Object> subject = PublishSubject.create();

    private ShareResultBus() {
    }

    public static ShareResultBus getInstance() {
        return INSTANCE;
    }
}
