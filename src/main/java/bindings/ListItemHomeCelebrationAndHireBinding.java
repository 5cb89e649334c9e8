/*
 * Wraps a variable-free layout without view fields; the constructor simply forwards the binding
 * component and root view to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/list_item_home_celebration_and_hire, which binds no variables. */
public class ListItemHomeCelebrationAndHireBinding extends StaticLayoutBinding {
  public ListItemHomeCelebrationAndHireBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
