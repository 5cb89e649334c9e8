/*
 * Wraps the sf_help_feedback_activity root by passing the component and root to
 * StaticLayoutBinding, adding no fields or setters.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_help_feedback_activity, which binds no variables. */
public class SfHelpFeedbackActivityBinding extends StaticLayoutBinding {
  public SfHelpFeedbackActivityBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
