package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_select_award, which binds no variables. */
public class FragmentSelectAwardBinding extends StaticLayoutBinding {
  public FragmentSelectAwardBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
