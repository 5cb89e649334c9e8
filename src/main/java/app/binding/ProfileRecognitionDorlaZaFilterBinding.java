package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/profile_recognition_company_values_filter, which binds no variables. */
public class ProfileRecognitionDorlaZaFilterBinding extends StaticLayoutBinding {
  public ProfileRecognitionDorlaZaFilterBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
