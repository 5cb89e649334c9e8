/*
 * Wraps the tab layout's inflated root as a binding with no variables, handing the component and
 * root straight to StaticLayoutBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/recognition_hub_tab_layout, which binds no variables. */
public class DraleLorTabLayoutBinding extends StaticLayoutBinding {
  public DraleLorTabLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
