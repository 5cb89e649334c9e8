/*
 * Has no view fields or bound variables, so its only work is passing the component and root view
 * to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/layout_awareness_submit_loading, which binds no variables. */
public class LayoutAwarenessSubmitLoadingBinding extends StaticLayoutBinding {
  public LayoutAwarenessSubmitLoadingBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
