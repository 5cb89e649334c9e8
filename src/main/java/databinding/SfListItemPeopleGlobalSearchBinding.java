/*
 * Adds nothing of its own. The component and root go unchanged to PeopleSearchBinding, which
 * supplies every view and binding for this row.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding2.PeopleSearchBinding;

/** Binding of layout/sf_list_item_people_global_search. */
public class SfListItemPeopleGlobalSearchBinding extends PeopleSearchBinding {
  public SfListItemPeopleGlobalSearchBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
