/*
 * Wraps the inflated enterprise search root as a StaticLayoutBinding; the constructor forwards its
 * arguments and no views are looked up.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_enterprise_search, which binds no variables. */
public class SfFragmentEnterpriseSearchBinding extends StaticLayoutBinding {
  public SfFragmentEnterpriseSearchBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
