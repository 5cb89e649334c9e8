package app.events;

import app.diagnostics.CrashReportStore;

/** Where the crash handler puts its reports: the store of the remote log. */
public final class CrashReportSink {
    public final Object crashReportStore;

    public CrashReportSink(CrashReportStore crashReportStore) {
        this.crashReportStore = crashReportStore;
    }
}
