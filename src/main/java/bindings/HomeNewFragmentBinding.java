package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/home_new_fragment, which binds no variables. */
public class HomeNewFragmentBinding extends StaticLayoutBinding {
  public HomeNewFragmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
