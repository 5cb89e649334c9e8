/*
 * Binds the root of sf_skeleton_site through StaticLayoutBinding only; no view inside the layout
 * is reached through this class.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_skeleton_site, which binds no variables. */
public class SfSkeletonSiteBinding extends StaticLayoutBinding {
  public SfSkeletonSiteBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
