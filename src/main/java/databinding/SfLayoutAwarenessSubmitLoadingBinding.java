/*
 * Wraps the sf_layout_awareness_submit_loading root by passing the component and root to
 * StaticLayoutBinding, adding no fields or setters.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_layout_awareness_submit_loading, which binds no variables. */
public class SfLayoutAwarenessSubmitLoadingBinding extends StaticLayoutBinding {
  public SfLayoutAwarenessSubmitLoadingBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
