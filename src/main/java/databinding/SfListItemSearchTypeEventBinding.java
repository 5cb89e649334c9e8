/*
 * Only hands the component and root to StaticLayoutBinding. This event search-type row adds no
 * views, fields or binding logic of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_search_type_event, which binds no variables. */
public class SfListItemSearchTypeEventBinding extends StaticLayoutBinding {
  public SfListItemSearchTypeEventBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
