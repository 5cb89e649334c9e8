/*
 * Only hands the component and root to StaticLayoutBinding. This tablet content row declares no
 * views, fields or bindings itself.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout-sw600dp/sf_list_item_content, which binds no variables. */
public class SfListItemContentTabletBinding extends StaticLayoutBinding {
  public SfListItemContentTabletBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
