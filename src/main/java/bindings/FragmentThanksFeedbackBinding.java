/*
 * Exposes no views or variables; the constructor just hands the component and root over to
 * StaticLayoutBinding unchanged.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_thanks_feedback, which binds no variables. */
public class FragmentThanksFeedbackBinding extends StaticLayoutBinding {
  public FragmentThanksFeedbackBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
