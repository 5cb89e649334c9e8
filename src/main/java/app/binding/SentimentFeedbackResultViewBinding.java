/*
 * Wraps the result view's root via StaticLayoutBinding; lookup by root tag works, and executing
 * bindings sets no views and only clears pending state.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sentiment_feedback_result_view, which binds no variables. */
public class SentimentFeedbackResultViewBinding extends StaticLayoutBinding {
  public SentimentFeedbackResultViewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
