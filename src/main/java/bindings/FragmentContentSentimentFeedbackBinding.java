/*
 * Wraps the sentiment feedback layout's inflated root for data binding, passing the component and
 * root to StaticLayoutBinding and adding no views.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_content_sentiment_feedback, which binds no variables. */
public class FragmentContentSentimentFeedbackBinding extends StaticLayoutBinding {
  public FragmentContentSentimentFeedbackBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
