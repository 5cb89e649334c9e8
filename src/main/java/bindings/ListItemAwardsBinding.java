/*
 * Binds no variables and holds no views; its constructor only hands the component and root to
 * StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/list_item_awards, which binds no variables. */
public class ListItemAwardsBinding extends StaticLayoutBinding {
  public ListItemAwardsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
