/*
 * Gives the dashboard latest layout its own type over DashboardLatestBinding, inheriting all
 * members and only forwarding constructor arguments.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/sf_fragment_dashboard_latest, which binds no variables. */
public class SfFragmentDashboardLatestBinding extends DashboardLatestBinding {
  public SfFragmentDashboardLatestBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
