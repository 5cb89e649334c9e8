package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/people_adapter, which binds no variables. */
public class PeopleAdapterBinding extends StaticLayoutBinding {
  /**
   * A typed binding for the people row that keeps no view references; its constructor forwards the
   * component and root to StaticLayoutBinding.
   */
  public PeopleAdapterBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
