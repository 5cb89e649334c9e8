package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_hire_and_celebration, which binds no variables. */
public class HireAndCelebrationBindingImpl extends HireAndCelebrationBinding {
  public HireAndCelebrationBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
