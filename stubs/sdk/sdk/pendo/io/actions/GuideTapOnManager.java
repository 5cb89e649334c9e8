// Stand-in for the Pendo in-app guides SDK (sdk.pendo.io), which no package registry serves.
// Only the members this project calls are here.
package sdk.pendo.io.actions;

import android.view.ViewGroup;

/** Tap-on guides: the stand-in shows none, so these hooks do nothing. */
public final class GuideTapOnManager {
    public static void a(ViewGroup root) {
    }

    public static void b() {
    }
}
