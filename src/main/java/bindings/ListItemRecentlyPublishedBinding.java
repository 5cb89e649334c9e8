/*
 * Binds no variables and holds no views, so its constructor just forwards the component and root
 * to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/list_item_recently_published, which binds no variables. */
public class ListItemRecentlyPublishedBinding extends StaticLayoutBinding {
  public ListItemRecentlyPublishedBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
