/*
 * Exposes no views and binds no data; the binding component and root go straight into
 * StaticLayoutBinding's constructor.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/layout_awareness_thank_you, which binds no variables. */
public class LayoutAwarenessThankYouBinding extends StaticLayoutBinding {
  public LayoutAwarenessThankYouBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
