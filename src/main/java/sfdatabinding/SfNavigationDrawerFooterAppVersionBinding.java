/*
 * Holds the drawer's app-version row for SfAppVersionViewHolder: the constructor passes the root
 * up to StaticLayoutBinding and keeps the row's one TextView, textAppVersion.
 */
package sfdatabinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** App version row of the navigation drawer. */
public abstract class SfNavigationDrawerFooterAppVersionBinding extends StaticLayoutBinding {
    public final TextView textAppVersion;

    protected SfNavigationDrawerFooterAppVersionBinding(Object bindingComponent, View root, int localFieldCount, TextView textAppVersion) {
        super((DataBindingComponent) bindingComponent, root);
        this.textAppVersion = textAppVersion;
    }
}
