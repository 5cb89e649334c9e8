/*
 * Has no fields or variables of its own, so constructing it only passes the binding component and
 * root view along to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/list_item_home_carousal_tablet_standard, which binds no variables. */
public class ListItemHomeCarousalTabletStandardBinding extends StaticLayoutBinding {
  public ListItemHomeCarousalTabletStandardBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
