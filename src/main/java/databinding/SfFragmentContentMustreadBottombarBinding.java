/*
 * Wraps the inflated must-read bottom bar root. It declares no fields, so any view access goes
 * through the root or StaticLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_content_mustread_bottombar, which binds no variables. */
public class SfFragmentContentMustreadBottombarBinding extends StaticLayoutBinding {
  public SfFragmentContentMustreadBottombarBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
