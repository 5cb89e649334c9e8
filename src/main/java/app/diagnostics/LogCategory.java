package app.diagnostics;

/** The level of a remote log line; level is the number stored with it. */
public enum LogCategory {
    DEBUG(0),
    WARNING(1),
    ERROR(2),
    TRACE(3),
    INFO(4),
    FATAL(5);

    public final int level;

    LogCategory(int level) {
        this.level = level;
    }
}
