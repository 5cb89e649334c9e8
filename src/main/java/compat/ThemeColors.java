package compat;

import android.os.Build;

/** Platform checks of the back-press dispatcher. */
public final class ThemeColors {

    private ThemeColors() {
    }

    /** True where the system's predictive-back callbacks exist (Android 13, API 33, and later). */
    public static boolean supportsOnBackInvoked() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
