/*
 * Holds the inflated event location root as a StaticLayoutBinding; the constructor only forwards
 * and no views are found.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_event_location, which binds no variables. */
public class SfFragmentEventLocationBinding extends StaticLayoutBinding {
  public SfFragmentEventLocationBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
