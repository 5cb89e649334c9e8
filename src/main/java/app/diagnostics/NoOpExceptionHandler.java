/*
 * Ignores every uncaught throwable. CrashReportHandler falls back to it.
 */
package app.diagnostics;

public final class NoOpExceptionHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        // do nothing
    }
}
