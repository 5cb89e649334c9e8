/*
 * Holds the progress bar of a list loading row, which a concrete subclass finds and passes in.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Loading row at the end of a list. */
public abstract class ItemProgressBarCommonBinding extends StaticLayoutBinding {
    public final ProgressBar progressBar;

    /**
     * The component is cast to DataBindingComponent, and localFieldCount is not passed on to the
     * superclass.
     */
    protected ItemProgressBarCommonBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar) {
        super((DataBindingComponent) bindingComponent, root);
        this.progressBar = progressBar;
    }
}
