/*
 * Only hands the component and root to StaticLayoutBinding. This event top-search row keeps no
 * fields and finds no views itself.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_event_top_search, which binds no variables. */
public class SfListItemEventTopSearchBinding extends StaticLayoutBinding {
  public SfListItemEventTopSearchBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
