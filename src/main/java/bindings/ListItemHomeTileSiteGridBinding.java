/*
 * Exposes no view fields or variables; the constructor only hands the component and root view over
 * to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/list_item_home_tile_site_grid, which binds no variables. */
public class ListItemHomeTileSiteGridBinding extends StaticLayoutBinding {
  public ListItemHomeTileSiteGridBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
