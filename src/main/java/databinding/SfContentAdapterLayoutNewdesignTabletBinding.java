package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout-sw600dp/sf_content_adapter_layout_newdesign, which binds no variables. */
public class SfContentAdapterLayoutNewdesignTabletBinding extends StaticLayoutBinding {
  public SfContentAdapterLayoutNewdesignTabletBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
