package f8;

import io.reactivex.subjects.PublishSubject;

/** The bus of connectivity changes of the type-2 screens. Subscribers get only what is posted after they subscribe. */
public final class NetworkStatusBus {
    private static final NetworkStatusBus INSTANCE = new NetworkStatusBus();

    public final PublishSubject<Object> subject = PublishSubject.create();

    private NetworkStatusBus() {
    }

    public static NetworkStatusBus getInstance() {
        return INSTANCE;
    }
}
