package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** App version row of the navigation drawer. */
public abstract class NavigationDrawerFooterAppVersionBinding extends ViewDataBinding {
    public final TextView textAppVersion;

    protected NavigationDrawerFooterAppVersionBinding(Object bindingComponent, View root, int localFieldCount, TextView textAppVersion) {
        super(bindingComponent, root, localFieldCount);
        this.textAppVersion = textAppVersion;
    }
}
