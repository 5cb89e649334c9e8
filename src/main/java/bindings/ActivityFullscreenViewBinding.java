/*
 * Wraps the fullscreen view's root with no view fields; all setup is left to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/activity_fullscreen_view, which binds no variables. */
public class ActivityFullscreenViewBinding extends StaticLayoutBinding {
  public ActivityFullscreenViewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
