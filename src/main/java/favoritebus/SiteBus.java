package favoritebus;

import io.reactivex.subjects.PublishSubject;

/** The bus of the follow state of sites: ContentActions publishes each change to subject. */
public final class SiteBus {
    public static SiteBus instance;
    public final Object subject = PublishSubject.create();

    public static SiteBus getInstance() {
        if (instance == null) {
            synchronized (SiteBus.class) {
                if (instance == null) {
                    instance = new SiteBus();
                }
            }
        }
        return instance;
    }
}
