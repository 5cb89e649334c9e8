package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_user_selection, which binds no variables. */
public class FragmentUserSelectionBinding extends StaticLayoutBinding {
  public FragmentUserSelectionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
