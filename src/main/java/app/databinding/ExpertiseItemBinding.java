/*
 * Binds one selectable expertise row: a name text, a check image and a root container, with the
 * expertise item and a selected flag as variables. super is given 0 observable slots, so nothing
 * here is watched for changes; selection and loading state reach the row through the abstract
 * setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.expertise.ExpertiseItem;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public abstract class ExpertiseItemBinding extends ViewDataBinding {

    public Boolean selected;

    public ExpertiseItem expertiseItem;

    public final CustomTextView_Semibold nameText;

    public final ImageView checkImage;

    public final ConstraintLayout rootLayout;

    /** The row's clickable container (its root). */
    public View itemContainer;

    public ExpertiseItemBinding(Object _bindingComponent, View _root,
            CustomTextView_Semibold nameText, ImageView checkImage,
            ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, 0);
        this.nameText = nameText;
        this.checkImage = checkImage;
        this.rootLayout = rootLayout;
    }

    /**
     * Takes the flag that decides whether the check image shows.
     */
    public abstract void setIsSelected(Boolean selected);

    /** While the item's add or remove request runs, a spinner shows in place of the check. */
    public abstract void setIsItemLoading(Boolean isItemLoading);
}
