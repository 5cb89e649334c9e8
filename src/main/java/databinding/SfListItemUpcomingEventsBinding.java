/*
 * Wraps the root of sf_list_item_upcoming_events in StaticLayoutBinding and adds no view fields,
 * setters or listeners of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_upcoming_events, which binds no variables. */
public class SfListItemUpcomingEventsBinding extends StaticLayoutBinding {
  public SfListItemUpcomingEventsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
