/*
 * Wraps the sf_fragment_site_recently_published root by passing the component and root to
 * StaticLayoutBinding, adding no fields or setters.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_site_recently_published, which binds no variables. */
public class SfFragmentSiteRecentlyPublishedBinding extends StaticLayoutBinding {
  public SfFragmentSiteRecentlyPublishedBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
