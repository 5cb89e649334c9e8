/*
 * Static helpers that write to the device log and send the same text or exception to Crashlytics.
 */
package app.reporting;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/** Writes to the device log and reports exceptions to crash reporting. */
public final class Logger {
    private static final String TAG = "App";

    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
        // Crashlytics keeps these lines as breadcrumbs sent with a later crash report.
        FirebaseCrashlytics.getInstance().log(tag + ": " + message);
    }

    public static void logException(Throwable e) {
        Log.e(TAG, "exception", e);
        FirebaseCrashlytics.getInstance().recordException(e);
    }
}
