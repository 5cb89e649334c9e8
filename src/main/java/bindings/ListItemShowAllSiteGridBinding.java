/*
 * Exposes no views and binds nothing; the constructor passes the binding component and root along
 * to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/list_item_show_all_site_grid, which binds no variables. */
public class ListItemShowAllSiteGridBinding extends StaticLayoutBinding {
  public ListItemShowAllSiteGridBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
