/*
 * Wraps the root of sf_private_site_requested_admin in StaticLayoutBinding with no view fields,
 * setters or listeners of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_private_site_requested_admin, which binds no variables. */
public class SfPrivateSiteRequestedAdminBinding extends StaticLayoutBinding {
  public SfPrivateSiteRequestedAdminBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
