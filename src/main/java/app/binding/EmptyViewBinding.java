package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/empty_view, which binds no variables. */
public class EmptyViewBinding extends StaticLayoutBinding {
  public EmptyViewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
