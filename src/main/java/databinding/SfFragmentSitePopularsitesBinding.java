/*
 * Wraps the sf_fragment_site_popularsites root by passing the component and root straight to
 * StaticLayoutBinding, adding no fields or setters.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_site_popularsites, which binds no variables. */
public class SfFragmentSitePopularsitesBinding extends StaticLayoutBinding {
  public SfFragmentSitePopularsitesBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
