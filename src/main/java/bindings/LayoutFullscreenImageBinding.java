/*
 * Keeps no view references or variables; construction just passes the binding component and root
 * through to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/layout_fullscreen_image, which binds no variables. */
public class LayoutFullscreenImageBinding extends StaticLayoutBinding {
  public LayoutFullscreenImageBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
