package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/** Spacer row of the navigation drawer. */
public abstract class EmptyViewBinding extends ViewDataBinding {
    public final LinearLayout emptyView;

    protected EmptyViewBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout emptyView) {
        super(bindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
    }
}
