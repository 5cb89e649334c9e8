/*
 * Binds no variables and exposes no views; construction just forwards the binding component and
 * root view to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_site_dashboard_file, which binds no variables. */
public class FragmentSiteDashboardFileBinding extends StaticLayoutBinding {
  public FragmentSiteDashboardFileBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
