/*
 * A typed binding for the site list loading skeleton that keeps no view references; its
 * constructor forwards the component and root to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/skeleton_site_list, which binds no variables. */
public class SkeletonSiteListBinding extends StaticLayoutBinding {
  public SkeletonSiteListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
