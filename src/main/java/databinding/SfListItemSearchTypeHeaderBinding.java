package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_search_type_header, which binds no variables. */
public class SfListItemSearchTypeHeaderBinding extends StaticLayoutBinding {
  public SfListItemSearchTypeHeaderBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
