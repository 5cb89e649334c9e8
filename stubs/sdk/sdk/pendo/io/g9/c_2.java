// Stand-in for the Pendo in-app guides SDK (sdk.pendo.io), which no package registry serves.
// Only the members this project calls are here.
package sdk.pendo.io.g9;

import android.app.Activity;
import android.content.Intent;

/** Activity intents seen by the SDK; the stand-in keeps the last activity and intent. */
public final class c_2 {
    public static Activity lastActivity;
    public static Intent lastIntent;

    public static void b(Activity activity, Intent intent) {
        lastActivity = activity;
        lastIntent = intent;
    }

    public static void e(Activity activity, Intent intent) {
        lastActivity = activity;
        lastIntent = intent;
    }
}
