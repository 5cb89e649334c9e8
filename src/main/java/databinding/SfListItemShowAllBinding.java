/*
 * Only hands the component and root to StaticLayoutBinding. This "show all" row declares no views,
 * fields or bindings.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_show_all, which binds no variables. */
public class SfListItemShowAllBinding extends StaticLayoutBinding {
  public SfListItemShowAllBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
