/*
 * Adds nothing of its own. The component and root go unchanged to FileRowBinding, which provides
 * every view and binding for this row.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding2.FileRowBinding;

/** Binding of layout/sf_list_item_global_search_file. */
public class SfListItemGlobalSearchFileBinding extends FileRowBinding {
  public SfListItemGlobalSearchFileBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
