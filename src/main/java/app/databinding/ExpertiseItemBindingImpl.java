/*
 * Implements the expertise row. The constructor maps the views, points itemContainer at the root
 * layout and calls invalidateAll, which schedules executeBindings. Selection goes through
 * mDirtyFlags (0x1 selected, 0x4 full refresh) and is applied when the bindings run. Loading state
 * is instead written straight onto the views as soon as it is set. Loading changes the check's
 * alpha and selection changes its visibility, so neither path undoes the other.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

import app.image.ViewUtilsKt;
import kotlinx.coroutines.a0_2;

public final class ExpertiseItemBindingImpl extends ExpertiseItemBinding {

    /**
     * These ids map to slots 3 and 4 of the five; only slots 0 to 2 reach the base class.
     */
    public static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
        viewIdsMap.put(R.id.layCheckbox, 3);
        viewIdsMap.put(R.id.border, 4);
    }

    public long mDirtyFlags = -1L;

    public ExpertiseItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdsMap));
    }

    private ExpertiseItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (CustomTextView_Semibold) bindings[1]
                , (ImageView) bindings[2]
                , (ConstraintLayout) bindings[0]
        );
        this.nameText.setTag(null);
        this.checkImage.setTag(null);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.itemContainer = this.rootLayout;
        invalidateAll();
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public void setIsItemLoading(Boolean isItemLoading) {
        // Null counts as not loading. The spinner is looked up under the root on each call and
        // skipped if the layout lacks it; the check and the enabled state still change.
        boolean loading = ViewDataBinding.safeUnbox(isItemLoading);
        View spinner = getRoot().findViewById(R.id.itemLoading);
        if (spinner != null) {
            spinner.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        // Alpha rather than visibility hides the check, so executeBindings can keep setting
        // visibility from the selection without undoing the loading state.
        this.checkImage.setAlpha(loading ? 0f : 1f);
        this.rootLayout.setEnabled(!loading);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setIsSelected(Boolean Selected) {
        this.selected = Selected;
        synchronized (this) {
            // Marks only the selection bit, and notifyPropertyChanged tells this binding's
            // observers that the variable changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(112);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean selected = this.selected;
        ExpertiseItem expertiseItem = this.expertiseItem;
        // Bit 0x5 is the selection bit or a full refresh; a null selection unboxes to false and
        // hides the check.
        long selectedFlags = dirtyFlags & 0x5L;
        int checkVisibility = 0;

        if (selectedFlags != 0L) {
            boolean isSelected = ViewDataBinding.safeUnbox(selected);
            if (selectedFlags != 0L) {
                if (isSelected) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (!isSelected) {
                checkVisibility = View.GONE;
            }
        }
        // Bit 0x6 is the item bit 0x2 or a full refresh. This class sets 0x2 nowhere, so a newly
        // assigned expertiseItem shows at the next invalidateAll.
        long nameFlags = dirtyFlags & 0x6L;
        String expertiseItemName = nameFlags != 0L && expertiseItem != null ? expertiseItem.getName() : null;
        if (nameFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, expertiseItemName);
        }
        // The check's tint is applied only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewUtilsKt.applyImageTint(this.checkImage, a0_2.w());
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.checkImage.setVisibility(checkVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables arrive through the typed setters; nothing sets them by id.
        return false;
    }
}
