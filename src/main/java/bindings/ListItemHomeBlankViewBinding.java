/*
 * Holds no views and binds nothing; the constructor merely passes the binding component and root
 * to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/list_item_home_blank_view, which binds no variables. */
public class ListItemHomeBlankViewBinding extends StaticLayoutBinding {
  public ListItemHomeBlankViewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
