package app.events;

import io.reactivex.subjects.PublishSubject;

/** The bus of deleted posts: each deletion is published to subject as (post id, true). */
public final class CrashReportSink {
    public static CrashReportSink instance;
    public final Object subject = PublishSubject.create();

    public static CrashReportSink getInstance() {
        if (instance == null) {
            synchronized (CrashReportSink.class) {
                if (instance == null) {
                    instance = new CrashReportSink();
                }
            }
        }
        return instance;
    }
}
