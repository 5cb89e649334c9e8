/*
 * Only hands the component and root to StaticLayoutBinding. This blank home row declares no views,
 * fields or binding logic itself.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_home_blank_view, which binds no variables. */
public class SfListItemHomeBlankViewBinding extends StaticLayoutBinding {
  public SfListItemHomeBlankViewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
