package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_people_adapter, which binds no variables. */
public class SfPeopleAdapterBinding extends StaticLayoutBinding {
  public SfPeopleAdapterBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
