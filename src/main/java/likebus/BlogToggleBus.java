package likebus;

import io.reactivex.subjects.PublishSubject;

/** The bus of the like state of blog posts: ContentActions publishes each change to subject. */
public final class BlogToggleBus {
    public static BlogToggleBus instance;
    public final Object subject = PublishSubject.create();

    public static BlogToggleBus getInstance() {
        if (instance == null) {
            synchronized (BlogToggleBus.class) {
                if (instance == null) {
                    instance = new BlogToggleBus();
                }
            }
        }
        return instance;
    }
}
