/*
 * Wraps the inflated sf_fragment_event_time_location view tree by passing the component and root
 * straight to StaticLayoutBinding, adding no fields or setters of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_event_time_location, which binds no variables. */
public class SfFragmentEventTimeLocationBinding extends StaticLayoutBinding {
  public SfFragmentEventTimeLocationBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
