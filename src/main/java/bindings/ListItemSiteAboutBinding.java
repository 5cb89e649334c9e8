/*
 * Has no views or variables; construction just hands the component and root straight to
 * StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/list_item_site_about, which binds no variables. */
public class ListItemSiteAboutBinding extends StaticLayoutBinding {
  public ListItemSiteAboutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
