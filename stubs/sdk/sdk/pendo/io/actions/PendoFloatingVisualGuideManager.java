// Stand-in for the Pendo in-app guides SDK (sdk.pendo.io), which no package registry serves.
// Only the members this project calls are here.
package sdk.pendo.io.actions;

import sdk.pendo.io.views.custom.PendoFloatingVisualGuideView;

/** Shows floating guides; the stand-in only forgets a view whose showing failed. */
public class PendoFloatingVisualGuideManager {
    public PendoFloatingVisualGuideView current;

    public static void a(PendoFloatingVisualGuideManager manager, PendoFloatingVisualGuideView failed) {
        if (manager.current == failed) {
            manager.current = null;
        }
    }
}
