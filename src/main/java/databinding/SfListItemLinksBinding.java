/*
 * Adds nothing of its own. The component and root pass unchanged to LinksBinding, which provides
 * all views and bindings.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding2.LinksBinding;

/** Binding of layout/sf_list_item_links. */
public class SfListItemLinksBinding extends LinksBinding {
  public SfListItemLinksBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
