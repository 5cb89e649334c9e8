/*
 * Wraps the sf_fragment_site_listing root by passing the component and root to
 * StaticLayoutBinding, adding no fields or setters.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_site_listing, which binds no variables. */
public class SfFragmentSiteListingBinding extends StaticLayoutBinding {
  public SfFragmentSiteListingBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
