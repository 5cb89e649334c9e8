/*
 * Only hands the component and root to StaticLayoutBinding. This show-all site-grid row adds no
 * views, fields or binding logic of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_show_all_site_grid, which binds no variables. */
public class SfListItemShowAllSiteGridBinding extends StaticLayoutBinding {
  public SfListItemShowAllSiteGridBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
