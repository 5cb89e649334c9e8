/*
 * Wraps the sf_fragment_site_mysites root by handing the component and root to
 * StaticLayoutBinding, with no fields or setters added.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_site_mysites, which binds no variables. */
public class SfFragmentSiteMysitesBinding extends StaticLayoutBinding {
  public SfFragmentSiteMysitesBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
