/*
 * Keeps no view references and binds no data; its constructor passes the binding component and
 * root view unchanged into StaticLayoutBinding's constructor.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/list_item_home_carousal_tablet_showcase_50_2, which binds no variables. */
public class ListItemHomeCarousalTabletShowcase50AltBinding extends StaticLayoutBinding {
  public ListItemHomeCarousalTabletShowcase50AltBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
