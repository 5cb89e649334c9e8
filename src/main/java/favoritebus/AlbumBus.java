package favoritebus;

import io.reactivex.subjects.PublishSubject;

/** The bus of the favourite state of albums: ContentActions publishes each change to subject. */
public final class AlbumBus {
    public static AlbumBus instance;
    public final Object subject = PublishSubject.create();

    public static AlbumBus getInstance() {
        if (instance == null) {
            synchronized (AlbumBus.class) {
                if (instance == null) {
                    instance = new AlbumBus();
                }
            }
        }
        return instance;
    }
}
