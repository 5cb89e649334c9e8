/*
 * Wraps the sf_fragment_sites_dashboard_about_sites root by passing the component and root
 * straight to StaticLayoutBinding, adding no fields or setters.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_sites_dashboard_about_sites, which binds no variables. */
public class SfFragmentSitesDashboardAboutSitesBinding extends StaticLayoutBinding {
  public SfFragmentSitesDashboardAboutSitesBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
