/*
 * Only forwards the component and root to StaticLayoutBinding. This top-search content row adds no
 * fields, views or binding logic of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_content_top_search, which binds no variables. */
public class SfListItemContentTopSearchBinding extends StaticLayoutBinding {
  public SfListItemContentTopSearchBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
