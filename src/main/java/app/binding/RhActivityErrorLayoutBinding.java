/*
 * Builds the error layout's binding through StaticLayoutBinding, which tags the root and treats
 * executing bindings as only clearing a flag.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/rh_activity_error_layout, which binds no variables. */
public class RhActivityErrorLayoutBinding extends StaticLayoutBinding {
  public RhActivityErrorLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
