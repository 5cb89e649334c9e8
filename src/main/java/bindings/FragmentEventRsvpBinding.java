/*
 * Wraps an inflated fragment_event_rsvp root in a binding that declares no views or fields of its
 * own.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_event_rsvp, which binds no variables. */
public class FragmentEventRsvpBinding extends StaticLayoutBinding {
  public FragmentEventRsvpBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
