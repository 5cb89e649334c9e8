/*
 * Wraps the sf_fragment_select_award root by passing the component and root straight to
 * StaticLayoutBinding, with nothing added.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_select_award, which binds no variables. */
public class SfFragmentSelectAwardBinding extends StaticLayoutBinding {
  public SfFragmentSelectAwardBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
