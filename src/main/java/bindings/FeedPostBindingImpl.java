/*
 * Concrete FeedPostBinding for the recognition post layout, whose construction only forwards the
 * binding component and inflated root to FeedPostBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding.FeedPostBinding;

/** Binding of layout/list_item_feed_recognition: the type-2 recognition post. */
public class FeedPostBindingImpl extends FeedPostBinding {
  public FeedPostBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
