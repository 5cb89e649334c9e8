/*
 * Wraps the root of sf_skeleton_site_list; all its behaviour comes from StaticLayoutBinding, since
 * it declares nothing beyond the constructor.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_skeleton_site_list, which binds no variables. */
public class SfSkeletonSiteListBinding extends StaticLayoutBinding {
  public SfSkeletonSiteListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
