/*
 * Binds one bottom-sheet row to its BottomSheetListItem: a title text, a selection icon and a
 * divider. invalidateAll sets a dirty bit under the instance lock and requests a rebind.
 * executeBindings then takes and clears the bits under the same lock. If bit 1 or 8 is set, it
 * reads the item once and writes the visibilities and the text.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.commons.model.common.BottomSheetListItem;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

public final class BottomSheetItemBinding extends BaseSheetItemBinding {

    /**
     * Dirty-flag bits. The field starts with every bit set, but the constructor's invalidateAll
     * replaces that with 8 before any binding runs.
     */
    public long para = -1L;
    public final ImageView selectedIcon;

    public BottomSheetItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills four slots: 0 parent layout, 1 title text, 2 selected icon, 3 divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    // Receives the views found by mapBindings
    private BottomSheetItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[3], (ConstraintLayout) bindings[0],
                (CustomTextView_Regular) bindings[1]);
        // Each bound view's tag is cleared here. The root then carries this binding under
        // R.id.dataBinding, so the binding can be fetched from the view.
        this.divider.setTag(null);
        this.selectedIcon = (ImageView) bindings[2];
        this.selectedIcon.setTag(null);
        this.parentLayout.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.para;
            this.para = 0;
        }
        BottomSheetListItem sheetItem = this.getItem();
        // Mask 9 covers bits 1 and 8. After invalidateAll dirty is 8, so 9 & 8 = 8 and the row is
        // rebound.
        long itemDirty = 9L & dirty;
        int dividerVisibility = 0;
        String title = null;
        int iconVisibility;
        if (itemDirty != 0) {
            boolean selected;
            boolean lastItem;
            // A null item leaves the title null and counts as neither selected nor last, so the
            // icon turns invisible and the divider stays visible.
            if (sheetItem != null) {
                title = sheetItem.getTitle();
                selected = sheetItem.isSelected();
                lastItem = sheetItem.isLastItem();
            } else {
                lastItem = false;
                selected = false;
            }
            boolean isSelected = ViewDataBinding.safeUnbox(selected);
            boolean isLast = ViewDataBinding.safeUnbox(lastItem);

            if (itemDirty != 0) {
                if (isSelected) {
                    dirty |= 128L;
                } else { dirty |= 64L; }
            }

            if ((dirty & 9L) != 0) {
                if (isLast) {
                    dirty |= 32L;
                } else { dirty |= 16L; }
            }
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so an unselected row keeps the icon's
            // space. The last row hides its divider the same way.
            iconVisibility = isSelected ? 0 : 4;
            if (isLast) {
                dividerVisibility = 4;
            }
        } else {
            iconVisibility = 0;
        }

        if ((dirty & 9L) != 0) {
            this.divider.setVisibility(dividerVisibility);
            this.selectedIcon.setVisibility(iconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean ret = false;
        synchronized (this) {
            if (this.para != 0) {
                ret = true;
            }
            return ret;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.para = 8;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int v0, Object v2, int v1) {
        return false;
    }
}
