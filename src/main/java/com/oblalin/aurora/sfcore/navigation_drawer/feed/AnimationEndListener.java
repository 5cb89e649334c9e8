package com.oblalin.aurora.sfcore.navigation_drawer.feed;

import android.view.View;
import android.view.animation.Animation;

/**
 * Type 0 clears the animation and then sets the view to GONE. Any other type only clears the
 * animation and leaves visibility as it was.
 */
public final class AnimationEndListener implements Animation.AnimationListener {
    public final int animationType;
    public final View targetView;

    public AnimationEndListener(View view, int i3) {
        this.animationType = i3;
        this.targetView = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        int i3 = this.animationType;
        View view = this.targetView;
        switch (i3) {
            case 0:
                view.clearAnimation();
                view.setVisibility(8);
                return;
            default:
                view.clearAnimation();
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
