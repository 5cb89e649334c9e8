/*
 * Looks up the row's container, placeholder image, title, arrow and SharePoint switch by id. It
 * passes them, with the component, the root and a 0, straight to the parent binding's constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

/** Binding of layout/sf_list_view_item_row: the views that SfListViewItemRowBinding names, found by id. */
public class SfListViewItemRowBinding extends sfdatabinding.SfListViewItemRowBinding {
  public SfListViewItemRowBinding(DataBindingComponent bindingComponent, View root) {
    // Each cast must match the view type the layout declares under that id. A mismatch throws
    // ClassCastException while the binding is being built.
    super(bindingComponent, root, 0,
        (LinearLayout) root.findViewById(R.id.layoutItem),
        (ImageView) root.findViewById(R.id.imageviewPlaceHolder),
        (TextView) root.findViewById(R.id.textviewTitle),
        (ImageView) root.findViewById(R.id.imageArrow),
        (SwitchCompat) root.findViewById(R.id.switchSharePoint));
  }
}
