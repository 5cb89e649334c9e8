/*
 * Only hands the component and root to StaticLayoutBinding. This people top-search row adds no
 * views, fields or binding logic of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_people_top_search, which binds no variables. */
public class SfListItemPeopleTopSearchBinding extends StaticLayoutBinding {
  public SfListItemPeopleTopSearchBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
