/*
 * Holds the inflated content onboarding root without looking up any views; callers reach child
 * views through the root or the superclass.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_contentonboarding_fragment, which binds no variables. */
public class SfContentonboardingFragmentBinding extends StaticLayoutBinding {
  public SfContentonboardingFragmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
