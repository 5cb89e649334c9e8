package app.diagnostics;

/** Raised when the remote log is shut down: its executors stop. */
public final class ShutdownException extends RuntimeException {
    public ShutdownException() {
        super("Remote log shut down");
    }
}
