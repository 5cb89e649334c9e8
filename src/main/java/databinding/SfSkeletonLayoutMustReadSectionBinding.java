/*
 * Wraps the root of sf_skeleton_layout_must_read_section in StaticLayoutBinding with no view
 * fields, setters or listeners of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_skeleton_layout_must_read_section, which binds no variables. */
public class SfSkeletonLayoutMustReadSectionBinding extends StaticLayoutBinding {
  public SfSkeletonLayoutMustReadSectionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
