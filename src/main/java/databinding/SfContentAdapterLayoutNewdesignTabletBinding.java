package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout-sw600dp/sf_content_adapter_layout_newdesign: the same views as the phone row. */
public class SfContentAdapterLayoutNewdesignTabletBinding extends SfContentAdapterLayoutNewdesignBinding {
  public SfContentAdapterLayoutNewdesignTabletBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
