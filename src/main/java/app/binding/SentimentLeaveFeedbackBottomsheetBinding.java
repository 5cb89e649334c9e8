/*
 * Gives the bottom sheet's root a binding through StaticLayoutBinding, which tags it for
 * DataBindingUtil and whose executeBindings only resets the dirty flag.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sentiment_leave_feedback_bottomsheet, which binds no variables. */
public class SentimentLeaveFeedbackBottomsheetBinding extends StaticLayoutBinding {
  public SentimentLeaveFeedbackBottomsheetBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
