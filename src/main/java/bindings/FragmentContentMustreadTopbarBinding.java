/*
 * Wraps the must-read top bar layout's inflated root for data binding, forwarding the component
 * and root to StaticLayoutBinding and adding no views.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_content_mustread_topbar, which binds no variables. */
public class FragmentContentMustreadTopbarBinding extends StaticLayoutBinding {
  public FragmentContentMustreadTopbarBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
