/*
 * Reuses ActionLayoutBinding unchanged for the feed images and video layout; the constructor
 * forwards component and root and adds nothing.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding2.ActionLayoutBinding;

/** Binding of layout/sf_feed_images_videolayout, which binds no variables. */
public class SfFeedImagesVideolayoutBinding extends ActionLayoutBinding {
  public SfFeedImagesVideolayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
