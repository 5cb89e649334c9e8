package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/list_item_upcoming_events, which binds no variables. */
public class ListItemUpcomingEventsBinding extends StaticLayoutBinding {
  /**
   * A typed binding for the upcoming events list item that holds no view fields; its constructor
   * forwards the component and root to StaticLayoutBinding.
   */
  public ListItemUpcomingEventsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
