/*
 * A typed binding for the must-read section loading skeleton that holds no view fields; its
 * constructor forwards the component and root to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/skeleton_layout_must_read_section, which binds no variables. */
public class SkeletonLayoutMustReadSectionBinding extends StaticLayoutBinding {
  public SkeletonLayoutMustReadSectionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
