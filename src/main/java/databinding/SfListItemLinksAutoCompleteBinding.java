/*
 * Only hands the component and root to StaticLayoutBinding. This link auto-complete suggestion row
 * adds no views, fields or binding logic of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_links_auto_complete, which binds no variables. */
public class SfListItemLinksAutoCompleteBinding extends StaticLayoutBinding {
  public SfListItemLinksAutoCompleteBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
