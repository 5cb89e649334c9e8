/*
 * Only hands the component and root to StaticLayoutBinding. This recently published row adds no
 * views, fields or binding logic of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_recently_published, which binds no variables. */
public class SfListItemRecentlyPublishedBinding extends StaticLayoutBinding {
  public SfListItemRecentlyPublishedBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
