/*
 * Holds no view fields or variables; its constructor forwards the binding component and root view
 * to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/list_item_show_all_people, which binds no variables. */
public class ListItemShowAllPeopleBinding extends StaticLayoutBinding {
  public ListItemShowAllPeopleBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
