/*
 * Passes component and root to StaticLayoutBinding, which tags the header root so DataBindingUtil
 * finds it and writes nothing when bindings execute.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/suggested_values_header_item, which binds no variables. */
public class SuggestedValuesHeaderItemBinding extends StaticLayoutBinding {
  public SuggestedValuesHeaderItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
