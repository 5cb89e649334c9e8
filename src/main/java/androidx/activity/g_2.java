package androidx.activity;

import android.os.Bundle;

/** The app's component activity (shrunk): its activity-result registry takes back its saved state. */
public class g_2 extends ComponentActivity {
    /** Restores the registry's results from the saved state once a context is available. */
    public static void a(g_2 activity) {
        Bundle state = activity.getSavedStateRegistry().consumeRestoredStateForKey("android:support:activity-result");
        if (state != null) {
            activity.getActivityResultRegistry().onRestoreInstanceState(state);
        }
    }
}
