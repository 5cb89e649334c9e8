/*
 * Adds nothing to its parent: the constructor passes the component and root through, so rows use
 * the parent's setters unchanged.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding2.SiteContentItemsBinding;

/** Binding of layout/sf_site_content_items_list, which binds no variables. */
public class SiteContentItemsBindingImpl extends SiteContentItemsBinding {
  public SiteContentItemsBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
