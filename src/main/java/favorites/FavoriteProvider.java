package favorites;

import io.reactivex.subjects.PublishSubject;

/** The bus of like changes of feed items (MyUtility.broadcastLikeState publishes each one to source). */
public final class FavoriteProvider {
    public static FavoriteProvider instance;
    public final Object source = PublishSubject.create();

    public static FavoriteProvider getInstance() {
        if (instance == null) {
            synchronized (FavoriteProvider.class) {
                if (instance == null) {
                    instance = new FavoriteProvider();
                }
            }
        }
        return instance;
    }
}
