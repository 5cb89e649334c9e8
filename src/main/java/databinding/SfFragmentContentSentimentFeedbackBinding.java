/*
 * Holds the inflated sentiment feedback root; the class adds no fields or methods, leaving all
 * behavior to StaticLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_content_sentiment_feedback, which binds no variables. */
public class SfFragmentContentSentimentFeedbackBinding extends StaticLayoutBinding {
  public SfFragmentContentSentimentFeedbackBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
