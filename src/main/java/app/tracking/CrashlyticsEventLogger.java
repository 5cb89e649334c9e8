/*
 * Adapts the Crashlytics event-logger interface: logEvent forwards the event name and bundle to an
 * AnalyticsConnector under the "clx" origin. The no-argument constructor instead stores a fresh
 * PublishSubject, and getInstance creates that form once under a class lock.
 */
package app.tracking;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;

import io.reactivex.subjects.PublishSubject;

public final class CrashlyticsEventLogger implements AnalyticsEventLogger {
    // Holds a PublishSubject for the singleton, or the AnalyticsConnector when built with one.
    public final Object connector;
    public static CrashlyticsEventLogger instance = null;

    public CrashlyticsEventLogger() {
        this.connector = PublishSubject.create();
    }

    public static CrashlyticsEventLogger getInstance() {
        CrashlyticsEventLogger crashlyticsEventLogger;
        if (instance == null) {
            synchronized (CrashlyticsEventLogger.class) {
                if (instance == null) {
                    instance = new CrashlyticsEventLogger();
                }
            }
        }
        crashlyticsEventLogger = instance;
        return crashlyticsEventLogger;
    }

    /**
     * Requires an instance built with an AnalyticsConnector, since the field is cast to that type
     * before the call.
     */
    @Override // com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
    public final void logEvent(String str, Bundle bundle) {
        ((AnalyticsConnector) this.connector).logEvent("clx", str, bundle);
    }

    /**
     * The connector is stored exactly as given, with no null check.
     */
    public CrashlyticsEventLogger(AnalyticsConnector analyticsConnector) {
        this.connector = analyticsConnector;
    }
}
