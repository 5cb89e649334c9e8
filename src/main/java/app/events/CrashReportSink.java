package app.events;

import app.diagnostics.CrashReportStore;

import io.reactivex.subjects.PublishSubject;

/**
 * Two uses share this name: where the crash handler puts its reports (the store of the remote log),
 * and the bus of deleted posts, where each deletion is published to subject as (post id, true).
 */
public final class CrashReportSink {
    public static CrashReportSink instance;
    public final Object crashReportStore;
    public final Object subject = PublishSubject.create();

    public CrashReportSink(CrashReportStore crashReportStore) {
        this.crashReportStore = crashReportStore;
    }

    public static CrashReportSink getInstance() {
        if (instance == null) {
            synchronized (CrashReportSink.class) {
                if (instance == null) {
                    instance = new CrashReportSink(null);
                }
            }
        }
        return instance;
    }
}
