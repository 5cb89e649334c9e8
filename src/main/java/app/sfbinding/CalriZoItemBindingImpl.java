/*
 * Data binding for an expertise row: it records which bound values changed in a bit mask and
 * applies only those to the name text and the loading spinner when pending bindings run. A setter
 * marks its bit and requests a rebind, and invalidateAll marks everything.
 */
package app.sfbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.oblalin.aurora.commons.model.expertise.ExpertiseItem;
import com.simpplr.cb.envestnet.R;

/** Dirty bits: 0x1 loading, 0x2 expertise, 0x4 full invalidate. */
public class CalriZoItemBindingImpl extends CalriZoItemBinding {
    /**
     * All bits are set at first, and the constructor's invalidateAll narrows this to the
     * full-invalidate bit.
     */
    public long mDirtyFlags = -1L;

    public CalriZoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, root.findViewById(R.id.itemContainer), root.findViewById(R.id.nameText),
                root.findViewById(R.id.loadingView));
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The 0x4 bit alone is enough, because both update masks below include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /** Public, so that an adapter that sets the item directly can schedule the rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setIsItemLoading(Boolean isItemLoading) {
        this.mIsItemLoading = isItemLoading;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExpertiseItem expertise = mExpertise;
        // 0x6 is the expertise bit 0x2 plus full invalidate; mExpertise has no setter here, so a
        // full invalidate is what refreshes the name.
        if ((dirtyFlags & 0x6L) != 0) {
            nameText.setText(expertise != null ? expertise.getName() : null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // 0x5 is the loading bit 0x1 plus full invalidate; a null mIsItemLoading unboxes to
            // false and hides the spinner.
            loadingView.setVisibility(safeUnbox(mIsItemLoading) ? View.VISIBLE : View.GONE);
        }
    }
}
