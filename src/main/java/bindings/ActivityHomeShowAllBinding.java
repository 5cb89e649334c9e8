/*
 * Wraps the show-all root by handing it to databinding.ActivityHomeShowAllBinding, a class with
 * the same simple name.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/activity_home_show_all, which binds no variables. */
public class ActivityHomeShowAllBinding extends databinding.ActivityHomeShowAllBinding {
  public ActivityHomeShowAllBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
