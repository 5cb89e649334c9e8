/*
 * Delegates to StaticLayoutBinding, which tags the skeleton root for lookup and makes executing
 * bindings a flag reset with no view writes.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/skeleton_garlanix_search, which binds no variables. */
public class SkeletonGarlanixSearchBinding extends StaticLayoutBinding {
  public SkeletonGarlanixSearchBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
