/*
 * Only forwards the component and root to StaticLayoutBinding. This tablet showcase carousel item
 * adds no views, fields or binding logic of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_home_carousal_tablet_showcase_50, which binds no variables. */
public class SfListItemHomeCarousalTabletShowcase50Binding extends StaticLayoutBinding {
  public SfListItemHomeCarousalTabletShowcase50Binding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
