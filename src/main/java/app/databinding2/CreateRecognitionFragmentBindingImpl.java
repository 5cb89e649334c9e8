/*
 * Wraps the create-recognition layout in a StaticLayoutBinding with no fields or setters of its
 * own; the constructor only forwards to the base.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_create_recognition, which binds no variables. */
public class CreateRecognitionFragmentBindingImpl extends StaticLayoutBinding {
  public CreateRecognitionFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
