/*
 * Wraps the root through StaticLayoutBinding. The constructor adds no view lookups, so callers
 * reach child views from getRoot().
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/profile_award_filter_list, which binds no variables. */
public class ProfileAwardFilterListBinding extends StaticLayoutBinding {
  public ProfileAwardFilterListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
