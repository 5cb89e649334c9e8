/*
 * Exposes no views and binds no variables, so the constructor's only job is forwarding the binding
 * component and root view to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/list_item_home_carousal_tablet_showcase_25, which binds no variables. */
public class ListItemHomeCarousalTabletShowcase25Binding extends StaticLayoutBinding {
  public ListItemHomeCarousalTabletShowcase25Binding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
