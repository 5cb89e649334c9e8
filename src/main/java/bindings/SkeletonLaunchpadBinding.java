/*
 * A typed binding for the launchpad loading skeleton that keeps no view references; its
 * constructor forwards the component and root to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/skeleton_launchpad, which binds no variables. */
public class SkeletonLaunchpadBinding extends StaticLayoutBinding {
  public SkeletonLaunchpadBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
