/*
 * Holds just the root handed to the base binding, with no child view lookups and no fields of its
 * own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_activity_site_dashboard, which binds no variables. */
public class SfActivitySiteDashboardBinding extends StaticLayoutBinding {
  public SfActivitySiteDashboardBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
