/*
 * Forwards the component and root to the base binding; no view is looked up and no field or setter
 * is added.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_activity_fullscreen_view, which binds no variables. */
public class SfActivityFullscreenViewBinding extends StaticLayoutBinding {
  public SfActivityFullscreenViewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
