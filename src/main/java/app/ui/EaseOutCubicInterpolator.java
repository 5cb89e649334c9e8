/*
 * Maps animation progress onto an ease-out cubic curve, fast early and flat near 1.
 */
package app.ui;

import android.view.animation.Interpolator;

public final class EaseOutCubicInterpolator implements Interpolator {
    
    public final int mode;

	public EaseOutCubicInterpolator(int mode) {
		this.mode = mode;
	} 
	
    @Override
    public float getInterpolation(float t) {
        switch (mode) {
		    default :
        // t 0.5 becomes -0.5, giving -0.125 + 1 = 0.875.
        t -= 1.0f;
        return t * t * t + 1.0f;
		    
		    }
    }
}
