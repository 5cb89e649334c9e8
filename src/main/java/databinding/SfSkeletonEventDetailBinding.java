/*
 * Wraps the root of sf_skeleton_event_detail in StaticLayoutBinding, adding no fields, setters or
 * listeners.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_skeleton_event_detail, which binds no variables. */
public class SfSkeletonEventDetailBinding extends StaticLayoutBinding {
  public SfSkeletonEventDetailBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
