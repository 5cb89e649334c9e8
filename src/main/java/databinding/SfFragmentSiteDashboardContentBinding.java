/*
 * Wraps the sf_fragment_site_dashboard_content root by passing the component and root straight to
 * StaticLayoutBinding, adding no fields or setters.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_site_dashboard_content, which binds no variables. */
public class SfFragmentSiteDashboardContentBinding extends StaticLayoutBinding {
  public SfFragmentSiteDashboardContentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
