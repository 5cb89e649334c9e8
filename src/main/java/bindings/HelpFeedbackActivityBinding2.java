/*
 * Adds nothing to HelpFeedbackActivityBinding; its constructor passes the binding component and
 * root straight through to it.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import activitybinding.HelpFeedbackActivityBinding;

/** The help_feedback_activity binding that the mapper builds. */
public class HelpFeedbackActivityBinding2 extends HelpFeedbackActivityBinding {
  public HelpFeedbackActivityBinding2(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
