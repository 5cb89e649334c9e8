/*
 * Forwards the component and inflated root to StaticLayoutBinding and adds no fields or overrides
 * of its own.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/bottom_sheet_layout, which binds no variables. */
public class BottomSheetLayoutBinding extends StaticLayoutBinding {
  public BottomSheetLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
