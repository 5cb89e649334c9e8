package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/organizers_list_fragment, which binds no variables. */
public class AttendingOrganizerBindingImpl extends StaticLayoutBinding {
  public AttendingOrganizerBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
