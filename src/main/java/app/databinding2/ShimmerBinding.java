/*
 * Abstract data binding holding one CustomShimmerFrameLayout and a ContentDetailViewModel field,
 * which the subclass sets through setShimmerModel; one observable slot is reserved for the
 * subclass.
 */
package app.databinding2;

import android.view.View;

import app.media.ContentDetailViewModel;
import com.oblalin.aurora.commons.views.shimmerlayout.CustomShimmerFrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ShimmerBinding extends ViewDataBinding {
    public final CustomShimmerFrameLayout shimmerLayout;

    @SuppressWarnings("NullableProblems")
    public ContentDetailViewModel model;

    public ShimmerBinding(final Object context, final View root, final CustomShimmerFrameLayout shimmerLayout) {
        super(context, root, 1);
        this.shimmerLayout = shimmerLayout;
    }

    public abstract void setShimmerModel(ContentDetailViewModel model);
}
