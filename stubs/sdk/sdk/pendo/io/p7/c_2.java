// Stand-in for the Pendo in-app guides SDK (sdk.pendo.io), which no package registry serves.
// Only the members this project calls are here.
package sdk.pendo.io.p7;

import android.animation.Animator;

/** Guide animation; {@link c_3} hears of an animator. */
public final class c_2 {
    public interface c_3 {
        void a(Animator animator);
    }
}
