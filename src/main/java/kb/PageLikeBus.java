package kb;

import io.reactivex.subjects.PublishSubject;

/** The bus of like changes of pages: SyncServerOperations publishes a like event for each. */
public final class PageLikeBus {
    public static PageLikeBus instance;
    public final Object subject = PublishSubject.create();

    public static PageLikeBus getInstance() {
        if (instance == null) {
            synchronized (PageLikeBus.class) {
                if (instance == null) {
                    instance = new PageLikeBus();
                }
            }
        }
        return instance;
    }
}
