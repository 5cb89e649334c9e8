/*
 * Binds a clickable row made of a parent layout and a label. When dirty bit 4 is set,
 * executeBindings attaches the z_2 listener to the parent layout and colours the label with
 * ThemeColors.getThemeColor(). Bit 4 is set by invalidateAll, which the constructor calls. The
 * listener is built once at construction.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.commons.generated.callback.OnClickListener;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

import theme.ThemeColors;

public final class ClickableBinding extends BaseClickableBinding implements OnClickListener.Listener {

    public long para = -1L;
    /**
     * Created once in the constructor from this binding and the arguments 1 and 1, and reused on
     * every rebind.
     */
    public final com.google.android.material.datepicker.z_2 onClickCallback;

    public ClickableBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    // Receives the views found by mapBindings
    private ClickableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (CustomTextView_Regular) bindings[1]);
        this.parentLayout.setTag(null);
        this.labelText.setTag(null);
        root.setTag(R.id.dataBinding, this);

        this.onClickCallback = new com.google.android.material.datepicker.z_2(this, 1, 1);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.para;
            this.para = 0;
        }

        // Only bit 4 changes the views; any other dirty bits are cleared without effect.
        long themeDirty = dirty & 4L;
        int textColor = themeDirty != 0 ? ThemeColors.getThemeColor() : 0;
        if (themeDirty != 0) {
            this.parentLayout.setOnClickListener(this.onClickCallback);
            this.labelText.setTextColor(textColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean ret = false;
        synchronized (this) {
            if (this.para != 0) {
                ret = true;
            }
            // True while any dirty bit is still set. The lock keeps this read consistent with
            // invalidateAll and executeBindings.
            return ret;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.para = 4;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int v0, Object v2, int v1) {
        // No observable fields are tracked, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public void _internalCallbackOnClick(int v, View clicked) {

    }
}
