/*
 * Binds nothing and keeps no view references; the component and root view pass unchanged into the
 * StaticLayoutBinding constructor.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_site_popularsites, which binds no variables. */
public class FragmentSitePopularsitesBinding extends StaticLayoutBinding {
  public FragmentSitePopularsitesBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
