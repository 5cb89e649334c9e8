/*
 * Wraps a layout with no bound variables and no view fields; construction only hands the binding
 * component and root view to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/list_item_home_carousal_mobile_standard, which binds no variables. */
public class ListItemHomeCarousalMobileStandardBinding extends StaticLayoutBinding {
  public ListItemHomeCarousalMobileStandardBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
