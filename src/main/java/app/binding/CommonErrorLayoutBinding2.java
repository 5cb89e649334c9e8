package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/common_error_layout, which binds no variables. */
public class CommonErrorLayoutBinding2 extends StaticLayoutBinding {
  public CommonErrorLayoutBinding2(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
