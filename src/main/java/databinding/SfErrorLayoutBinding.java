/*
 * Wraps an inflated error layout root; the constructor hands both arguments to StaticLayoutBinding
 * and finds no views.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_error_layout, which binds no variables. */
public class SfErrorLayoutBinding extends StaticLayoutBinding {
  public SfErrorLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
