/*
 * Wraps the feed's images-and-video layout root for data binding, forwarding the component and
 * root to StaticLayoutBinding and adding no views.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/feed_images_videolayout, which binds no variables. */
public class FeedImagesVideolayoutBinding extends StaticLayoutBinding {
  public FeedImagesVideolayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
