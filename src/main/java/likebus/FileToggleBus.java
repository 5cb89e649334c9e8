package likebus;

import io.reactivex.subjects.PublishSubject;

/** The bus of the like state of files: ContentActions publishes each change to subject. */
public final class FileToggleBus {
    public static FileToggleBus instance;
    public final Object subject = PublishSubject.create();

    public static FileToggleBus getInstance() {
        if (instance == null) {
            synchronized (FileToggleBus.class) {
                if (instance == null) {
                    instance = new FileToggleBus();
                }
            }
        }
        return instance;
    }
}
