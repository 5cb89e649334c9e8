/*
 * Abstract binding that holds the single shimmer frame view of its layout.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.views.shimmerlayout.CustomShimmerFrameLayout;

public abstract class ShimmerLayoutBinding extends ViewDataBinding {

    public final CustomShimmerFrameLayout shimmerLayout;

    public ShimmerLayoutBinding(Object _bindingComponent, View _root, CustomShimmerFrameLayout shimmerLayout) {
        // The final 1 reserves one observable-field slot.
        super(_bindingComponent, _root, 1);
        this.shimmerLayout = shimmerLayout;
    }
}
