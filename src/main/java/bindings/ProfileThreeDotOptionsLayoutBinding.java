/*
 * A typed binding for the profile's three-dot options layout that holds no view fields; its
 * constructor forwards the component and root to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/profile_three_dot_options_layout, which binds no variables. */
public class ProfileThreeDotOptionsLayoutBinding extends StaticLayoutBinding {
  public ProfileThreeDotOptionsLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
