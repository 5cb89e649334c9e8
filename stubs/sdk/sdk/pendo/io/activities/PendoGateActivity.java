// Stand-in for the Pendo in-app guides SDK (sdk.pendo.io), which no package registry serves.
// Only the members this project calls are here.
package sdk.pendo.io.activities;

import android.app.Activity;

/** The SDK's pairing screen; the stand-in has nothing to pair. */
public class PendoGateActivity extends Activity {
    public static void b(String key, String value) {
    }
}
