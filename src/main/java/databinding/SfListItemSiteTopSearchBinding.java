/*
 * Only hands the component and root to StaticLayoutBinding. This site top-search row declares no
 * views, fields or bindings itself.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_site_top_search, which binds no variables. */
public class SfListItemSiteTopSearchBinding extends StaticLayoutBinding {
  public SfListItemSiteTopSearchBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
