/*
 * Keeps one lazily created, process-wide holder whose subject is a PublishSubject, because
 * getInstance passes 0.
 */
package app.tracking;

import io.reactivex.subjects.PublishSubject;

public final class ActionSubjectHolder {
    public static volatile ActionSubjectHolder instance = null;
    public Object subject;

    public static ActionSubjectHolder getInstance() {
        // The outer check skips the lock once the holder exists. The inner check stops two racing
        // threads from each creating a holder, and volatile publishes the finished object.
        if (instance == null) {
            synchronized (ActionSubjectHolder.class) {
                if (instance == null) {
                    instance = new ActionSubjectHolder(0);
                }
            }
        }
        return instance;
    }

    // Any value other than 1 creates the subject; 1 leaves it unset.
    public ActionSubjectHolder(int i) {
        if (i != 1) {
            this.subject = PublishSubject.create();
            return;
        }
    }
}
