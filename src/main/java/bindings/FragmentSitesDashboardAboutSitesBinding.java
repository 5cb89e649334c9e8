/*
 * Holds no views and binds no variables, so its only work is forwarding the binding component and
 * root view to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_sites_dashboard_about_sites, which binds no variables. */
public class FragmentSitesDashboardAboutSitesBinding extends StaticLayoutBinding {
  public FragmentSitesDashboardAboutSitesBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
