package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_site_dashboard_content, which binds no variables. */
public class FragmentSiteDashboardContentBinding extends StaticLayoutBinding {
  public FragmentSiteDashboardContentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
