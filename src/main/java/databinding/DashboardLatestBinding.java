package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;
import androidx.lifecycle.ViewModel;

/**
 * Binding of the site dashboard's latest-content screen (layout/sf_fragment_dashboard_latest): it
 * holds the screen's view model (vm, a SiteHomeViewModel); the layout's generated binding extends it.
 */
public class DashboardLatestBinding extends StaticLayoutBinding {
  public ViewModel vm;

  public DashboardLatestBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }

  public ViewModel getVm() {
    return vm;
  }

  public void setVm(ViewModel vm) {
    this.vm = vm;
  }
}
