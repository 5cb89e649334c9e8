/*
 * Wraps the root of sf_skeleton_apps in StaticLayoutBinding, adding no fields, setters or
 * listeners.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_skeleton_apps, which binds no variables. */
public class SfSkeletonAppsBinding extends StaticLayoutBinding {
  public SfSkeletonAppsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
