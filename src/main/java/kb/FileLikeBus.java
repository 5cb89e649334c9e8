package kb;

import io.reactivex.subjects.PublishSubject;

/** The bus of like changes of files: SyncServerOperations publishes a like event for each. */
public final class FileLikeBus {
    public static FileLikeBus instance;
    public final Object subject = PublishSubject.create();

    public static FileLikeBus getInstance() {
        if (instance == null) {
            synchronized (FileLikeBus.class) {
                if (instance == null) {
                    instance = new FileLikeBus();
                }
            }
        }
        return instance;
    }
}
