/*
 * Holds the inflated content validation root as a StaticLayoutBinding and adds nothing; child
 * views are reached through the root.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_content_validation, which binds no variables. */
public class SfFragmentContentValidationBinding extends StaticLayoutBinding {
  public SfFragmentContentValidationBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
