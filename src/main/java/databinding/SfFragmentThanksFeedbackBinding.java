/*
 * Wraps the sf_fragment_thanks_feedback root by handing the component and root to
 * StaticLayoutBinding, adding no fields or setters.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_thanks_feedback, which binds no variables. */
public class SfFragmentThanksFeedbackBinding extends StaticLayoutBinding {
  public SfFragmentThanksFeedbackBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
