/*
 * Binds no variables and keeps no views; construction only passes the component and root to
 * StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/list_item_show_all, which binds no variables. */
public class ListItemShowAllBinding extends StaticLayoutBinding {
  public ListItemShowAllBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
