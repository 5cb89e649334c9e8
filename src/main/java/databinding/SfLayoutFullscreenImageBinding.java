/*
 * Wraps the sf_layout_fullscreen_image root by passing the component and root to
 * StaticLayoutBinding, with no fields or setters added.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_layout_fullscreen_image, which binds no variables. */
public class SfLayoutFullscreenImageBinding extends StaticLayoutBinding {
  public SfLayoutFullscreenImageBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
