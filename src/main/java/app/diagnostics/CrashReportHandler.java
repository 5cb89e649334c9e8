/*
 * Turns an uncaught throwable into a JSON crash report, stores and persists it, then passes the
 * throwable on to the previous handler. The JSON holds a random id, a title, the full report text
 * and a millisecond timestamp. If no previous handler is given, the NoOpExceptionHandler takes its
 * place.
 */
package app.diagnostics;

import app.events.CrashReportSink;
import app.events.ThrowableReport;

import java.util.Date;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {

    public static final NoOpExceptionHandler DEFAULT_HANDLER = new NoOpExceptionHandler();
    public final Thread.UncaughtExceptionHandler defaultHandler;
    public final CrashReportSink reporter;

    public CrashReportHandler(CrashReportSink reporter, Thread.UncaughtExceptionHandler defaultHandler) {
        this.reporter = reporter;
        // Substituting the no-op handler means uncaughtException never has to check for null
        // before delegating.
        this.defaultHandler = defaultHandler == null ? DEFAULT_HANDLER : defaultHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        if (ex == null) {
            throw new NullPointerException("throwable == null");
        }

        new Date();
        UUID uuid = UUID.randomUUID();
        CrashReportStore store = (CrashReportStore) reporter.crashReportStore;
        String uuidString = null;
        try {
            Object exceptionReport = new ThrowableReport(ex, 1);
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("id", uuid.toString());
            // The title is the report's second line. Text "A\nB\nC" gives "B", while single-line
            // text gives "Crash Report".
            String[] header = exceptionReport.toString().split("\n");
            jSONObject.put("title", header.length >= 2 ? header[1] : "Crash Report");
            jSONObject.put("message", exceptionReport.toString());
            jSONObject.put("date", new Date().getTime());
            uuidString = jSONObject.toString();

        } catch (JSONException e) {
        }
        // If building the JSON throws, uuidString is still null when it is passed to the store
        // here.
        store.addReport(uuidString);
        store.persist();

        // Delegating comes after persist, so the report is already stored when the previous
        // handler runs.
        defaultHandler.uncaughtException(thread, ex);

    }
}
