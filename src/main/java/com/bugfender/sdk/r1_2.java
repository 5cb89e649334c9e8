package com.bugfender.sdk;

import app.diagnostics.CrashReportStore;

/** The remote log's storage: f() gives its crash report store, d() the previous session's. */
public interface r1_2 {
    CrashReportStore f();

    /** The store of the reports of the session before this one. */
    CrashReportStore d();
}
