package app.sfbinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.expertise.ExpertiseItem;

/**
 * An expertise row of the expertise search: its name, and a spinner while the expertise is being
 * added or removed. mExpertise and mIsItemLoading are its bound variables.
 */
public abstract class CalriZoItemBinding extends ViewDataBinding {
    public final View itemContainer;
    public final TextView nameText;
    public final ProgressBar loadingView;

    public ExpertiseItem mExpertise;
    public Boolean mIsItemLoading;

    protected CalriZoItemBinding(Object bindingComponent, View root, View itemContainer, TextView nameText,
            ProgressBar loadingView) {
        super(bindingComponent, root, 0);
        this.itemContainer = itemContainer;
        this.nameText = nameText;
        this.loadingView = loadingView;
    }

    public abstract void setIsItemLoading(Boolean isItemLoading);
}
