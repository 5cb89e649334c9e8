/*
 * A typed binding for the sw600dp variant of the site grid skeleton that holds no view fields; its
 * constructor forwards the component and root to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout-sw600dp/skeleton_site_grids, which binds no variables. */
public class SkeletonSiteGridsTabletBinding extends StaticLayoutBinding {
  public SkeletonSiteGridsTabletBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
