package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_add_experties, which binds no variables. */
public class FragmentAddExpertiesBinding extends StaticLayoutBinding {
  public FragmentAddExpertiesBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
