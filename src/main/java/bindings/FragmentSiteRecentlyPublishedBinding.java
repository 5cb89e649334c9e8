/*
 * Wraps a layout without variables or view fields; construction does nothing beyond passing the
 * binding component and root to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_site_recently_published, which binds no variables. */
public class FragmentSiteRecentlyPublishedBinding extends StaticLayoutBinding {
  public FragmentSiteRecentlyPublishedBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
