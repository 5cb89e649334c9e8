/*
 * Adds nothing beyond its type. The component and root go unchanged to ActivityItemBinding, which
 * supplies every view and binding for this row.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding2.ActivityItemBinding;

/** Binding of layout/sf_list_item_rh_activity_item: the type-1 recognition activity row. */
public class SfListItemRhActivityItemBinding extends ActivityItemBinding {
  public SfListItemRhActivityItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
