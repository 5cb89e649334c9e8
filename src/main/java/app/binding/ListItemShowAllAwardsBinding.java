/*
 * Wraps the inflated root in StaticLayoutBinding, which tags it for lookup and binds nothing
 * beyond clearing its pending flag.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/list_item_show_all_awards, which binds no variables. */
public class ListItemShowAllAwardsBinding extends StaticLayoutBinding {
  public ListItemShowAllAwardsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
