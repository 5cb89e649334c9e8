/*
 * Wraps a layout with no bound variables and no view fields; the constructor only forwards the
 * binding component and root view to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/list_item_tile_link_with_image_horizontal, which binds no variables. */
public class ListItemTileLinkWithImageHorizontalBinding extends StaticLayoutBinding {
  public ListItemTileLinkWithImageHorizontalBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
