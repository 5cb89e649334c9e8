/*
 * Wraps the root of sf_organizers_list_fragment in StaticLayoutBinding and adds no fields, setters
 * or listeners.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_organizers_list_fragment, which binds no variables. */
public class SfOrganizersListFragmentBinding extends StaticLayoutBinding {
  public SfOrganizersListFragmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
