/*
 * A binding for the profile's recognition award layout that holds no variables; it forwards its
 * component and root to StaticLayoutBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_profile_recognition_award, which binds no variables. */
public class FragmentProfileRecognitionAwardBinding extends StaticLayoutBinding {
  public FragmentProfileRecognitionAwardBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
