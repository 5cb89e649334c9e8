/*
 * Holds no view fields or variables, and its constructor only passes the component and root on to
 * StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_site_featured, which binds no variables. */
public class FragmentSiteFeaturedBinding extends StaticLayoutBinding {
  public FragmentSiteFeaturedBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
