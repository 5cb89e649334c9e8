package statusbus;

import io.reactivex.subjects.PublishSubject;

/** The bus of the favourite status of content: ContentActions publishes each change to subject. */
public final class SubjectHolder {
    public static SubjectHolder instance;
    public final Object subject = PublishSubject.create();

    public static SubjectHolder getInstance() {
        if (instance == null) {
            synchronized (SubjectHolder.class) {
                if (instance == null) {
                    instance = new SubjectHolder();
                }
            }
        }
        return instance;
    }
}
