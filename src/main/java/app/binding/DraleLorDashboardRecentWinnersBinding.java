/*
 * Forwards the component and root unchanged to StaticLayoutBinding; the recent winners binding
 * declares no fields of its own and overrides nothing.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/recognition_hub_dashboard_recent_winners, which binds no variables. */
public class DraleLorDashboardRecentWinnersBinding extends StaticLayoutBinding {
  public DraleLorDashboardRecentWinnersBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
