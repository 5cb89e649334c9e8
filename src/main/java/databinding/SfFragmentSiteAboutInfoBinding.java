/*
 * Takes all of its views and binding behaviour from bindings.SiteAboutBinding, forwarding only the
 * component and root to that class's constructor.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_site_about_info, which binds no variables. */
public class SfFragmentSiteAboutInfoBinding extends bindings.SiteAboutBinding {
  public SfFragmentSiteAboutInfoBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
