/*
 * Lets layout sf_site_list_fragment reuse SiteFragmentBinding as it is, forwarding only the
 * component and root.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding2.SiteFragmentBinding;

/** Binding of layout/sf_site_list_fragment. */
public class SfSiteListFragmentBinding extends SiteFragmentBinding {
  public SfSiteListFragmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
