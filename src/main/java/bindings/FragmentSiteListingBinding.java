/*
 * Wraps a variable-free layout with no view fields, so construction only forwards the component
 * and root to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_site_listing, which binds no variables. */
public class FragmentSiteListingBinding extends StaticLayoutBinding {
  public FragmentSiteListingBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
