package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_hire_and_celebration: the view model's people to the list (HireAndCelebrationBinding). */
public class HireAndCelebrationBindingImpl extends HireAndCelebrationBinding {
  public HireAndCelebrationBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
