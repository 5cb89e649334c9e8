/*
 * Declares no views and binds no variables, so its constructor just passes the binding component
 * and root view to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/list_item_home_link_with_images, which binds no variables. */
public class ListItemHomeLinkWithImagesBinding extends StaticLayoutBinding {
  public ListItemHomeLinkWithImagesBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
