package common;

/** Whether the app runs as a debug build (extra start-up logging). */
public final class DebugConfig {
    public static final boolean enabled = false;

    private DebugConfig() {
    }
}
