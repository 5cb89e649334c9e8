/*
 * Tablet counterpart of the phone binding that extends the same yp base class, so both layout
 * variants can be handled through one type.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;


/** Binding of layout-sw600dp/content_adapter_layout_newdesign, which binds no variables. */
public class ContentAdapterLayoutNewdesignTabletBinding extends yp.ContentAdapterLayoutNewdesignBinding {
  public ContentAdapterLayoutNewdesignTabletBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
