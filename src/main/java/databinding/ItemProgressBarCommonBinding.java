package databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

/** Loading row at the end of a list. */
public abstract class ItemProgressBarCommonBinding extends ViewDataBinding {
    public final ProgressBar progressBar;

    protected ItemProgressBarCommonBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
    }
}
