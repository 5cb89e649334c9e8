package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/content_adapter_layout_newdesign, which binds no variables. */
public class ContentAdapterLayoutNewdesignBinding extends StaticLayoutBinding {
  public ContentAdapterLayoutNewdesignBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
