/*
 * Wraps an inflated fragment_links root in a binding that declares no views or fields of its own.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_links, which binds no variables. */
public class FragmentLinksBinding extends StaticLayoutBinding {
  public FragmentLinksBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
