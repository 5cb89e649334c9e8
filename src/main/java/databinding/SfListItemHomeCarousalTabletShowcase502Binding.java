/*
 * Only forwards the component and root to StaticLayoutBinding. This second tablet showcase
 * carousel variant adds no views, fields or binding logic of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_home_carousal_tablet_showcase_50_2, which binds no variables. */
public class SfListItemHomeCarousalTabletShowcase502Binding extends StaticLayoutBinding {
  public SfListItemHomeCarousalTabletShowcase502Binding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
