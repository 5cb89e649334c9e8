package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_content_adapter_layout_newdesign, which binds no variables. */
public class SfContentAdapterLayoutNewdesignBinding extends StaticLayoutBinding {
  public SfContentAdapterLayoutNewdesignBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
