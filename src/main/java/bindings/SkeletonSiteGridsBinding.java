/*
 * A typed binding for the site grid loading skeleton that keeps no view references; its
 * constructor forwards the component and root to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/skeleton_site_grids, which binds no variables. */
public class SkeletonSiteGridsBinding extends StaticLayoutBinding {
  public SkeletonSiteGridsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
