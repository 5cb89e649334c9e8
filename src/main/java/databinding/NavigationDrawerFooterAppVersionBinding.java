/*
 * Holds the text view that shows the app version in the drawer footer, handed in by a concrete
 * subclass; nothing is looked up or kept here.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** App version row of the navigation drawer. */
public abstract class NavigationDrawerFooterAppVersionBinding extends StaticLayoutBinding {
    public final TextView textAppVersion;

    protected NavigationDrawerFooterAppVersionBinding(Object bindingComponent, View root, int localFieldCount, TextView textAppVersion) {
        super((DataBindingComponent) bindingComponent, root);
        this.textAppVersion = textAppVersion;
    }
}
