package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/item_progress_bar, which binds no variables. */
public class ItemProgressBarBinding extends StaticLayoutBinding {
  public ItemProgressBarBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
