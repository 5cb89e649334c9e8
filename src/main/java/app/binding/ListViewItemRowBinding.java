package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/list_view_item_row, which binds no variables. */
public class ListViewItemRowBinding extends StaticLayoutBinding {
  public ListViewItemRowBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
