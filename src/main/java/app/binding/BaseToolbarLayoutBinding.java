/*
 * Forwards the component and root unchanged to StaticLayoutBinding; the toolbar binding declares
 * no fields or overrides.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/base_toolbar_layout, which binds no variables. */
public class BaseToolbarLayoutBinding extends StaticLayoutBinding {
  public BaseToolbarLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
