package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;


/** Binding of layout/fragment_site_dashboard_content, as the mapper builds it. */
public class FragmentSiteDashboardContentBinding extends databinding.FragmentSiteDashboardContentBinding {
  public FragmentSiteDashboardContentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
