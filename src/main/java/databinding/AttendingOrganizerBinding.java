/*
 * Holds the organizer list's view model beside a StaticLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.album.AttendingOrganizerViewModel;
import app.binding.StaticLayoutBinding;

/** Binding of layout/organizers_list_fragment: the attendee or organizer list screen. */
public class AttendingOrganizerBinding extends StaticLayoutBinding {
  /**
   * Public field with no setter: assigning it triggers no rebind or view change, and it stays null
   * until a caller sets it.
   */
  public AttendingOrganizerViewModel viewModel;

  public AttendingOrganizerBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
