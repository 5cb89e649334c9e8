package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_empty_view, which binds no variables. */
public class SfEmptyViewBinding extends StaticLayoutBinding {
  public SfEmptyViewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
