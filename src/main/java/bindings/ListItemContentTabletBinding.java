/*
 * Wraps the wide-screen variant with no variables or view fields, passing only the component and
 * root on to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout-sw600dp/list_item_content, which binds no variables. */
public class ListItemContentTabletBinding extends StaticLayoutBinding {
  public ListItemContentTabletBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
