// Stand-in for the Pendo in-app guides SDK (sdk.pendo.io), which no package registry serves.
// Only the members this project calls are here.
package sdk.pendo.io.actions;

/** A tooltip guide; dismissing it ({@link #j}) only marks it dismissed. */
public class ToolTipVisualGuide extends VisualGuideBase {
    public boolean dismissed;

    public static void j(ToolTipVisualGuide guide) {
        guide.dismissed = true;
    }
}
