/*
 * Wraps a variable-free layout with no view fields; the constructor merely hands the binding
 * component and root to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/layout_awareness_bottom_sheet, which binds no variables. */
public class LayoutAwarenessBottomSheetBinding extends StaticLayoutBinding {
  public LayoutAwarenessBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
