/*
 * Wraps the sf_fragment_site_featured root by passing the component and root to
 * StaticLayoutBinding, with no fields or setters added.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_site_featured, which binds no variables. */
public class SfFragmentSiteFeaturedBinding extends StaticLayoutBinding {
  public SfFragmentSiteFeaturedBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
