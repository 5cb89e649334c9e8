/*
 * Holds no view fields or variables; construction only hands the binding component and root to
 * StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/list_item_home_content_tab, which binds no variables. */
public class ListItemHomeContentTabBinding extends StaticLayoutBinding {
  public ListItemHomeContentTabBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
