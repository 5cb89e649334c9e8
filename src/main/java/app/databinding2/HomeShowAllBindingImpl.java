/*
 * Adds nothing to HomeShowAllBinding, so it finds the same views and binds the title and the tab
 * indicator colour that are set on it.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_activity_home_show_all, which binds no variables. */
public class HomeShowAllBindingImpl extends HomeShowAllBinding {
  public HomeShowAllBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
