/*
 * Wraps the root of sf_skeleton_launchpad in StaticLayoutBinding, adding no fields, setters or
 * listeners.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_skeleton_launchpad, which binds no variables. */
public class SfSkeletonLaunchpadBinding extends StaticLayoutBinding {
  public SfSkeletonLaunchpadBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
