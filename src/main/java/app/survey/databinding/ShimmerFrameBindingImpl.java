package app.survey.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.p_2;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.commons.views.shimmerlayout.CustomShimmerFrameLayout;

public final class ShimmerFrameBindingImpl extends ShimmerFrameBinding  {

    public ShimmerFrameBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The view array's length must match the layout's bound-view count; slot 0 is the shimmer
        // view.
        super(bindingComponent, root, (CustomShimmerFrameLayout) p_2.l(bindingComponent, root, 1, null, null)[0]);
        this.shimmerView.setTag(null);
        // Storing the binding under this tag lets it be looked up from the root view.
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty so the first pass runs.
        j();
    }

    @Override
    public final void j() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        o();
    }

    @Override
    public final boolean h() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void b() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
