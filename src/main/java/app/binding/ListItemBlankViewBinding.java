package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;


/** Binding of layout/list_item_blank_view, which binds no variables. */
public class ListItemBlankViewBinding extends StaticLayoutBinding {
  public ListItemBlankViewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
