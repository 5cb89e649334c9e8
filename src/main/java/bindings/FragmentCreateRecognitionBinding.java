package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_create_recognition, which binds no variables. */
public class FragmentCreateRecognitionBinding extends StaticLayoutBinding {
  public FragmentCreateRecognitionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
