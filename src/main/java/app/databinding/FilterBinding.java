/*
 * Binds the filter top bar. The title string goes into the header text, and a colour from a0_2.w()
 * becomes the toolbar background. invalidateAll, called from the constructor, sets bit 2 and
 * requests a rebind. executeBindings takes and clears the flags under the lock. It then writes the
 * header when bit 1 or 2 is set and the toolbar background only when bit 2 is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

import kotlinx.coroutines.a0_2;

public final class FilterBinding extends BaseFilterBinding {
    /**
     * Maps layout ids to slots 3 to 10 of the eleven-slot array. Slots 0 to 2 (root, toolbar,
     * header text) are not listed.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.top_bar_layoutsection1, 3);
        viewIds.put(R.id.btnClose, 4);
        viewIds.put(R.id.textviewHeaderParent, 5);
        viewIds.put(R.id.filter_top_bar_layout, 6);
        viewIds.put(R.id.cancel, 7);
        viewIds.put(R.id.filter_title, 8);
        viewIds.put(R.id.done, 9);
        viewIds.put(sdk.pendo.io.R.id.container, 10);
    }

    public FilterBinding(DataBindingComponent component, View rootLayout) {
        this(component, rootLayout, ViewDataBinding.mapBindings(component, rootLayout, 11, null, viewIds));
    }

    // Receives the views found by mapBindings
    private FilterBinding(DataBindingComponent component, View rootLayout, Object[] al2) {
        // Slots passed to the base: 4 close, 7 cancel, 9 done, 6 filter top bar, 2 header text, 5
        // header parent, 1 toolbar, 3 top-bar layout.
        super(component, rootLayout, (ImageView) al2[4], (CustomTextView_Semibold) al2[7], (CustomTextView_Semibold) al2[9], (RelativeLayout) al2[6], (CustomTextView_Semibold) al2[2], (RelativeLayout) al2[5], (Toolbar) al2[1], (RelativeLayout) al2[3]);
        FragmentContainerView container = (FragmentContainerView) al2[10];
        CustomTextView_Semibold filterTitle = (CustomTextView_Semibold) al2[8];
        ((ConstraintLayout) al2[0]).setTag(null);
        super.headerText.setTag(null);
        super.toolbar.setTag(null);
        rootLayout.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long j2;
        synchronized (this) {
            j2 = dirtyFlags;
            dirtyFlags = 0;
        }
        // A null title is passed as it is to the text adapter.
        String t = title;
        long i1 = 2 & j2;
        // The colour is fetched only when bit 2 is set; otherwise the 0 placeholder is never
        // applied.
        int c = i1 != 0 ? a0_2.w() : 0;
        if ((j2 & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(headerText, t);
        }
        if (i1 != 0) {
            // A new ColorDrawable is built on each rebind that has bit 2 set.
            toolbar.setBackground(new ColorDrawable(c));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables arrive through the typed setters; nothing sets them by id.
        return false;
    }
}
