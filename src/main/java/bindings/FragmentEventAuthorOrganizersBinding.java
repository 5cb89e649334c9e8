/*
 * Wraps the event author and organizers layout's root for data binding, forwarding the component
 * and root to StaticLayoutBinding and adding no views.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_event_author_organizers, which binds no variables. */
public class FragmentEventAuthorOrganizersBinding extends StaticLayoutBinding {
  public FragmentEventAuthorOrganizersBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
