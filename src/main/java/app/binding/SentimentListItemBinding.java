/*
 * Passes straight to StaticLayoutBinding, which tags the row root and clears a pending flag on
 * execution without writing views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sentiment_list_item, which binds no variables. */
public class SentimentListItemBinding extends StaticLayoutBinding {
  public SentimentListItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
