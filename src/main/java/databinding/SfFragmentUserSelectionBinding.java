/*
 * Wraps the sf_fragment_user_selection root by passing the component and root to
 * StaticLayoutBinding, adding no fields or setters.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_user_selection, which binds no variables. */
public class SfFragmentUserSelectionBinding extends StaticLayoutBinding {
  public SfFragmentUserSelectionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
