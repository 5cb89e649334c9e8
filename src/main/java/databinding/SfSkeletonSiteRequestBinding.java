/*
 * Names the binding of sf_skeleton_site_request; its constructor only forwards to
 * StaticLayoutBinding and no view inside the layout is kept.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_skeleton_site_request, which binds no variables. */
public class SfSkeletonSiteRequestBinding extends StaticLayoutBinding {
  public SfSkeletonSiteRequestBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
