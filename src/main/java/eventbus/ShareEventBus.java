package eventbus;

import io.reactivex.subjects.PublishSubject;

/** The bus of social campaign share events. Subscribers get only what is posted after they subscribe. */
public final class ShareEventBus {
    private static final ShareEventBus INSTANCE = new ShareEventBus();

    public final PublishSubject<Object> subject = PublishSubject.create();

    private ShareEventBus() {
    }

    public static ShareEventBus getInstance() {
        return INSTANCE;
    }
}
