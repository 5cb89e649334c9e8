/*
 * Binding for the sw600dp variant of the dashboard latest layout, kept as a class separate from
 * the phone one and only forwarding the component and root.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout-sw600dp/fragment_dashboard_latest, which binds no variables. */
public class FragmentDashboardLatestTabletBinding extends StaticLayoutBinding {
  public FragmentDashboardLatestTabletBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
