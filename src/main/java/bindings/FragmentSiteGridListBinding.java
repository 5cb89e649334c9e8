/*
 * Exposes no views and binds no data; the binding component and root go straight to the
 * StaticLayoutBinding constructor.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_site_grid_list, which binds no variables. */
public class FragmentSiteGridListBinding extends StaticLayoutBinding {
  public FragmentSiteGridListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
