package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of the list's loading row (layout/sf_item_progress_bar); it binds no variables. */
public class ProgressBarItemBinding extends StaticLayoutBinding {
  public ProgressBarItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
