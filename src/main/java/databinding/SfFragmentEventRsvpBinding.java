/*
 * Wraps the inflated event RSVP root. It keeps no fields, so child views come from the root or
 * StaticLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_event_rsvp, which binds no variables. */
public class SfFragmentEventRsvpBinding extends StaticLayoutBinding {
  public SfFragmentEventRsvpBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
