package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_dashboard_latest, which binds no variables. */
public class SfFragmentDashboardLatestBinding extends StaticLayoutBinding {
  public SfFragmentDashboardLatestBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
