package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/list_item_feed_recognition, which binds no variables. */
public class FeedPostBindingImpl extends StaticLayoutBinding {
  public FeedPostBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
