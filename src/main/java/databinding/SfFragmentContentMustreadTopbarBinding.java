/*
 * Holds the inflated must-read top bar root as a StaticLayoutBinding, forwarding both constructor
 * arguments and adding no fields.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_content_mustread_topbar, which binds no variables. */
public class SfFragmentContentMustreadTopbarBinding extends StaticLayoutBinding {
  public SfFragmentContentMustreadTopbarBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
