// Stand-in for the Pendo in-app guides SDK (sdk.pendo.io), which no package registry serves.
// Only the members this project calls are here.
package sdk.pendo.io.f9;

import android.view.View;

/** View tracking; the stand-in keeps the last view it was handed under each tracker. */
public class c_2 {
    public View lastView;

    public static void b(View view, c_2 tracker) {
        if (tracker != null) {
            tracker.lastView = view;
        }
    }
}
