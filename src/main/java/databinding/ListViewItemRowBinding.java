/*
 * Holds the views of a drawer menu row: its container, icon, title, arrow and switch. A concrete
 * subclass finds them, and this class keeps no state.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Menu row of the navigation drawer. */
public abstract class ListViewItemRowBinding extends StaticLayoutBinding {
    public final LinearLayout layoutItem;
    public final ImageView imageviewPlaceHolder;
    public final TextView textviewTitle;
    public final ImageView imageArrow;
    public final SwitchCompat switchSharePoint;

    /**
     * Views are stored in the order given; imageviewPlaceHolder and imageArrow share a type, so
     * passing them swapped still compiles but binds each field to the wrong view.
     */
    protected ListViewItemRowBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout layoutItem, ImageView imageviewPlaceHolder, TextView textviewTitle, ImageView imageArrow, SwitchCompat switchSharePoint) {
        super((DataBindingComponent) bindingComponent, root);
        this.layoutItem = layoutItem;
        this.imageviewPlaceHolder = imageviewPlaceHolder;
        this.textviewTitle = textviewTitle;
        this.imageArrow = imageArrow;
        this.switchSharePoint = switchSharePoint;
    }
}
