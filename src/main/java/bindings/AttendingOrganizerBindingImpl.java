/*
 * Concrete AttendingOrganizerBinding for the organizers list layout, whose constructor only
 * forwards the binding component and inflated root to that base class.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import databinding.AttendingOrganizerBinding;

/** Binding of layout/organizers_list_fragment, which binds no variables. */
public class AttendingOrganizerBindingImpl extends AttendingOrganizerBinding {
  public AttendingOrganizerBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
