package favoritebus;

import io.reactivex.subjects.PublishSubject;

/** The bus of the favourite state of blog posts: ContentActions publishes each change to subject. */
public final class BlogBus {
    public static BlogBus instance;
    public final Object subject = PublishSubject.create();

    public static BlogBus getInstance() {
        if (instance == null) {
            synchronized (BlogBus.class) {
                if (instance == null) {
                    instance = new BlogBus();
                }
            }
        }
        return instance;
    }
}
