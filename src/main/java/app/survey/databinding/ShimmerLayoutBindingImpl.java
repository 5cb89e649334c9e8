/*
 * Maps a one-slot layout whose slot 0 is the shimmer view, passes it to ShimmerLayoutBinding and
 * stores this binding on the root. invalidateAll sets 0x1 and schedules a rebind, and
 * executeBindings only clears the flags, since no value is bound to any view.
 */
package app.survey.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.commons.views.shimmerlayout.CustomShimmerFrameLayout;

public final class ShimmerLayoutBindingImpl extends ShimmerLayoutBinding  {

    public ShimmerLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, (CustomShimmerFrameLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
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
     * Leaves every view as inflated; only hasPendingBindings sees the effect.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
