/*
 * Wraps the item skeleton's root via StaticLayoutBinding; the root is tagged, and bindings, when
 * executed, only clear the pending flag.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/skeleton_manage_award_item, which binds no variables. */
public class SkeletonManageAwardItemBinding extends StaticLayoutBinding {
  public SkeletonManageAwardItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
