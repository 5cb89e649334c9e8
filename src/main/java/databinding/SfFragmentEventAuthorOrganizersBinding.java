/*
 * Holds the inflated event author and organizers root; nothing is bound here, so all behavior
 * comes from StaticLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_event_author_organizers, which binds no variables. */
public class SfFragmentEventAuthorOrganizersBinding extends StaticLayoutBinding {
  public SfFragmentEventAuthorOrganizersBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
