/*
 * Wraps the dashboard latest layout's inflated root for data binding, passing the component and
 * root to StaticLayoutBinding and adding no views.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_dashboard_latest, which binds no variables. */
public class FragmentDashboardLatestBinding extends StaticLayoutBinding {
  public FragmentDashboardLatestBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
