/*
 * A typed binding for the home loading skeleton that holds no view fields; its constructor
 * forwards the component and root to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/skeleton_home, which binds no variables. */
public class SkeletonHomeBinding extends StaticLayoutBinding {
  public SkeletonHomeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
