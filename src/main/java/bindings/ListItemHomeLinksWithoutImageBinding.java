/*
 * Wraps a layout with no variables and no view references; the constructor forwards the binding
 * component and root view to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/list_item_home_links_without_image, which binds no variables. */
public class ListItemHomeLinksWithoutImageBinding extends StaticLayoutBinding {
  public ListItemHomeLinksWithoutImageBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
