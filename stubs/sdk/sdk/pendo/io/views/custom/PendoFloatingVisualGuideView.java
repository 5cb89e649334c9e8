// Stand-in for the Pendo in-app guides SDK (sdk.pendo.io), which no package registry serves.
// Only the members this project calls are here.
package sdk.pendo.io.views.custom;

import sdk.pendo.io.actions.PendoCommand;

/** A floating guide view; the stand-in is never shown. */
public class PendoFloatingVisualGuideView {
    public interface OnFloatingGuideListener {
        void onShowFailed(PendoFloatingVisualGuideView view);
    }

    public boolean dismissed;
    public PendoCommand lastCommand;

    public static void a(PendoFloatingVisualGuideView view) {
        view.dismissed = true;
    }

    public static void c(PendoFloatingVisualGuideView view, PendoCommand command) {
        view.lastCommand = command;
    }
}
