package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_event_location, which binds no variables. */
public class FragmentEventLocationBinding extends StaticLayoutBinding {
  public FragmentEventLocationBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
