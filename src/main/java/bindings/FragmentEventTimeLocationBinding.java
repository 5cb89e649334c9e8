/*
 * Wraps an inflated fragment_event_time_location root in a binding that declares no views or
 * fields of its own.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_event_time_location, which binds no variables. */
public class FragmentEventTimeLocationBinding extends StaticLayoutBinding {
  public FragmentEventTimeLocationBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
