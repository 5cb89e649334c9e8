/*
 * Wraps an inflated root view as a binding with no variables, passing the component and root
 * unchanged to StaticLayoutBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/recognition_hub_show_all, which binds no variables. */
public class DraleLorShowAllBinding extends StaticLayoutBinding {
  public DraleLorShowAllBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
