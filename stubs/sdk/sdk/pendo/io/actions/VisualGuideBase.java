// Stand-in for the Pendo in-app guides SDK (sdk.pendo.io), which no package registry serves.
// Only the members this project calls are here.
package sdk.pendo.io.actions;

/** Base of a shown guide; the stand-in shows none, so commands are kept and not acted on. */
public class VisualGuideBase {
    public PendoCommand lastCommand;

    public static void a(VisualGuideBase guide, PendoCommand command) {
        guide.lastCommand = command;
    }

    public static void g(PendoCommand command, Boolean handled) {
    }
}
