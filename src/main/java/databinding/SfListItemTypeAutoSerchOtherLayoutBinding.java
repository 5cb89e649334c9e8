/*
 * Gives layout sf_list_item_type_auto_serch_other_layout its own binding type, which only forwards
 * the component and root to StaticLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_type_auto_serch_other_layout, which binds no variables. */
public class SfListItemTypeAutoSerchOtherLayoutBinding extends StaticLayoutBinding {
  public SfListItemTypeAutoSerchOtherLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
