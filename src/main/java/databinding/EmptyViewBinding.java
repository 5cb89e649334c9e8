/*
 * Lets subclasses supply an already-found spacer LinearLayout, since this constructor does no view
 * lookup of its own.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Spacer row of the navigation drawer. */
public abstract class EmptyViewBinding extends StaticLayoutBinding {
    public final LinearLayout emptyView;

    protected EmptyViewBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout emptyView) {
        // The Object component is cast: null passes, and any other object that is not a
        // DataBindingComponent throws ClassCastException.
        super((DataBindingComponent) bindingComponent, root);
        this.emptyView = emptyView;
    }
}
