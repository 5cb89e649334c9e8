/*
 * Builds the row binding by looking up five views under the inflated root by id and casting each
 * to the type the superclass constructor expects. A missing id passes null for that view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

/** Binding of layout/list_view_item_row: the views that ListViewItemRowBinding names, found by id. */
public class ListViewItemRowBinding extends databinding.ListViewItemRowBinding {
  /**
   * The lookups run once, here, so the root must already hold the inflated list_view_item_row
   * layout.
   */
  public ListViewItemRowBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0,
        (LinearLayout) root.findViewById(R.id.layoutItem),
        (ImageView) root.findViewById(R.id.imageviewPlaceHolder),
        (TextView) root.findViewById(R.id.textviewTitle),
        (ImageView) root.findViewById(R.id.imageArrow),
        (SwitchCompat) root.findViewById(R.id.switchSharePoint));
  }
}
