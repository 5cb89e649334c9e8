package likebus;

import io.reactivex.subjects.PublishSubject;

/** The bus of the like state of pages: ContentActions publishes each change to subject. */
public final class PageToggleBus {
    public static PageToggleBus instance;
    public final Object subject = PublishSubject.create();

    public static PageToggleBus getInstance() {
        if (instance == null) {
            synchronized (PageToggleBus.class) {
                if (instance == null) {
                    instance = new PageToggleBus();
                }
            }
        }
        return instance;
    }
}
