/*
 * Wraps an inflated fragment_links_adapter root in a binding that declares no views or fields of
 * its own.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_links_adapter, which binds no variables. */
public class FragmentLinksAdapterBinding extends StaticLayoutBinding {
  public FragmentLinksAdapterBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
