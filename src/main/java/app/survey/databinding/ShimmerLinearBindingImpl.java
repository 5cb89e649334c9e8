/*
 * Maps a two-slot layout: slot 0 is the shimmer view passed up to ShimmerLinearBinding, slot 1 a
 * LinearLayout whose tag is cleared but which isn't kept. With no variables, invalidateAll only
 * sets 0x1 and schedules a rebind, and executeBindings clears it again.
 */
package app.survey.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.simpplr.cb.envestnet.R;

public final class ShimmerLinearBindingImpl extends ShimmerLinearBinding  {

    public ShimmerLinearBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    // Takes the views mapped by the public constructor.
    private ShimmerLinearBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.oblalin.aurora.commons.views.shimmerlayout.CustomShimmerFrameLayout) bindings[0]
            );
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        // After both tags are cleared, the root stores this binding under R.id.dataBinding so it
        // can be found from the view.
        this.shimmerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No views to update; the pass just empties mDirtyFlags.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables arrive through the typed setters; nothing sets them by id.
        return false;
    }
}
