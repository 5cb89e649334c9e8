/*
 * Binds no variables and declares no view fields; construction does nothing beyond giving the
 * binding component and root view to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/list_item_home_carousal_tablet_showcase_50, which binds no variables. */
public class ListItemHomeCarousalTabletShowcase50Binding extends StaticLayoutBinding {
  public ListItemHomeCarousalTabletShowcase50Binding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
