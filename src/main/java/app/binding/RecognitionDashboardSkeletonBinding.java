/*
 * Creates a binding for the skeleton root via StaticLayoutBinding, which tags the root and leaves
 * every view as inflated when bindings execute.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/recognition_dashboard_skeleton, which binds no variables. */
public class RecognitionDashboardSkeletonBinding extends StaticLayoutBinding {
  public RecognitionDashboardSkeletonBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
