/*
 * Has no view fields or variables; construction forwards the binding component and root unchanged
 * to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/list_item_content, which binds no variables. */
public class ListItemContentBinding extends StaticLayoutBinding {
  public ListItemContentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
