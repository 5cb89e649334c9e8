package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_aisera, which binds no variables. */
public class FragmentAiseraBinding extends StaticLayoutBinding {
  public FragmentAiseraBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
