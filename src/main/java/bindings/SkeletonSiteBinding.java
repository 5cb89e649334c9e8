/*
 * A typed binding for the site loading skeleton that holds no view fields; its constructor
 * forwards the component and root to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/skeleton_site, which binds no variables. */
public class SkeletonSiteBinding extends StaticLayoutBinding {
  public SkeletonSiteBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
