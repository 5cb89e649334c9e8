package kb;

import io.reactivex.subjects.PublishSubject;

/** The bus of like changes of albums: SyncServerOperations publishes a like event for each. */
public final class AlbumLikeBus {
    public static AlbumLikeBus instance;
    public final Object subject = PublishSubject.create();

    public static AlbumLikeBus getInstance() {
        if (instance == null) {
            synchronized (AlbumLikeBus.class) {
                if (instance == null) {
                    instance = new AlbumLikeBus();
                }
            }
        }
        return instance;
    }
}
