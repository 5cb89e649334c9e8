/*
 * Concrete binding for a layout with a tab strip and a pager: mapBindings fills four slots, with
 * the root at 0 and the CustomTabLayout and ViewPager2 at 1 and 3, which go to the base fields. It
 * has no variables or observed fields, so onFieldChange declines every change and executeBindings
 * only clears the dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.commons.views.CustomTabLayout;

public final class ViewPagerTabsBinding extends TabLayoutBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;

    static {
        VIEW_IDS.put(R.id.tabs, 1);
        VIEW_IDS.put(R.id.view, 2);
        VIEW_IDS.put(R.id.viewpager, 3);
    }

    public ViewPagerTabsBinding(DataBindingComponent dataBindingComponent, View view) {
        // There are no included layouts, so null is passed in their place.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, VIEW_IDS));
    }

    private ViewPagerTabsBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, (CustomTabLayout) objArr[1], (ViewPager2) objArr[3]);
        // -1 marks every bit dirty until invalidateAll replaces it with 2.
        this.dirtyFlags = -1;
        ((RelativeLayout) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // There are no observable fields, so no change ever schedules a pass.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to bind; clearing the bits makes hasPendingBindings false until the
            // next invalidateAll.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables arrive through the typed setters; nothing sets them by id.
        return false;
    }
}
