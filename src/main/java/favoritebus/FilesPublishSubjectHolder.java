package favoritebus;

import io.reactivex.subjects.PublishSubject;

/** The bus of the favourite state of files: ContentActions publishes each change to subject. */
public final class FilesPublishSubjectHolder {
    public static FilesPublishSubjectHolder instance;
    public final Object subject = PublishSubject.create();

    public static FilesPublishSubjectHolder getInstance() {
        if (instance == null) {
            synchronized (FilesPublishSubjectHolder.class) {
                if (instance == null) {
                    instance = new FilesPublishSubjectHolder();
                }
            }
        }
        return instance;
    }
}
