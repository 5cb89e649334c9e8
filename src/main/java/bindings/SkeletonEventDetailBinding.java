/*
 * A typed binding for the event detail loading skeleton that holds no view fields; its constructor
 * forwards the component and root to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/skeleton_event_detail, which binds no variables. */
public class SkeletonEventDetailBinding extends StaticLayoutBinding {
  public SkeletonEventDetailBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
