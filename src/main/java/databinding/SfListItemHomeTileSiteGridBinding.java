/*
 * Only hands the component and root to StaticLayoutBinding. This site-grid home tile adds no
 * views, fields or binding logic of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_home_tile_site_grid, which binds no variables. */
public class SfListItemHomeTileSiteGridBinding extends StaticLayoutBinding {
  public SfListItemHomeTileSiteGridBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
