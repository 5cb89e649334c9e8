/*
 * Wraps the sf_fragment_site_dashboard_file root by handing the component and root to
 * StaticLayoutBinding, adding no fields or setters.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_site_dashboard_file, which binds no variables. */
public class SfFragmentSiteDashboardFileBinding extends StaticLayoutBinding {
  public SfFragmentSiteDashboardFileBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
