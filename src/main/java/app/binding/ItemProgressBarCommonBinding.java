package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/item_progress_bar_common, which binds no variables. */
public class ItemProgressBarCommonBinding extends StaticLayoutBinding {
  public ItemProgressBarCommonBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
