/*
 * Wraps the root of sf_skeleton_content in StaticLayoutBinding, adding no fields, setters or
 * listeners.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_skeleton_content, which binds no variables. */
public class SfSkeletonContentBinding extends StaticLayoutBinding {
  public SfSkeletonContentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
