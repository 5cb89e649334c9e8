/*
 * Only hands the component and root to StaticLayoutBinding. This search item adds no views, fields
 * or binding logic of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_apps_search, which binds no variables. */
public class SfListItemAppsSearchBinding extends StaticLayoutBinding {
  public SfListItemAppsSearchBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
