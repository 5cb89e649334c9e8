package sfdatabinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Footer link row of the navigation drawer. */
public abstract class SfNavigationDrawerFooterBinding extends ViewDataBinding {
    public final TextView textFooter;

    protected SfNavigationDrawerFooterBinding(Object bindingComponent, View root, int localFieldCount, TextView textFooter) {
        super(bindingComponent, root, localFieldCount);
        this.textFooter = textFooter;
    }
}
