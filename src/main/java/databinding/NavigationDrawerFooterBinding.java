package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Footer link row of the navigation drawer. */
public abstract class NavigationDrawerFooterBinding extends ViewDataBinding {
    public final TextView textFooter;

    protected NavigationDrawerFooterBinding(Object bindingComponent, View root, int localFieldCount, TextView textFooter) {
        super(bindingComponent, root, localFieldCount);
        this.textFooter = textFooter;
    }
}
