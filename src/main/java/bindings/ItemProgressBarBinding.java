package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;


/** Binding of layout/item_progress_bar, which binds no variables. */
public class ItemProgressBarBinding extends yp.ItemProgressBarBinding {
  public ItemProgressBarBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
