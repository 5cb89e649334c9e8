/*
 * Wraps an inflated fragment_profile_award root in a binding that declares no views or fields of
 * its own.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_profile_award, which binds no variables. */
public class FragmentProfileAwardBinding extends StaticLayoutBinding {
  public FragmentProfileAwardBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
