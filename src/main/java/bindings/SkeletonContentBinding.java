/*
 * A typed binding for the content loading skeleton that keeps no view references; its constructor
 * forwards the component and root to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/skeleton_content, which binds no variables. */
public class SkeletonContentBinding extends StaticLayoutBinding {
  public SkeletonContentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
