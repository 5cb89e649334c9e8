/*
 * Concrete binding for the phone content adapter layout; it extends the same-named class in
 * package yp, so that superclass must be written fully qualified.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;


/** Binding of layout/content_adapter_layout_newdesign, which binds no variables. */
public class ContentAdapterLayoutNewdesignBinding extends yp.ContentAdapterLayoutNewdesignBinding {
  public ContentAdapterLayoutNewdesignBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
