/*
 * Stands for the inflated sf_skeleton_site_grids layout; construction passes straight through to
 * StaticLayoutBinding, and no view is looked up.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_skeleton_site_grids, which binds no variables. */
public class SfSkeletonSiteGridsBinding extends StaticLayoutBinding {
  public SfSkeletonSiteGridsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
