/*
 * Holds the views of the drawer's spacer row; SfEmptyViewHolder takes the binding's root as its
 * item view.
 */
package sfdatabinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Spacer row of the navigation drawer. */
public abstract class SfEmptyViewBinding extends StaticLayoutBinding {
    public final LinearLayout emptyView;

    protected SfEmptyViewBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout emptyView) {
        // The cast throws ClassCastException unless bindingComponent is null or a
        // DataBindingComponent.
        super((DataBindingComponent) bindingComponent, root);
        this.emptyView = emptyView;
    }
}
