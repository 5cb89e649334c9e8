/*
 * Wraps the root of sf_profile_three_dot_options_layout in StaticLayoutBinding with no view
 * fields, setters or listeners of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_profile_three_dot_options_layout, which binds no variables. */
public class SfProfileThreeDotOptionsLayoutBinding extends StaticLayoutBinding {
  public SfProfileThreeDotOptionsLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
