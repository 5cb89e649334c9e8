package likebus;

import io.reactivex.subjects.PublishSubject;

/** The bus of the like state of albums: ContentActions publishes each change to subject. */
public final class AlbumToggleBus {
    public static AlbumToggleBus instance;
    public final Object subject = PublishSubject.create();

    public static AlbumToggleBus getInstance() {
        if (instance == null) {
            synchronized (AlbumToggleBus.class) {
                if (instance == null) {
                    instance = new AlbumToggleBus();
                }
            }
        }
        return instance;
    }
}
