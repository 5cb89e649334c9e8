package jb;

import io.reactivex.subjects.PublishSubject;

/** The bus of site follow and leave changes: SyncServerOperations publishes a SiteUpdate for each. */
public final class SiteUpdateBus {
    public static SiteUpdateBus instance;
    public final Object subject = PublishSubject.create();

    public static SiteUpdateBus getInstance() {
        if (instance == null) {
            synchronized (SiteUpdateBus.class) {
                if (instance == null) {
                    instance = new SiteUpdateBus();
                }
            }
        }
        return instance;
    }
}
