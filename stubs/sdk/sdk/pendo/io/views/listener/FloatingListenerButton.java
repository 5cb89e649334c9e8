// Stand-in for the Pendo in-app guides SDK (sdk.pendo.io), which no package registry serves.
// Only the members this project calls are here.
package sdk.pendo.io.views.listener;

/** The floating capture button of the SDK's designer mode; the stand-in never shows it. */
public class FloatingListenerButton {
    public boolean visible;

    public static void a(FloatingListenerButton button) {
        button.visible = false;
    }

    public static void b(boolean show, FloatingListenerButton button) {
        button.visible = show;
    }

    public static void clearDialogFragment() {
    }
}
