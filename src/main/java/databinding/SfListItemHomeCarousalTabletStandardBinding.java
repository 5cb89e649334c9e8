/*
 * Only forwards the component and root to StaticLayoutBinding. This standard tablet carousel item
 * adds no views, fields or binding logic of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_home_carousal_tablet_standard, which binds no variables. */
public class SfListItemHomeCarousalTabletStandardBinding extends StaticLayoutBinding {
  public SfListItemHomeCarousalTabletStandardBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
