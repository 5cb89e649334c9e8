/*
 * Abstract base binding for the surveys' shimmer placeholder. It holds the shimmer view that a
 * subclass passes in, and it observes nothing because it passes zero local fields.
 */
package app.survey.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.views.shimmerlayout.CustomShimmerFrameLayout;

/** Base of the surveys' loading placeholder layout: its shimmer view. */
public abstract class ShimmerLayoutBinding extends ViewDataBinding {
    public final CustomShimmerFrameLayout shimmerView;

    public ShimmerLayoutBinding(Object _bindingComponent, View _root, CustomShimmerFrameLayout shimmerView) {
        super(_bindingComponent, _root, 0);
        this.shimmerView = shimmerView;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Accepts no variables by id.
        return false;
    }
}
