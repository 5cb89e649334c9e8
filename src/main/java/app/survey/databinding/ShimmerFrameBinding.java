/*
 * Holds the single shimmer view of a layout that binds no variables; the subclass supplies it from
 * the mapped layout.
 */
package app.survey.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.views.shimmerlayout.CustomShimmerFrameLayout;

public abstract class ShimmerFrameBinding extends ViewDataBinding {
    public final CustomShimmerFrameLayout shimmerView;

    public ShimmerFrameBinding(Object _bindingComponent, View _root, CustomShimmerFrameLayout shimmerView) {
        super(_bindingComponent, _root, 0);
        this.shimmerView = shimmerView;
    }
}
