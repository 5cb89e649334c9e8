/*
 * Sends interaction messages to a local debug log, a remote log sink, both or neither, as fixed by
 * two flags set at construction.
 */
package app.diagnostics;

import app.util4.AppUtils;
import com.bugfender.sdk.f3_2;

public abstract class BaseInteractionTracker implements f3_2 {

    public final boolean debugEnabled;
    public final boolean remoteEnabled;
    public LogSink logger;

    public BaseInteractionTracker(LogSink logger, boolean debugEnabled, boolean remoteEnabled) {
        this.logger = logger;
        this.debugEnabled = debugEnabled;
        this.remoteEnabled = remoteEnabled;
    }

    public final void log(String message) {
        if (debugEnabled) {
            AppUtils.logDebug("Interaction", message);
        }
        // The remote path needs a non-null logger. ClickInteractionTracker.a() sets logger to
        // null, so remote logging after that call would dereference null.
        if (remoteEnabled) {
            LogSink sink = logger;
            sink.enqueue(sink.format(sink.createLog(Priority.D, "Interaction", message)));
        }
    }

}
