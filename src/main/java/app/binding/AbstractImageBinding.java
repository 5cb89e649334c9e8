/*
 * Base for an avatar binding that holds the avatar image view and its container layout, both fixed
 * at construction, with no observed local fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageBinding extends ViewDataBinding {
  public final ImageView avatarView;
  public final ConstraintLayout container;
  public AbstractImageBinding(Object _bindingComponent, View _root, ImageView avatarView,
      ConstraintLayout container) {
    super(_bindingComponent, _root, 0);
    this.avatarView = avatarView;
    this.container = container;
  }
}
