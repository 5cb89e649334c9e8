/*
 * A typed binding for the page detail loading skeleton that holds no view fields; its constructor
 * forwards the component and root to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/skeleton_page_detail, which binds no variables. */
public class SkeletonPageDetailBinding extends StaticLayoutBinding {
  public SkeletonPageDetailBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
