// Stand-in for the Pendo in-app guides SDK (sdk.pendo.io), which no package registry serves.
// Only the members this project calls are here.
package sdk.pendo.io.actions;

import android.animation.Animator;

/** Runs guide animations; the stand-in keeps the last animator it was handed. */
public class VisualAnimationManager {
    public Animator lastAnimator;

    public static void f(VisualAnimationManager manager, Animator animator) {
        manager.lastAnimator = animator;
    }
}
