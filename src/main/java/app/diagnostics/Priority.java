package app.diagnostics;

/** Short names of the log levels that the trackers write with. */
public enum Priority {
    D(LogCategory.DEBUG),
    W(LogCategory.WARNING),
    E(LogCategory.ERROR),
    I(LogCategory.INFO);

    public final LogCategory category;

    Priority(LogCategory category) {
        this.category = category;
    }
}
