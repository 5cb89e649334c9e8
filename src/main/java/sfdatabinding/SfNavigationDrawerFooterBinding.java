/*
 * Holds the drawer's footer link row for SfFooterViewHolder, which uses the root as its item view;
 * the constructor passes the root up to StaticLayoutBinding and keeps the row's one TextView.
 */
package sfdatabinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Footer link row of the navigation drawer. */
public abstract class SfNavigationDrawerFooterBinding extends StaticLayoutBinding {
    public final TextView textFooter;

    protected SfNavigationDrawerFooterBinding(Object bindingComponent, View root, int localFieldCount, TextView textFooter) {
        super((DataBindingComponent) bindingComponent, root);
        this.textFooter = textFooter;
    }
}
