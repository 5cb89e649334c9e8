/*
 * Wraps the sf_fragment_recognition_post root by handing the component and root to
 * StaticLayoutBinding, adding no fields or setters of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_recognition_post, which binds no variables. */
public class SfFragmentRecognitionPostBinding extends StaticLayoutBinding {
  public SfFragmentRecognitionPostBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
