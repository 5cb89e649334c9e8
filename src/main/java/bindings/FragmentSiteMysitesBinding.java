/*
 * Has no fields or variables of its own; its constructor only hands the binding component and root
 * to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_site_mysites, which binds no variables. */
public class FragmentSiteMysitesBinding extends StaticLayoutBinding {
  public FragmentSiteMysitesBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
