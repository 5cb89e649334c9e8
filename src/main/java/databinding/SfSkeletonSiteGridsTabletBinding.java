/*
 * Covers the sw600dp sf_skeleton_site_grids, which Android picks when the smallest screen width is
 * at least 600dp; no fields are added.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout-sw600dp/sf_skeleton_site_grids, which binds no variables. */
public class SfSkeletonSiteGridsTabletBinding extends StaticLayoutBinding {
  public SfSkeletonSiteGridsTabletBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
