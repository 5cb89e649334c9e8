/*
 * Binds nothing and exposes no views; the component and root view go unchanged into the
 * StaticLayoutBinding constructor.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/list_item_home_content, which binds no variables. */
public class ListItemHomeContentBinding extends StaticLayoutBinding {
  public ListItemHomeContentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
