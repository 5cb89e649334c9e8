/*
 * Holds the shimmer view of a linear shimmer layout that binds no variables; the subclass takes it
 * from the mapped layout.
 */
package app.survey.databinding;

import android.view.View;

import com.oblalin.aurora.commons.views.shimmerlayout.CustomShimmerFrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ShimmerLinearBinding extends ViewDataBinding {
    public final CustomShimmerFrameLayout shimmerView;

    public ShimmerLinearBinding(Object _bindingComponent, View _root, CustomShimmerFrameLayout shimmerView) {
        super(_bindingComponent, _root, 0);
        this.shimmerView = shimmerView;
    }
}
