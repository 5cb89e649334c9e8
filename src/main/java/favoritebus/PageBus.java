package favoritebus;

import io.reactivex.subjects.PublishSubject;

/** The bus of the favourite state of pages: ContentActions publishes each change to subject. */
public final class PageBus {
    public static PageBus instance;
    public final Object subject = PublishSubject.create();

    public static PageBus getInstance() {
        if (instance == null) {
            synchronized (PageBus.class) {
                if (instance == null) {
                    instance = new PageBus();
                }
            }
        }
        return instance;
    }
}
