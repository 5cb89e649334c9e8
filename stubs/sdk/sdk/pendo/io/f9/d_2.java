// Stand-in for the Pendo in-app guides SDK (sdk.pendo.io), which no package registry serves.
// Only the members this project calls are here.
package sdk.pendo.io.f9;

import android.app.Activity;

/** Screen tracking; the stand-in keeps the last activity and event it was handed. */
public final class d_2 {
    public static Activity lastActivity;
    public static Object lastEvent;

    public static void I(Activity activity, Object event) {
        lastActivity = activity;
        lastEvent = event;
    }
}
