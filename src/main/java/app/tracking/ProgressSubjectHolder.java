/*
 * Keeps one lazily created, shared holder whose subject is a PublishSubject, because getInstance
 * passes 0 to the constructor.
 */
package app.tracking;

import io.reactivex.subjects.PublishSubject;

public final class ProgressSubjectHolder {
    public static ProgressSubjectHolder instance = null;
    public Object subject;

    public static ProgressSubjectHolder getInstance() {
        // The outer check skips the lock once the holder exists. The inner check stops two threads
        // that both saw null from each creating one.
        if (instance == null) {
            synchronized (ProgressSubjectHolder.class) {
                if (instance == null) {
                    instance = new ProgressSubjectHolder(0);
                }
            }
        }
        return instance;
    }

    // Any value other than 1 creates the subject; 1 leaves it unset.
    public ProgressSubjectHolder(int i) {
        if (i != 1) {
            this.subject = PublishSubject.create();
            return;
        }
    }
}
