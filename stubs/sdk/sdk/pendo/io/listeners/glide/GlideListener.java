// Stand-in for the Pendo in-app guides SDK (sdk.pendo.io), which no package registry serves.
// Only the members this project calls are here.
package sdk.pendo.io.listeners.glide;

import android.graphics.drawable.Drawable;

/** Told when a guide image is loaded; keeps the drawable. */
public class GlideListener {
    public Drawable loaded;

    public static void a(GlideListener listener, Drawable drawable) {
        listener.loaded = drawable;
    }
}
