/*
 * Uses StaticLayoutBinding as is: the root gets its binding tag, and each rebind only clears the
 * dirty flag.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/share_on_feed_layout, which binds no variables. */
public class ShareOnFeedLayoutBinding extends StaticLayoutBinding {
  public ShareOnFeedLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
