/*
 * Binds a title layout of which only the root view is kept; viewIds places txtTitle in slot 1 of
 * the two-slot array. There is no variable to apply, so executeBindings only clears the dirty
 * flags that invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public final class TitleBinding extends BaseDataBinding {

    public long para = -1L;
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.txtTitle, 1);
    }

    public TitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, TitleBinding.viewIds));
    }

    // Receives the views found by mapBindings
    private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0]);
        CustomTextView_Semibold titleText = (CustomTextView_Semibold) bindings[1];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags makes hasPendingBindings return false until the next
            // invalidateAll.
            this.para = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This read is locked to pair with the locked writes in invalidateAll and
            // executeBindings.
            return this.para != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks the whole binding dirty, and requestRebind then asks for executeBindings
            // to run.
            this.para = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int v1, Object v3, int v2) {
        return false;
    }
}
