/*
 * Adds nothing of its own. The component and root pass unchanged to ShowAllPeopleBindingImpl,
 * which holds all views and bindings.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding2.ShowAllPeopleBindingImpl;

/** Binding of layout/sf_list_item_show_all_people. */
public class SfListItemShowAllPeopleBinding extends ShowAllPeopleBindingImpl {
  public SfListItemShowAllPeopleBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
