package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_view_item_row, which binds no variables. */
public class SfListViewItemRowBinding extends StaticLayoutBinding {
  public SfListViewItemRowBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
