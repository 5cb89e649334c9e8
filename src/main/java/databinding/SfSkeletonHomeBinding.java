/*
 * Wraps the root of sf_skeleton_home in StaticLayoutBinding, adding no fields, setters or
 * listeners.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_skeleton_home, which binds no variables. */
public class SfSkeletonHomeBinding extends StaticLayoutBinding {
  public SfSkeletonHomeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
