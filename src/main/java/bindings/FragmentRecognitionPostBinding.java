package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_recognition_post, which binds no variables. */
public class FragmentRecognitionPostBinding extends StaticLayoutBinding {
  public FragmentRecognitionPostBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
