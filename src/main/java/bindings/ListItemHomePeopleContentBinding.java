/*
 * Keeps no views and binds no data; construction passes the binding component and root straight to
 * StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/list_item_home_people_content, which binds no variables. */
public class ListItemHomePeopleContentBinding extends StaticLayoutBinding {
  public ListItemHomePeopleContentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
