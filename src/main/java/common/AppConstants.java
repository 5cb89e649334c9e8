package common;

/** Constants shared by the start-up code. */
public final class AppConstants {
    /** Log tag of the app's start-up code. */
    public static final String tag = "AppStartup";

    private AppConstants() {
    }
}
