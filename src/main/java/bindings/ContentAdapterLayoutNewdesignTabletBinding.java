package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout-sw600dp/content_adapter_layout_newdesign, which binds no variables. */
public class ContentAdapterLayoutNewdesignTabletBinding extends StaticLayoutBinding {
  public ContentAdapterLayoutNewdesignTabletBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
