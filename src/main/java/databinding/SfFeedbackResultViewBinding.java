/*
 * Holds the inflated feedback result root as a StaticLayoutBinding; no views are looked up and no
 * variables are bound here.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_feedback_result_view, which binds no variables. */
public class SfFeedbackResultViewBinding extends StaticLayoutBinding {
  public SfFeedbackResultViewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
