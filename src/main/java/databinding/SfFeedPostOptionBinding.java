package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_feed_post_option, which binds no variables. */
public class SfFeedPostOptionBinding extends StaticLayoutBinding {
  public SfFeedPostOptionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
