/*
 * Wraps the sf_layout_awareness_thank_you root by passing the component and root straight to
 * StaticLayoutBinding, adding no fields or setters.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_layout_awareness_thank_you, which binds no variables. */
public class SfLayoutAwarenessThankYouBinding extends StaticLayoutBinding {
  public SfLayoutAwarenessThankYouBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
