package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_global_search_file, which binds no variables. */
public class SfListItemGlobalSearchFileBinding extends StaticLayoutBinding {
  public SfListItemGlobalSearchFileBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
