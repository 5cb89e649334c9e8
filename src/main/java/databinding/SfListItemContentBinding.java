/*
 * Only passes the component and root to StaticLayoutBinding. This content row keeps no fields and
 * finds no views itself.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_content, which binds no variables. */
public class SfListItemContentBinding extends StaticLayoutBinding {
  public SfListItemContentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
