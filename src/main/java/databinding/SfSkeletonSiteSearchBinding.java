/*
 * Wraps the inflated root of sf_skeleton_site_search for StaticLayoutBinding; it keeps no
 * references to views inside the layout.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_skeleton_site_search, which binds no variables. */
public class SfSkeletonSiteSearchBinding extends StaticLayoutBinding {
  public SfSkeletonSiteSearchBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
