package com.bugfender.sdk;

import app.diagnostics.CrashReportStore;

/** Hands out the store that crash reports are kept in until they are sent. */
public interface p0 {
    CrashReportStore a();
}
