/*
 * Implements the title-row binding, which has nothing to bind. The constructor finds the views,
 * hands four of them to the base class, tags the root with this binding and schedules a first
 * pass. executeBindings only clears mDirtyFlags, so each pass does nothing except make
 * hasPendingBindings false again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public final class TitleRowBindingImpl extends TitleRowBinding {

    /**
     * Seven view ids map to slots 1 to 7 of the eight; slot 0 is the root. Slots 6, 5, 0 and 3
     * reach the base class.
     */
    public static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
        viewIdsMap.put(R.id.titleRootView, 1);
        viewIdsMap.put(R.id.titleDescParent, 2);
        viewIdsMap.put(R.id.txtTitle, 3);
        viewIdsMap.put(R.id.txtDesc, 4);
        viewIdsMap.put(R.id.layCheckbox, 5);
        viewIdsMap.put(R.id.imgRadioFill, 6);
        viewIdsMap.put(R.id.labelBarrier, 7);
    }

    public TitleRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdsMap));
    }

    private TitleRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
        , (ImageView) bindings[6]
        , (LinearLayout) bindings[5]
        , (ConstraintLayout) bindings[0]
        , (CustomTextView_Semibold) bindings[3]
        );
        // The other views were looked up by id, so only the root's tag is cleared.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // After construction 0x2 is the only bit ever set; any nonzero value keeps
                // hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x2L;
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

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables arrive through the typed setters; nothing sets them by id.
        return false;
    }
}
