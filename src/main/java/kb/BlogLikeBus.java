package kb;

import io.reactivex.subjects.PublishSubject;

/** The bus of like changes of blogs: SyncServerOperations publishes a like event for each. */
public final class BlogLikeBus {
    public static BlogLikeBus instance;
    public final Object subject = PublishSubject.create();

    public static BlogLikeBus getInstance() {
        if (instance == null) {
            synchronized (BlogLikeBus.class) {
                if (instance == null) {
                    instance = new BlogLikeBus();
                }
            }
        }
        return instance;
    }
}
